/*
 * Replays one AppPrefs.ToggleRow call with the stored arguments on the given composer. The stored
 * changed mask is passed with bit 0 set.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

// Recomposes ToggleRow with the captured arguments.
class ToggleRowRestart(private val title: String, private val text: String, private val checked: Boolean, private val onCheckedChange: (Boolean) -> Unit, private val enabled: Boolean, changed: Int, defaults: Int) : (GapComposer, Int) -> Unit {
    /**
     * Stored as Short and Byte, so bits above the low 16 of changed and above the low 8 of
     * defaults are dropped.
     */
    private val changed: Short = changed.toShort()
    private val defaults: Byte = defaults.toByte()
    override fun invoke(composer: GapComposer, i: Int) { AppPrefs.ToggleRow(title, text, checked, onCheckedChange, enabled, composer, Updater.updateChangedFlags(changed.toInt() or 1), defaults.toInt()) }
}
