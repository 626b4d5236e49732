/*
 * Holds seven click callbacks, a selection callback taking an Int, an enabled flag and list scroll
 * state, and when invoked as a composable forwards them to OtherScreen.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

class OtherScreenContent(
    private val onClick0: () -> Unit,
    private val onClick1: () -> Unit,
    private val onClick2: () -> Unit,
    private val enabled: Boolean,
    private val onSelect: (Int) -> Unit,
    private val onClick3: () -> Unit,
    private val onClick4: () -> Unit,
    private val onClick5: () -> Unit,
    private val onClick6: () -> Unit,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so this order must match OtherScreen's parameters; enabled and
        // onSelect sit between the third and fourth click callbacks.
        OtherScreen(
            onClick0,
            onClick1,
            onClick2,
            enabled,
            onSelect,
            onClick3,
            onClick4,
            onClick5,
            onClick6,
            listState
        )
    }
}
