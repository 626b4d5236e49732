/*
 * Holds the restart lambdas for four composables, using one class that branches on classId. Each
 * call casts the captured values back to their types and takes the composer from p1; p2 is never
 * read. It then calls the matching composable again with its own changed-flag constant. The
 * Boolean is stored separately from the Any? captures, and each branch passes it straight through.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import top.yukonga.miuix.kmp.basic.NavigationRailItem

internal class MainActivityLambda58(private val arg0Captured: Any?, private val arg1Captured: Boolean, private val arg2Captured: Any?, private val arg3Captured: Any?, flags: Int, private val classId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the Boolean first and hands the same values to the primary constructor in its order;
     * flags is accepted here but not stored.
     */
    constructor(arg1Captured: Boolean, arg0Captured: Any?, arg2Captured: Any?, arg3Captured: Any?, flags: Int, classId: Byte) : this(arg0Captured, arg1Captured, arg2Captured, arg3Captured, flags, classId)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0, 1 and 2 pick AceApp, AnnounceButton and ThemeSegment. Every other id falls into
        // the else branch, so a wrong id draws a NavigationRailItem instead of failing.
        when (this.classId) {
            0.toByte() -> {
                val shouldAst = this.arg0Captured as AppPrefs.ThemeMode
                val produceStar = this.arg2Captured as (Int) -> Unit
                val selectIndex = this.arg3Captured as MutableState<Int>
                val parent = p1 as GapComposer
                // updateChangedFlags(1) sets the low bit, which makes the composable run again
                // instead of skipping.
                AppPrefs.AceApp(arg1Captured, shouldAst, produceStar, selectIndex, parent, updateChangedFlags(1))
                return Unit
            }
            1.toByte() -> {
                val parameters = this.arg0Captured as String
                val provider = this.arg2Captured as Modifier
                val selectItem = this.arg3Captured as () -> Unit
                val elementAddr = p1 as GapComposer
                AppPrefs.AnnounceButton(
                    parameters,
                    arg1Captured,
                    provider,
                    selectItem,
                    elementAddr,
                    updateChangedFlags(55)
                )
                return Unit
            }
            2.toByte() -> {
                val shouldAst = this.arg0Captured as AppPrefs.ThemeMode
                val itemSelected = this.arg2Captured as () -> Unit
                val wrappedContent = this.arg3Captured as Modifier
                val parent = p1 as GapComposer
                AppPrefs.ThemeSegment(shouldAst, arg1Captured, itemSelected, wrappedContent, parent, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val selectItem = this.arg0Captured as () -> Unit
                val label = this.arg2Captured as ImageVector
                val preselected = this.arg3Captured as String
                val parent = p1 as GapComposer
                // Arguments go in this order: the captured Boolean, the click lambda, the icon and
                // the string, then a bare Modifier and the literal true.
                NavigationRailItem(
                    arg1Captured,
                    selectItem,
                    label,
                    preselected,
                    Modifier,
                    true,
                    parent,
                    updateChangedFlags(1)
                )
                return Unit
            }
        }
    }
}
