/*
 * Serves as the LazyColumn content function: invoked on a LazyListScope, it adds three items in
 * fixed order, built from four callbacks, then the enabled flag with the selection callback, then
 * the last two callbacks.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListScope

class ScreensListContent(
    private val onClick0: () -> Unit,
    private val onClick1: () -> Unit,
    private val onClick2: () -> Unit,
    private val onClick3: () -> Unit,
    private val enabled: Boolean,
    private val onSelect: (Int) -> Unit,
    private val onClick4: () -> Unit,
    private val onClick5: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        with(content) {
        item {
            ScreensLambda17(onClick0, onClick1, onClick2, onClick3)()
        }
        item {
            ScreensLambda18(enabled, onSelect)()
        }
        item {
            ScreensLambda19(onClick4, onClick5)()
        }
        }
    }
}
