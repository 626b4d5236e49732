/*
 * Holds several small drawing and layer callbacks picked by classId, all reading one captured
 * State. Most branches set alpha, scale or translation on a ReusableGraphicsLayerScope from the
 * state's numeric value. Two branches paint the state's Color as a rectangle or circle on a
 * DrawScope. Branch 6 turns a Dp into a horizontal pixel offset.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

// classId selects which of the merged lambda bodies runs.
class ScreensLambda56(val state: State<*>, val classId: Byte) : (Any?) -> Any? {

    /**
     * Branch 6 returns an IntOffset; every other branch returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                val scope = arg as ReusableGraphicsLayerScope
                // As the value goes from 0 to 1, alpha falls from 1 to 0 (clamped) and scale
                // shrinks by up to 5%: at 0.4, alpha is 0.6 and scale is 0.98.
                scope.alpha = (1.0f - (state.value as Number).toFloat()).coerceIn(0.0f, 1.0f)
                val s = 1.0f - (state.value as Number).toFloat() * 0.05f
                scope.scaleX = s
                scope.scaleY = s
            }
            1 -> {
                val scope = arg as ReusableGraphicsLayerScope
                scope.alpha = (state.value as Number).toFloat()
                // Fades in while sliding up: at 0 the layer is transparent and shifted down 40; at
                // 1 it is opaque and in place.
                scope.translationY = (1.0f - (state.value as Number).toFloat()) * 16.0f * 2.5f
            }
            2 -> {
                val scope = arg as ReusableGraphicsLayerScope
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
            3 -> {
                val scope = arg as ReusableGraphicsLayerScope
                scope.translationY = (state.value as Number).toFloat()
            }
            4 -> {
                val scope = arg as ReusableGraphicsLayerScope
                scope.alpha = (state.value as Number).toFloat()
            }
            5 -> {
                val scope = arg as DrawScope
                // All defaults are used, so the rectangle fills the whole draw area with the
                // state's color.
                DrawScope.`drawRect_n_J9OG0$default`(scope, (state.value as Color).value, 0L, 0L, 0.0f, 126)
            }
            6 -> {
                val density = arg as Density
                // Horizontal offset only: x goes into the upper 32 bits, y stays 0.
                val packed = density.roundToPx_0680j_4((state.value as Dp).value).toLong() shl 32
                // With density 2, a 10dp value rounds to 20px, giving an offset of (20, 0).
                return IntOffset(packed)
            }
            7 -> {
                val scope = arg as ReusableGraphicsLayerScope
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
            else -> {
                val scope = arg as DrawScope
                // Draws a circle in the state's color using the default radius and centre.
                DrawScope.`drawCircle_VaOC9Bg$default`(scope, (state.value as Color).value, 0.0f, 0L, 126)
            }
        }
        return unit
    }
}
