/*
 * Sets a panel's graphics layer from an Animatable each time the layer block runs. It reads the
 * current value on every call and holds no state of its own.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/** 按动画进度设置图层属性：变体 0 做淡入、缩放与上移，其余只做纵向缩放。 */
internal class AnnouncementEnterLayer(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val classId: Byte,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Any classId other than 0 only stretches the panel vertically, so at value 0 the layer is
        // flat.
        when (classId.toInt()) {
            0 -> {
                scope.alpha = animatable.value
                // Scale maps value 0..1 to 0.94..1.0; at 0.5 it is 0.97.
                val scale = animatable.value * 0.06f + 0.94f
                scope.scaleX = scale
                scope.scaleY = scale
                val remaining = 1.0f - animatable.value
                // Starts 12 dp low and reaches its place at value 1; density turns dp into pixels.
                scope.translationY = scope.density * 12.0f * remaining
            }
            else -> scope.scaleY = animatable.value
        }
    }
}
