package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils

internal suspend fun tagsTabEffect(
    tab: MutableState<AceTab>,
    context: Context,
    state: MutableState<Any?>,
) {
    // The summary is fetched only while the TAGS tab is selected.
    if (tab.value == AceTab.TAGS) {
        AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, state, 1))
    }
}

fun CoroutineScope.launchCursorHandles(
    scope: PointerInputScope,
    observer: TextDragObserver,
): Job {
    launch { textFieldCursorHandleTask(scope, observer, 1) }
    // Both tasks run at once; only this Job is returned, so cancelling it leaves the first
    // running.
    return launch { textFieldCursorHandleTask(scope, observer, 2) }
}

// Adds the dialog only if no registered dialog shares its show state.
internal fun registerDialogState(
    showing: MutableState<Boolean>,
    list: MutableList<MiuixPopupUtils.DialogState>?,
    state: MiuixPopupUtils.DialogState,
) {
    // Nothing is added while showing is false.
    if (showing.value && (list?.none { it.showState == state.showState } != false)) {
        list!!.add(state)
    }
}
