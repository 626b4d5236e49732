/*
 * Draws same-coloured dots in rows and columns from the top-left corner across the draw area.
 */
package com.vallenix.hongguo.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class AuthorCardKtExternalSyntheticLambda5(val radius: Float, val spacing: Float, val color: Color) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        // Fills the whole area with a grid of dots.
        var y = 0.0f
        // With spacing 44 on a 100 by 50 area, centres fall at x 0, 44, 88 and y 0, 44, which
        // gives six dots. Dots at the edges are cut off.
        while (y < scope.size.height) {
            var x = 0.0f
            while (x < scope.size.width) {
                scope.drawCircle(color = color, radius = radius, center = Offset(x, y))
                x += spacing
            }
            y += spacing
        }
        return Unit
    }
}
