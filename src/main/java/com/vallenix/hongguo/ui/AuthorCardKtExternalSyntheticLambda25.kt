/*
 * Packs the arguments of one of four composable calls into a single two-argument function object,
 * so the call can be replayed later with a composer. Each constructor fixes a classId and fills
 * the same two object slots, one int and one boolean. invoke casts p1 to the composer, switches on
 * classId, and forwards the stored values to SkillBar, TextFieldSelectionHandle, SubcomposeLayout
 * or PrimaryButton. p2 is never read.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlin.math.MathKt

class AuthorCardKtExternalSyntheticLambda25 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val first: Any?
    val second: Any?
    val intArg: Int
    val boolArg: Boolean

    /**
     * classId 2 keeps defaults only as a boolean, so only zero versus nonzero survives. invoke
     * turns it back into 0 or 1 for the last argument of SubcomposeLayout.
     */
    constructor(modifier: Modifier, function: Function2<*, *, *>, changed: Int, defaults: Int) {
        classId = 2
        first = modifier
        second = function
        intArg = changed
        boolArg = defaults != 0
    }

    /**
     * classId 0 drops changed. The stored int is the number passed to SkillBar, not a flags value.
     */
    constructor(theme: AuthorTheme, text: String, number: Int, flag: Boolean, changed: Int) {
        classId = 0
        first = theme
        second = text
        intArg = number
        boolArg = flag
    }

    /**
     * classId 3 keeps the text in second and the click function in first, so invoke must read the
     * slots in that order.
     */
    constructor(text: String, flag: Boolean, function: Function0<*>, changed: Int) {
        classId = 3
        second = text
        boolArg = flag
        first = function
        intArg = changed
    }

    constructor(flag: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, changed: Int) {
        classId = 1
        boolArg = flag
        first = direction
        second = manager
        intArg = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Re-encodes the boolean as 0 or 1 for the branches that pass it as an int or test it
        // against zero.
        val flagBit = if (boolArg) 1 else 0
        // Any classId other than 0, 1 or 2 falls to the else branch, which serves the constructor
        // that sets classId 3.
        return when (classId.toInt()) {
            0 -> {
                val theme = first as AuthorTheme
                val text = second as String
                val composer = p1 as GapComposer
                // SkillBar always receives the flags for plain 1, because the stored int here is
                // its own argument and not changed flags.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                SkillBar(theme, text, intArg, boolArg, composer, updateChangedFlags)
                Unit
            }
            1 -> {
                val direction = first as ResolvedTextDirection
                val manager = second as TextFieldSelectionManager
                val composer = p1 as GapComposer
                // The other branches force the lowest bit of the stored flags on before
                // Updater.updateChangedFlags.
                MathKt.TextFieldSelectionHandle(flagBit != 0, direction, manager, composer,
                    Updater.updateChangedFlags(intArg or 1))
                Unit
            }
            2 -> {
                val modifier = first as Modifier
                val function = second as Function2<*, *, *>
                val composer = p1 as GapComposer
                RulerKt.SubcomposeLayout(modifier, function, composer, Updater.updateChangedFlags(intArg or 1), flagBit)
                Unit
            }
            else -> {
                val text = second as String
                val function = first as Function0<*>
                val composer = p1 as GapComposer
                PrimaryButton(text, flagBit != 0, function, composer, Updater.updateChangedFlags(intArg or 1))
                Unit
            }
        }
    }
}
