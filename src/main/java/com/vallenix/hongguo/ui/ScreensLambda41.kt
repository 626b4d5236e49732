/*
 * Supplies a lazy-list item body that renders a card with a fixed title. Its inner content is
 * built from two Int values, each paired with a callback.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt

/**
 * Lazy-list item content drawing the tag library card.
 */
class ScreensLambda41(
  private val first: Int,
  private val onFirst: () -> Unit,
  private val second: Int,
  private val onSecond: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScopeImpl
        val composer = p2 as GapComposer
        val changed = p3 as Int
        // Masked flags of 16 allow skipping; for example, changed = 17 masks to 17 and composes
        // the card.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            // The inner content goes through rememberComposableLambda under a fixed key, so this
            // slot keeps one lambda instance across recompositions.
            AppPrefs.AceCard(
                null, "标签库", null, null, null, false, false,
                Expect_jvmKt.rememberComposableLambda(
                    -1916987664, ScreensLambda54(first, onFirst, second, onSecond), composer
                ),
                composer, 100663344, 253
            )
        } else {
            composer.skipToGroupEnd()
        }
        // Returns Unit whether the card was composed or skipped.
        return Unit
    }
}
