/*
 * Runs one of two actions chosen by variant. Variants 0 and 1 pass value to a Function1 target and
 * return Unit. Any other variant returns the line that contains offset value in a text layout held
 * by a GapBuffer.
 */
package com.vallenix.hongguo.ui

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.GapBuffer

class OnboardingFlowKtExternalSyntheticLambda28(
    val target: Any?,
    val value: Int,
    val variant: Byte
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (target as Function1<Int, *>).invoke(value)
                return Unit
            }
            1 -> {
                (target as Function1<Int, *>).invoke(value)
                return Unit
            }
            else -> return ((target as GapBuffer).buffer as TextLayoutResult).multiParagraph.getLineForOffset(value)
        }
    }
}
