/*
 * Renders one onboarding page inside a composable slot. The page number comes from the second
 * argument and the composer from the third, and the page is drawn with the captured callbacks and
 * values. It first records whether the page number changed, then asks the composer whether the
 * body may be skipped. Both variant branches render the same bodies and differ only in the group
 * keys they open.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer

class OnboardingFlowKtExternalSyntheticLambda19(
    val onNext: Function0<*>,
    val termsValue: Int,
    val ageChecked: Boolean,
    val onAgeChange: Function1<*, *>,
    val onFinish: Function0<*>,
    val variant: Byte
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // Page 0 shows the welcome body, page 1 the terms body, any other page the age body.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page = p2 as Int
        val composer = p3 as GapComposer
        var changed = p4 as Int
        if (variant.toInt() == 0) {
            // When neither bit 16 nor bit 32 is set, the page's change state is still unknown, so
            // the composer is asked and 32 (changed) or 16 (same) is added.
            if ((changed and 0x30) == 0) {
                changed = changed or if (composer.changed(page)) 32 else 16
            }
            // Skipping is possible only when the masked value is exactly 144, meaning bits 128 and
            // 16 are set and bit 1 is clear. For example, incoming 128 with an unchanged page
            // gives 144, while incoming 0 gives 16 and the body runs.
            if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                when (page) {
                    0 -> {
                        // Each page body sits in its own replace group, which end(false) closes
                        // before the branch is left.
                        composer.startReplaceGroup(-847288522)
                        OnboardingFlowKt.WelcomeWideBody(onNext, composer, 0)
                        composer.end(false)
                    }
                    1 -> {
                        composer.startReplaceGroup(-847286523)
                        OnboardingFlowKt.TermsWideBody(termsValue, onNext, composer, 0)
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-847283814)
                        OnboardingFlowKt.AgeWideBody(ageChecked, onAgeChange, onFinish, composer, 0)
                        composer.end(false)
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            if ((changed and 0x30) == 0) {
                changed = changed or if (composer.changed(page)) 32 else 16
            }
            if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                when (page) {
                    0 -> {
                        composer.startReplaceGroup(287953102)
                        OnboardingFlowKt.WelcomeWideBody(onNext, composer, 0)
                        composer.end(false)
                    }
                    1 -> {
                        composer.startReplaceGroup(287955101)
                        OnboardingFlowKt.TermsWideBody(termsValue, onNext, composer, 0)
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(287957810)
                        OnboardingFlowKt.AgeWideBody(ageChecked, onAgeChange, onFinish, composer, 0)
                        composer.end(false)
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
