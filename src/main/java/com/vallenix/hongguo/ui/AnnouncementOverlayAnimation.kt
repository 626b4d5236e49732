/*
 * Suspending helpers that each move one Animatable<Float> to a fixed target over a tween, plus a
 * non-suspending close that fades the value to 0 and then calls back. Targets are absolute, so a
 * repeated call at the target changes nothing.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun animateTilt(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(45f, tween(150))
}

/**
 * Pairs with animateSettle: the value goes to 1.15 over 100 ms, then back to 1 over 150 ms.
 */
internal suspend fun animatePulse(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1.15f, tween(100))
}

internal suspend fun animateSettle(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, tween(150))
}

internal suspend fun animateRise(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(55f, tween(100))
}

internal suspend fun animateAlphaIn(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, tween(220, easing = AceMotionEase))
}

/** 收起公告浮层：淡出后再执行 onDone。 */
internal fun AnnouncementOverlayClose(scope: CoroutineScope, animatable: Animatable<Float, AnimationVector1D>, onDone: () -> Unit) {
    scope.launch {
        animatable.animateTo(0f, tween(160))
        // Runs only after the fade ends; cancelling the scope first skips it.
        onDone()
    }
}
