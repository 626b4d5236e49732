/*
 * Fetches the participated summary via AppNet, passing the reply to a mode-2
 * ParticipatedSummaryCallback bound to state.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun syncParticipated(
    context: Context,
    state: MutableState<Any?>,
) {
    AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, state, 2))
}
