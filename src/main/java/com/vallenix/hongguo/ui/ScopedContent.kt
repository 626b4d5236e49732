/*
 * A scope body that either skips or runs the stored content with 6 as its changed value. Kinds 0
 * and 1 call content with the composer only. Other kinds pass Modifier as an extra first argument.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

// Forwards a column or box scope body to the captured composable content.
class ScopedContent(private val content: ComposableLambdaImpl, private val kind: Byte) : (Any, GapComposer, Int) -> Unit {
    override fun invoke(scope: Any, composer: GapComposer, changed: Int) {
        when (kind.toInt()) {
            // The body is skipped only when changed & 0x11 equals 16 with bit 0 clear, so 16 skips
            // while 0 or 17 runs.
            0, 1 -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) content.invoke(composer, 6) else composer.skipToGroupEnd()
            else -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) content.invoke(Modifier, composer, 6) else composer.skipToGroupEnd()
        }
    }
}
