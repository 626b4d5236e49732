/*
 * Replays a FeatureCard call with the captured icon, title and description. It always uses the
 * fixed flags 3463, not the constructor's flags.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class OnboardingFlowKtExternalSyntheticLambda37(
    index: Int,
    val iconRes: Int,
    val title: String?,
    val description: String?,
    flags: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Stored as a byte, so an index above 127 wraps; for example, 130 reaches FeatureCard as -126.
     */
    val index: Byte = index.toByte()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = Updater.updateChangedFlags(3463)
        OnboardingFlowKt.FeatureCard(index.toInt(), iconRes, title, description, composer, changed)
        return Unit
    }
}
