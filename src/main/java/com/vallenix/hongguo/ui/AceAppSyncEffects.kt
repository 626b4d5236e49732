package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils

suspend fun syncParticipated(
    context: Context,
    state: MutableState<Any?>,
) {
    AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, state, 2))
}

fun replaceAnimationJob(scope: CoroutineScope, state: CursorAnimationState): Boolean {
    // Empties the slot so the compareAndSet below can claim it; the old job goes to the new task.
    val current = state.animationJob.getAndSet(null)
    val newJob = state.animationJob
    val job = scope.launch { holdDownObserverTask(current, state) }
    // Retry while the slot stays empty; give up once another job holds it.
    while (true) {
        if (newJob.compareAndSet(null, job)) return true
        if (newJob.get() != null) return false
    }
}

fun settleTransition(state: MutableTransitionState<Boolean>, state1: MutableState<Boolean>) {
    // Runs once per flag: the flag is cleared before retargeting, and only when the transition is
    // idle.
    if (state1.value && state.isIdle) {
        state1.value = false
        state.targetState = true
    }
}

fun resetZIndexIfEmpty(
    first: SnapshotStateList<*>,
    second: SnapshotStateList<*>,
) {
    // The z-index restarts at 1 only when both lists are empty.
    if (first.isEmpty() && second.isEmpty()) {
        MiuixPopupUtils.nextZIndex = 1f
    }
}
