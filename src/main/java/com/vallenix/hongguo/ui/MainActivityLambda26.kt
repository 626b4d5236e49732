/*
 * Calls AppPrefs.InfoDialog with the stored title, body, footer and confirm action each time the
 * composer invokes it. It passes the saved changed bits with the low bit forced on, plus the saved
 * defaults.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class MainActivityLambda26(
    private val title: String,
    private val body: String,
    private val footer: String,
    private val onConfirm: Function0<Unit>,
    changed: Int,
    defaults: Int
) : Function2<Any, Any, Any> {
    /**
     * toShort and toByte keep only the low 16 and 8 bits of the given values, so larger flag
     * values are cut down when stored.
     */
    private val bits: Short = changed.toShort()
    private val defaultFlags: Byte = defaults.toByte()

    override fun invoke(param: Any, flags: Any): Any {
        val composer = param as GapComposer
        val bits2 = Updater.updateChangedFlags(this.bits.toInt() or 1)
        AppPrefs.InfoDialog(title, body, footer, onConfirm, composer, bits2, defaultFlags.toInt())
        return Unit
    }
}
