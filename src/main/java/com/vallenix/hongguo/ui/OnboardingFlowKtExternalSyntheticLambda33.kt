/*
 * Replays PhoneStepNav with the captured step and callbacks. It ORs 1 into the stored flags before
 * updateChangedFlags.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class OnboardingFlowKtExternalSyntheticLambda33(
    val step: Int,
    val onBack: Function0<*>,
    val onStepSelect: Function1<*, *>,
    changed: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Truncated to sixteen bits, so 70000 is stored as 4464.
     */
    val changedFlags: Short = changed.toShort()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        OnboardingFlowKt.PhoneStepNav(step, onBack, onStepSelect, composer, changed)
        return Unit
    }
}
