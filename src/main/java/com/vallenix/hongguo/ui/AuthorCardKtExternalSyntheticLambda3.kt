/*
 * Builds cached draw logic from an AuthorTheme. When invoked with a CacheDrawScope, it uses
 * classId to choose between a dotted background and the pixel avatar, then registers that drawing
 * to run with the content. Sizes are worked out once here, from the scope density or width, and
 * handed to AuthorCardKtExternalSyntheticLambda5 or AuthorCardKtExternalSyntheticLambda38.
 */
package com.vallenix.hongguo.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.`CacheDrawScope$$ExternalSyntheticLambda0`

class AuthorCardKtExternalSyntheticLambda3(val theme: AuthorTheme, val classId: Byte) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as CacheDrawScope
        return when (classId.toInt()) {
            0 -> {
                // Dots are 22 dp apart with a 1 dp radius. At density 2 that is 44 px spacing and
                // a 2 px radius.
                val spacing = scope.density * 22.0f
                val radius = scope.density * 1.0f
                val bgDot = theme.bgDot
                val lambda = AuthorCardKtExternalSyntheticLambda5(radius, spacing, bgDot)
                scope.onDrawWithContent(`CacheDrawScope$$ExternalSyntheticLambda0`(lambda, 0.toByte()))
            }
            else -> {
                // The avatar is drawn on a 16-cell wide grid.
                val cell = scope.cacheParams.size.width / 16.0f
                // A 320 px wide area gives square cells of 20 px.
                val avatar = theme.avatar
                val lambda = AuthorCardKtExternalSyntheticLambda38(avatar, cell, 0.toByte())
                scope.onDrawWithContent(`CacheDrawScope$$ExternalSyntheticLambda0`(lambda, 0.toByte()))
            }
        }
    }
}
