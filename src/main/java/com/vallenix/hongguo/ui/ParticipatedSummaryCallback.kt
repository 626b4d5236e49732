/*
 * Adapts a two-value summary result into a ParticipatedSummaryApply that it posts through
 * AceApp.onMain. SyncResultApply creates it with id 0 after a successful sync.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** 回到主线程刷新「我参与的」累计统计 */
class ParticipatedSummaryCallback(
    private val context: Context,
    private val g: MutableState<*>,
    private val classId: Byte,
) : (Any?, Any?) -> Unit {

    /**
     * Both values must be Int: p1 becomes contributed and p2 participatedSeries. Ids other than 0
     * and 1 are passed on as 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val g = g as MutableState<AceUiState>
        // A null or non-Int value throws ClassCastException here, before anything is posted.
        val c = p1 as Int
        val pt = p2 as Int
        when (classId.toInt()) {
            0 -> AceApp.onMain(ParticipatedSummaryApply(context, c, pt, g, 0))
            1 -> AceApp.onMain(ParticipatedSummaryApply(context, c, pt, g, 1))
            else -> AceApp.onMain(ParticipatedSummaryApply(context, c, pt, g, 2))
        }
    }

}
