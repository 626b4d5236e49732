/*
 * Replays one of three composable calls that all take a packed Long color. A kind byte picks the
 * call, and the secondary constructors fix it: 2 for label content, 0 for the status card body and
 * 1 for the cursor handle. The remaining arguments sit in the untyped first and second slots and
 * are cast back in invoke. Because the primary constructor is private, each kind always arrives
 * with slot types matching its casts.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.internal.ProvideContentColorTextStyleKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier

// Composable bodies that share a packed color: status card inner restart, cursor handle restart, colored label content.
class ColorComposable private constructor(private val kind: Byte, private val color: Long, private val first: Any?, private val second: Any?) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        when (kind.toInt()) {
            // Kinds 0 and 1 always pass updateChangedFlags(1), whatever invoke's changed is.
            0 -> AppPrefs.StatusCardInner_euL9pac(color, first as String, second as String, composer, Updater.updateChangedFlags(1))
            1 -> AndroidCursorHandle_androidKt.CursorHandle_USBMPiE(first as OffsetProvider, second as Modifier, color, composer, Updater.updateChangedFlags(1))
            else -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val labelLarge = composer.consume(MaterialThemeKt._localMaterialTheme).typography.labelLarge
                // The ScreensContent wrapper around the stored padding and content is remembered
                // under a fixed key, so the same composer position reuses it.
                val content = Expect_jvmKt.rememberComposableLambda(417635459, ScreensContent(first as PaddingValues, second as ComposableLambdaImpl, 12), composer)
                // The labelLarge style read from the current MaterialTheme is provided together
                // with the stored color.
                ProvideContentColorTextStyleKt.ProvideContentColorTextStyle_3J_VO9M(color, labelLarge, content, composer, 384)
            } else composer.skipToGroupEnd()
        }
    }

    /**
     * Argument order selects the kind. The status card form starts with the color, and the cursor
     * handle form starts with the OffsetProvider.
     */
    constructor(color: Long, padding: PaddingValues, content: ComposableLambdaImpl) : this(2, color, padding, content)
    constructor(color: Long, title: String, value: String, changed: Int) : this(0, color, title, value)
    constructor(provider: OffsetProvider, modifier: Modifier, color: Long, changed: Int) : this(1, color, provider, modifier)
}
