/*
 * Applies one fixed change, picked by mode, to a shared MutableState: showing a dialog or
 * sub-page, clearing it, stepping a counter, setting a flag, or invoking a stored callback.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState

private class StateAction(
    private val state: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> state.value = AceDialog.ClearConfirm
            1 -> state.value = SubPage.ABOUT
            2 -> state.value = null
            3 -> state.value = AceDialog.Help
            4 -> state.value = AceDialog.Privacy
            5 -> state.value = AceDialog.Report
            // Decrements only above zero, so 1 becomes 0 and 0 stays 0.
            6 -> if ((state.value as Int) > 0) state.value = (state.value as Int) - 1
            // Increments with a cap of 2, so 1 becomes 2 and 2 stays 2.
            7, 9 -> state.value = ((state.value as Int) + 1).coerceAtMost(2)
            8, 10 -> state.value = true
            13 -> (state.value as (() -> Unit))()
            else -> {
                // Other modes treat the state as an optional callback and skip it when null,
                // unlike mode 13.
                val action = state.value as (() -> Unit)?
                action?.invoke()
            }
        }
    }
}
