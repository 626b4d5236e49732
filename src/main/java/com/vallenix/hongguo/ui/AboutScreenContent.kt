/*
 * Holds the About screen's UI state, five click callbacks, list scroll state and enabled flag, and
 * when invoked as a composable passes all of them unchanged, in constructor order, to AboutScreen.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

class AboutScreenContent(
    private val state: AceUiState,
    private val onClick0: () -> Unit,
    private val onClick1: () -> Unit,
    private val onClick2: () -> Unit,
    private val onClick3: () -> Unit,
    private val onClick4: () -> Unit,
    private val listState: LazyListState,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        AboutScreen(
            state,
            onClick0,
            onClick1,
            onClick2,
            onClick3,
            onClick4,
            listState,
            enabled
        )
    }
}
