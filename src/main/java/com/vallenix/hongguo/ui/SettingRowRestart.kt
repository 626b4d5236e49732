/*
 * Replays one AppPrefs.SettingRow call with the stored arguments on whatever composer invoke
 * receives. The stored changed mask is passed with bit 0 set.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.ImageVector

// Recomposes SettingRow with the captured arguments.
class SettingRowRestart(private val icon: ImageVector, private val title: String, private val subtitle: String?, private val enabled: Boolean, private val showArrow: Boolean, private val onClick: () -> Unit, private val changed: Int, defaults: Int) : (GapComposer, Int) -> Unit {
    /**
     * Only the low 8 bits of defaults survive; toInt widens them back.
     */
    private val defaults: Byte = defaults.toByte()
    override fun invoke(composer: GapComposer, i: Int) { AppPrefs.SettingRow(icon, title, subtitle, enabled, showArrow, onClick, composer, Updater.updateChangedFlags(changed or 1), defaults.toInt()) }
}
