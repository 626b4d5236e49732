/*
 * Builds the screens list as a full-size LazyColumn, padded by the given insets and tied to a
 * collapsing scroll behavior. Its items come from a ScreensLambda43 built from the state holder,
 * UI state and four callbacks, which is remembered across recompositions.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import top.yukonga.miuix.kmp.basic.ExitUntilCollapsedScrollBehavior

class ScreensBody(
    private val values: PaddingValues,
    private val behavior: ExitUntilCollapsedScrollBehavior,
    private val listState: LazyListState,
    private val state: AceUiState,
    private val onClick4: () -> Unit,
    private val onClick5: () -> Unit,
    private val onClick6: () -> Unit,
    private val onClick7: () -> Unit,
    private val stateHolder: State<*>,
) {
    @Composable
    operator fun invoke() {
        // Feeding the list's scroll through behavior.nestedScrollConnection lets the
        // exit-until-collapsed behavior see the list's scroll deltas.
        val modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .nestedScroll(behavior.nestedScrollConnection)
        // stateHolder is not a key, so a new holder object alone keeps the old lambda; it is
        // rebuilt only when state or a callback compares unequal.
        val lambda = remember(state, onClick4, onClick5, onClick6, onClick7) {
            ScreensLambda43(stateHolder, state, onClick4, onClick5, onClick6, onClick7)
        }
        LazyColumn(modifier, listState, content = lambda)
    }
}
