/*
 * Compose state helpers: one sets navBusy for 360 ms and then clears it, the other clears a stored
 * press only when one is set.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun pulseNavBusy(navBusy: MutableState<Boolean>) {
    navBusy.value = true
    delay(360)
    navBusy.value = false
}

internal fun clearPressState(state: MutableState<PressInteraction.Press?>) {
    if (state.value != null) {
        state.value = null
    }
}
