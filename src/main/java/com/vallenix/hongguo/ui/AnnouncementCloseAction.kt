/*
 * A function object used as the announcement overlay's close callback. Invoking it hands the
 * scope, the animatable and the follow-up function to AnnouncementOverlayClose.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.CoroutineScope

/** 关闭公告浮层的回调；各变体行为相同。 */
internal class AnnouncementCloseAction(
    private val function: () -> Unit,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val classId: Byte,
) : () -> Unit {
    /**
     * The created AnnouncementOverlayClose is discarded, so only its construction has any effect
     * here.
     */
    override fun invoke() {
        // Every classId, unknown ones included, runs the same close, so the value never changes
        // behaviour.
        when (classId.toInt()) {
            0 -> AnnouncementOverlayClose(scope, animatable, function)
            1 -> AnnouncementOverlayClose(scope, animatable, function)
            2 -> AnnouncementOverlayClose(scope, animatable, function)
            else -> AnnouncementOverlayClose(scope, animatable, function)
        }
    }
}
