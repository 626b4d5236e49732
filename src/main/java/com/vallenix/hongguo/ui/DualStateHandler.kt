/*
 * A one-argument callback whose kind picks one of three behaviours over two shared states. It can
 * filter text to digits, record a layout's window position and size, or forward a toggle to a
 * stored listener while playing haptics. Callers must pass the value type each branch casts to.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Handler over two states; [kind] selects digit-only input (0),
 * window position and size tracking (1) or a toggle with haptic feedback (other).
 */
class DualStateHandler(
    val first: MutableState<Any?>,
    val second: MutableState<Any?>,
    val kind: Byte,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val input = value as String
                val digits = StringBuilder()
                // Keeps only characters that Character.isDigit accepts, so "a1b2" becomes "12".
                for (i in 0 until input.length) {
                    val ch = input[i]
                    if (Character.isDigit(ch)) {
                        digits.append(ch)
                    }
                }
                // Caps the stored text at 24 digits; any non-null second state is then reset to
                // null.
                first.value = digits.toString().take(24)
                if (second.value as String? != null) {
                    second.value = null
                }
            }
            1 -> {
                val coordinates = value as LayoutCoordinates
                first.value = coordinates.localToWindow(Offset.Zero)
                second.value = coordinates.size
            }
            else -> {
                val checked = value as Boolean
                (first.value as ((Boolean) -> Unit)?)?.invoke(checked)
                val haptic = second.value as HapticFeedback
                haptic.performHapticFeedback(if (checked) HapticFeedbackType.ToggleOn else HapticFeedbackType.ToggleOff)
            }
        }
    }
}
