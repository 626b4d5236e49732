/*
 * Replays ClauseList for the captured terms value when invoked with a composer, passing flags
 * built by updateChangedFlags(1).
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class OnboardingFlowKtExternalSyntheticLambda42(
    val termsValue: Int,
    flags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = Updater.updateChangedFlags(1)
        OnboardingFlowKt.ClauseList(termsValue, composer, changed)
        return Unit
    }
}
