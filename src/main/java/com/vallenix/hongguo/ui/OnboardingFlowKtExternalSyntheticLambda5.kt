/*
 * Calls onNavigate with a fixed pair chosen by variant: variant 1 sends (1, 1) and every other
 * variant sends (2, 0).
 */
package com.vallenix.hongguo.ui

class OnboardingFlowKtExternalSyntheticLambda5(
    val onNavigate: Function2<Int, Int, *>,
    val variant: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> onNavigate.invoke(2, 0)
            1 -> onNavigate.invoke(1, 1)
            2 -> onNavigate.invoke(2, 0)
            else -> onNavigate.invoke(2, 0)
        }
        return Unit
    }
}
