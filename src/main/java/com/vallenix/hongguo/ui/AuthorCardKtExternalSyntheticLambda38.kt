/*
 * Gathers four unrelated one-argument callbacks behind a classId switch, sharing one float factor
 * and one target object as state. classId 0 paints the avatar art as coloured squares. classId 1
 * advances a TransitionInstance on each frame time. classId 2 decides whether a drag gesture
 * should be claimed. Any other value maps an Animatable value onto an inverted 0 to 1 float state.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.foundation.gestures.DraggableGestureConnection
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.internal.Ref

class AuthorCardKtExternalSyntheticLambda38 : Function1<Any?, Any?> {
    val classId: Byte
    val factor: Float
    val target: Any?

    constructor(factor: Float, ref: Ref.BooleanRef) {
        classId = 2
        this.factor = factor
        target = ref
    }

    constructor(target: Any?, factor: Float, classId: Byte) {
        this.classId = classId
        this.target = target
        this.factor = factor
    }

    override fun invoke(p1: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as Map<Char, Color>
                val scope = p1 as DrawScope
                // Each character of a row is one pixel; characters without a colour stay empty.
                AVATAR_ART.forEachIndexed { row, line ->
                    line.forEachIndexed { column, ch ->
                        val color = map[ch]
                        if (color != null) {
                            // With factor 20, the character at row 2, column 3 fills a 20 by 20
                            // square whose top-left corner is at (60, 40).
                            scope.drawRect(color = color, topLeft = Offset(column * factor, row * factor),
                                size = Size(factor, factor))
                        }
                    }
                }
                Unit
            }
            1 -> {
                val instance = target as TransitionInstance
                val frameTimeNanos = p1 as Long
                val seeking = instance.isSeeking
                if (!seeking) {
                    // Long.MIN_VALUE marks a transition that has not started. The first frame
                    // becomes its start time and sets it running.
                    if (instance.startTimeNanos == Long.MIN_VALUE) {
                        instance.startTimeNanos = frameTimeNanos
                        instance.transitionState.isRunning = true
                    }
                    // factor divides the elapsed time, so with factor 2, 1,000,000 ns elapsed
                    // becomes 500,000 ns of play time. Factor 0 leaves the time unscaled.
                    var playTimeNanos = frameTimeNanos - instance.startTimeNanos
                    if (factor != 0.0f) {
                        val scaled = playTimeNanos.toDouble() / factor
                        // If scaled is NaN, this branch reports it through the helper and returns
                        // null without calling onFrame.
                        if (scaled.isNaN()) {
                            `Arrangement$$ExternalSyntheticLambda0`.`m$1`("Cannot round NaN value.")
                            return null
                        }
                        playTimeNanos = Math.round(scaled)
                    }
                    // Only a transition without a parent stores the play time directly; a nested
                    // one only receives onFrame.
                    if (instance.parentTransition == null) {
                        instance._playTimeNanos = playTimeNanos
                    }
                    // The second argument tells onFrame whether factor is zero.
                    instance.onFrame(playTimeNanos, factor == 0.0f)
                }
                Unit
            }
            2 -> {
                val ref = target as Ref.BooleanRef
                val connection = p1 as DraggableGestureConnection
                val waiting = connection.gestureState == "waiting"
                // Up to 30 counts as horizontal, above 30 up to 90 as vertical.
                val alongOrientation = if (connection.orientation != null) {
                    val orientation = connection.orientation!!
                    if (orientation == Orientation.Horizontal) factor <= 30.0f else factor > 30.0f && factor <= 90.0f
                } else {
                    false
                }
                // Once claimed, the ref stays true on every later call. A new claim needs a
                // waiting gesture and a factor in the range for its orientation: 20 passes only
                // for Horizontal, 45 only for Vertical.
                val claimed = ref.element || (waiting && alongOrientation)
                ref.element = claimed
                // Returns true while the gesture is still unclaimed.
                !claimed
            }
            else -> {
                (target as ParcelableSnapshotMutableFloatState).floatValue =
                    1.0f - (((p1 as Animatable<*, *>).value as Number).toFloat() / factor).coerceIn(0.0f, 1.0f)
                Unit
            }
        }
    }
}
