/*
 * Draws the tab area as an AnimatedContent that switches on the current AceTab, with the animation
 * labelled "tabNav". The composable is skipped when Compose reports that its inputs are unchanged.
 * The transition spec is an AceNetLambda4 created on the first composition and kept in the
 * composer's slot table. Each tab's content is drawn by MainActivityLambda69, which gets the
 * captured context, toast host, map, states, theme mode, callback and text.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.vallenix.hongguo.AceNetLambda4

internal class MainActivityLambda62(private val tabState: MutableState<AceTab>, private val context: Context, private val host: AceToastHost, private val map: Map<*, *>, private val state1: MutableState<*>, private val mode: AppPrefs.ThemeMode, private val function: (Int) -> Unit, private val state2: MutableState<*>, private val text: String, private val state3: MutableState<*>) : Function3<Modifier, Composer?, Int, Unit> {

    override fun invoke(parameters: Modifier, p2: Composer?, p3: Int) {
        val composer = p2 as GapComposer
        // Skip when the inputs are unchanged
        if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            // Reading the state here ties this scope to it, so changing the tab recomposes the
            // block and starts the animation.
            val target = tabState.value
            // The transition spec is created once and remembered
            var transition = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the spec is built once and reused
            // on later recompositions.
            if (transition === Composer.Empty) {
                transition = AceNetLambda4(25.toByte())
                composer.updateRememberedValue(transition)
            }
            AnimatedContent(
                target,
                null,
                transition as (AnimatedContentTransitionScope<AceTab>) -> ContentTransform,
                null,
                "tabNav",
                null,
                rememberComposableLambda(
                    1536311803,
                    MainActivityLambda69(context, host, map, state1, mode, function, state2, text, state3),
                    composer
                ),
                composer,
                1597824,
                42
            )
        } else {
            // When the block is skipped, the previously emitted content stays in place unchanged.
            composer.skipToGroupEnd()
        }
    }
}
