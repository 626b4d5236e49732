/*
 * Puts four unrelated composable calls behind one Function2, and variant picks which one runs: the
 * terms body, a lazy-list item, a theme swatch or a hold-down observer. The shared index and
 * target fields are read differently in each variant. A caller must therefore pair the matching
 * target type with the variant, or the cast in invoke fails.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.io.CloseableKt

class OnboardingFlowKtExternalSyntheticLambda27 : Function2<Any?, Any?, Any?> {
    val variant: Byte
    /**
     * Serves as the terms value for variant 0 and as the item position for variant 1. For variants
     * 2 and 3 it is the base of the changed flags.
     */
    val index: Int
    val target: Any?

    constructor(index: Int, flags: Int, onNext: Function0<*>) {
        // This constructor always selects the terms body, and its flags argument is not kept.
        this.variant = 0
        this.index = index
        this.target = onNext
    }

    // Selects which of the merged lambda bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val onNext = target as Function0<*>
                val composer = p1 as GapComposer
                OnboardingFlowKt.TermsWideBody(index, onNext, composer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val provider = target as LazyListItemProviderImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The item is skipped only when the low two bits of changed equal 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val interval = provider.intervalContent.intervals.get(index)
                    // Converts the list-wide position into one inside its interval. For example,
                    // index 7 in an interval starting at 5 gives local item 2.
                    val localIndex = index - interval.startIndex
                    (interval.value.referenceQueue as ComposableLambdaImpl)
                        .invoke(provider.itemScope, localIndex, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val mode = target as AppPrefs.ThemeMode
                val composer = p1 as GapComposer
                AppPrefs.ThemeSwatch(mode, composer, Updater.updateChangedFlags(index or 1))
            }
            else -> {
                val interactionSource = target as MutableInteractionSourceImpl
                val composer = p1 as GapComposer
                CloseableKt.HoldDownObserver(interactionSource, composer, Updater.updateChangedFlags(index or 1))
            }
        }
        return Unit
    }

    constructor(target: Any?, index: Int, variant: Byte) {
        this.variant = variant
        this.target = target
        this.index = index
    }
}
