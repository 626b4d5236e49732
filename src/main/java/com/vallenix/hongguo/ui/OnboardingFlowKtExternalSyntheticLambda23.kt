/*
 * Stores the arguments of a WideFlow call and replays it when invoked with a composer, using flags
 * from updateChangedFlags(1).
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class OnboardingFlowKtExternalSyntheticLambda23(
    val step: Int,
    val termsValue: Int,
    val ageChecked: Boolean,
    val onAgeChange: Function1<*, *>,
    val onNext: Function0<*>,
    val onStepSelect: Function1<*, *>,
    val onFinish: Function0<*>,
    val onSkip: Function0<*>,
    flags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = Updater.updateChangedFlags(1)
        // WideFlow takes onAgeChange before onNext and has no back callback, unlike the PhoneFlow
        // call in this package.
        OnboardingFlowKt.WideFlow(step, termsValue, ageChecked, onAgeChange, onNext, onStepSelect, onFinish, onSkip, composer, changed)
        return Unit
    }
}
