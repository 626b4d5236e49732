/*
 * Fetches the participated summary only while the TAGS tab is selected, passing the reply to a
 * mode-1 ParticipatedSummaryCallback over state.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun tagsTabEffect(
    tab: MutableState<AceTab>,
    context: Context,
    state: MutableState<Any?>,
) {
    if (tab.value == AceTab.TAGS) {
        AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, state, 1))
    }
}
