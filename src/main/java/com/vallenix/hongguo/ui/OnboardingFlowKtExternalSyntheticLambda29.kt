/*
 * Replays a StepNav call with the captured step and callback. It ORs 1 into the stored flags
 * before passing them through updateChangedFlags.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class OnboardingFlowKtExternalSyntheticLambda29(
    val step: Int,
    changed: Int,
    val onStepSelect: Function1<*, *>
) : Function2<Any?, Any?, Any?> {
    /**
     * Only the low eight bits are kept, so 300 is stored as 44.
     */
    val changedFlags: Byte = changed.toByte()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        OnboardingFlowKt.StepNav(step, onStepSelect, composer, changed)
        return Unit
    }
}
