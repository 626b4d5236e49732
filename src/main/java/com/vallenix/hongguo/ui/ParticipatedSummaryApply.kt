/*
 * Stores the contributed and participated-series counts and mirrors them into the UI state on
 * whichever thread invokes it; ParticipatedSummaryCallback posts it through AceApp.onMain. Both
 * counts are written under "stat_contributed" and "stat_participated_series" in the "ace"
 * preferences before the state copy, so a later read of either source sees the same numbers.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** 保存贡献数与参与统计，并写回界面状态。 */
class ParticipatedSummaryApply(
    private val context: Context,
    private val contributed: Int,
    private val participatedSeries: Int,
    private val state: MutableState<AceUiState>,
    private val classId: Byte
) : () -> Unit {
    /**
     * All three ids do the same work: save both counts to the "ace" preferences and copy them into
     * the UI state.
     */
    override fun invoke() {
        // Example: contributed 5 and participatedSeries 3 leave stat_contributed = 5,
        // stat_participated_series = 3, and a state whose other fields are unchanged.
        when (classId.toInt()) {
            0 -> {
                // Each key goes through its own apply(), which updates memory at once and writes
                // to disk in the background.
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_contributed", contributed).apply()
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_participated_series", participatedSeries).apply()
                // copy keeps every other AceUiState field and replaces only the two counts.
                state.value = state.value.copy(contributed = contributed, participatedSeries = participatedSeries)
            }
            // Ids 1 and above run the same steps as id 0, so the id changes nothing in the result.
            1 -> {
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_contributed", contributed).apply()
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_participated_series", participatedSeries).apply()
                state.value = state.value.copy(contributed = contributed, participatedSeries = participatedSeries)
            }
            else -> {
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_contributed", contributed).apply()
                context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                    .putInt("stat_participated_series", participatedSeries).apply()
                state.value = state.value.copy(contributed = contributed, participatedSeries = participatedSeries)
            }
        }
    }
}
