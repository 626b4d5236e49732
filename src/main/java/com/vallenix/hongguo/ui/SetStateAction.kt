/*
 * Each instance is one no-argument UI callback whose classId fixes the single action it takes on
 * its MutableState. Most ids write a SubPage, an AceDialog, false or null, while ids 3 and 4 read
 * the value instead. A null state throws NullPointerException through !! for every id except 3,
 * which returns null.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState

/**
 * 多个无参回调：按 [classId] 把状态设为某值，或读取并返回状态中的值。
 */
class SetStateAction(
    private val state: MutableState<*>?,
    private val classId: Byte,
) : () -> Any? {
    /**
     * The cast is unchecked. Each classId assumes the state holds the type its branch reads or
     * writes, so a wrong pairing fails only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val target = state as MutableState<Any?>?
        when (classId.toInt()) {
            0 -> target!!.value = SubPage.APPEARANCE
            // Example: a null state or a null value gives null, and a non-list value throws
            // ClassCastException.
            3 -> return target?.value as List<*>?
            4 -> return target!!.value as Boolean
            8 -> target!!.value = AceDialog.DisputedTags
            9 -> target!!.value = AceDialog.RecommendTags
            // Ids 10, 11 and 16 to 22, and any id not listed, all clear the value to null.
            10 -> target!!.value = null
            11 -> target!!.value = null
            12 -> target!!.value = SubPage.ABOUT
            13 -> target!!.value = AceDialog.Help
            14 -> target!!.value = false
            15 -> target!!.value = AceDialog.Privacy
            16 -> target!!.value = null
            17 -> target!!.value = null
            18 -> target!!.value = null
            19 -> target!!.value = null
            20 -> target!!.value = null
            21 -> target!!.value = null
            22 -> target!!.value = null
            23 -> target!!.value = SubPage.ABOUT
            24 -> target!!.value = AceDialog.ClearConfirm
            25 -> target!!.value = SubPage.ABOUT
            26 -> target!!.value = SubPage.THANKS
            27 -> target!!.value = SubPage.AUTHOR
            28 -> target!!.value = SubPage.OTHER
            else -> target!!.value = null
        }
        // Setter branches end here and return Unit; only branches 3 and 4 return the value they
        // read.
        return Unit
    }
}
