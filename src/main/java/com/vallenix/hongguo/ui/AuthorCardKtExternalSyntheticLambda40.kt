/*
 * Replays a MetaRow call with a composer. It forwards the stored theme, label, value, flag and
 * defaults mask, and passes the changed flags through Updater.updateChangedFlags with the lowest
 * bit set. p2 is ignored.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

class AuthorCardKtExternalSyntheticLambda40(
    val theme: AuthorTheme,
    val label: String,
    val value: String,
    val flag: Boolean,
    changed: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * changed and defaults are narrowed to Short and Byte, so only their low 16 and 8 bits reach
     * MetaRow.
     */
    val changedFlags: Short = changed.toShort()
    val defaultMask: Byte = defaults.toByte()

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        MetaRow(theme, label, value, flag, composer, updateChangedFlags, defaultMask.toInt())
        return Unit
    }
}
