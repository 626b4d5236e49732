/*
 * Replays AppPrefs.StatusCard with the stored arguments. The changed mask is always
 * updateChangedFlags(1), whatever the constructor's changed or invoke's Int holds.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

// Recomposes StatusCard with the captured arguments.
class StatusCardRestart(private val active: Boolean, private val loading: Boolean, private val title: String, private val summary: String, private val onClick: () -> Unit, changed: Int) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, i: Int) { AppPrefs.StatusCard(active, loading, title, summary, onClick, composer, Updater.updateChangedFlags(1)) }
}
