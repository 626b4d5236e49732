/*
 * Replays one AppPrefs.KeyValueRow_et4H_rQ call with the stored arguments on the composer passed
 * to invoke. The stored changed mask is used with bit 0 set.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color

// Recomposes KeyValueRow with the captured arguments.
class KeyValueRowRestart(private val key: String, private val label: String, private val color: Color, private val detail: String, private val selectable: Boolean, changed: Int, defaults: Int) : (GapComposer, Int) -> Unit {
    /**
     * Only the low 16 bits of changed and the low 8 bits of defaults survive construction.
     */
    private val changed: Short = changed.toShort()
    private val defaults: Byte = defaults.toByte()
    override fun invoke(composer: GapComposer, i: Int) { AppPrefs.KeyValueRow_et4H_rQ(key, label, color, detail, selectable, composer, Updater.updateChangedFlags(changed.toInt() or 1), defaults.toInt()) }
}
