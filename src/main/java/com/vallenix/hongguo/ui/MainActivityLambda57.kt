package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FloatToVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper

/**
 * Three bodies share this class; classId fixes both the argument types and the behaviour.
 */
internal class MainActivityLambda57(private val arg0Captured: Any?, private val arg1Captured: Any?, private val arg2Captured: Any?, private val arg3Captured: Any?, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0.toByte() -> {
                val configuration = this.arg0Captured as Context
                val intState0 = this.arg1Captured as MutableState<Int>
                val sheetVisible = this.arg2Captured as MutableState<Boolean>
                val hostState = this.arg3Captured as AceToastHost
                configuration.getSharedPreferences("ace", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("net_consent", 2)
                    .putInt("xborder", 0)
                    .apply()
                AppPrefs.sync(configuration)
                val prefs1 = configuration.getSharedPreferences("ace", Context.MODE_PRIVATE)
                intState0.value = prefs1.getInt("net_consent", 0)
                sheetVisible.value = false
                // Unlike the opt-in path, this one does not reload the app, since staying local
                // needs no new data.
                AppPrefs.`AceApp$toast`(hostState, "保持纯本地模式")
                return Unit
            }
            1.toByte() -> {
                val state = this.arg0Captured as Float
                val intState0 = this.arg1Captured as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val scrollState = this.arg2Captured as Float
                val juicyScrollEdgeEffect = this.arg3Captured as InfiniteRepeatableSpec<Float>
                // The animation is rebuilt only when the start or end value moved, so repeated
                // calls with the same bounds do not restart a running animation.
                if (!state.equals(intState0.initialValue) || !scrollState.equals(intState0.targetValue)) {
                    intState0.initialValue = state
                    intState0.targetValue = scrollState
                    intState0.animation = TargetBasedAnimation(
                        juicyScrollEdgeEffect,
                        FloatToVector,
                        state,
                        scrollState,
                        null
                    )
                    // Marking children for refresh makes the transition re-examine this animation
                    // on its next pass.
                    intState0.`this$0`.`refreshChildNeeded$delegate`.value = true
                    intState0.isFinished = false
                    // The start is deferred to the next frame so the new animation begins from
                    // that frame's time.
                    intState0.startOnTheNextFrame = true
                }
                return Unit
            }
            else -> {
                val state = this.arg0Captured as DialogWrapper
                val dialogPadding = this.arg1Captured as () -> Unit
                val settings = this.arg2Captured as DialogProperties
                val spooler = this.arg3Captured as LayoutDirection
                // The existing dialog is updated in place with the latest dismiss callback,
                // properties and layout direction instead of being recreated.
                state.updateParameters(
                    dialogPadding,
                    settings,
                    spooler
                )
                return Unit
            }
        }
    }
}
