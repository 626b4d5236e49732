/*
 * A scoped composable body whose first argument is a scope. Kinds 0 and 1 ignore the scope and
 * draw the status card body. Kind 2 treats the scope as the Modifier to size and draws an icon.
 * The icon path checks whether the modifier changed, folds that into the flags, and then decides
 * whether to skip.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import top.yukonga.miuix.kmp.basic.NavigationBarDefaults

// Kinds 0 and 1 draw the inner status card; kind 2 draws a tinted 26dp icon.
class ColorLabelContent private constructor(private val kind: Byte, private val color: Long, private val label: String, private val extra: Any?) : (Any, GapComposer, Int) -> Unit {
    override fun invoke(scope: Any, composer: GapComposer, changed: Int) {
        var flags = changed
        when (kind.toInt()) {
            0, 1 -> {
                val value = extra as String
                // The body is skipped only when changed & 0x11 equals 16 and bit 0 is clear. For
                // example, 16 skips, and 17 or 0 runs.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) AppPrefs.StatusCardInner_euL9pac(color, label, value, composer, 0) else composer.skipToGroupEnd()
            }
            else -> {
                val icon = extra as ImageVector
                val modifier = scope as Modifier
                // If bits 1 and 2 say nothing about the modifier, the composer is asked directly.
                // It adds 4 if the modifier changed and 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(modifier)) 4 else 2
                }
                // Worked case: incoming 16 with an unchanged modifier becomes 18, and 18 & 0x13 is
                // 18, so it may skip. Incoming 0 becomes 2, which is not 18, so the icon draws.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val iconTopPadding = NavigationBarDefaults.IconTopPadding
                    val sizedModifier = SizeKt.size_3ABfNKs(modifier, 26.0f)
                    val filter = BlendModeColorFilter(5, color)
                    ImageKt.Image(icon, label, sizedModifier, filter, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * The caller picks kind 0 or 1; both render the same status card here.
     */
    constructor(color: Long, title: String, value: String, kind: Byte) : this(kind, color, title, value)
    constructor(color: Long, icon: ImageVector, contentDescription: String) : this(2, color, contentDescription, icon)
}
