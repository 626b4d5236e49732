/*
 * Calls SettingsScreen again with the same sixteen captured arguments and the composer handed to
 * it, in the pattern Compose uses to re-run a composable body during recomposition.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

/**
 * Function object that calls [SettingsScreen] again with its captured arguments.
 */
class SettingsScreenLambda(
    val capture1: AceUiState,
    val capture2: (String) -> Unit,
    val capture3: (String) -> Unit,
    val capture4: (String) -> Unit,
    val capture5: (String) -> Unit,
    val capture6: (String) -> Unit,
    val capture7: () -> Unit,
    val capture8: AppPrefs.ThemeMode,
    val capture9: (AppPrefs.ThemeMode) -> Unit,
    val capture10: () -> Unit,
    val capture11: () -> Unit,
    val capture12: () -> Unit,
    val capture13: () -> Unit,
    val capture14: () -> Unit,
    val capture15: () -> Unit,
    val capture16: LazyListState,
    changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(value0: Any?, value1: Any?) {
        // The first argument must be the composer and the second an Int; the Int is only
        // type-checked.
        val composer = value0 as GapComposer
        value1 as Int
        // Arguments are passed in the same order they were captured, which must match
        // SettingsScreen's parameter order. The changed-flags value comes from
        // updateChangedFlags(9), not from the constructor's changed parameter.
        SettingsScreen(
            capture1,
            capture2,
            capture3,
            capture4,
            capture5,
            capture6,
            capture7,
            capture8,
            capture9,
            capture10,
            capture11,
            capture12,
            capture13,
            capture14,
            capture15,
            capture16,
            composer,
            updateChangedFlags(9),
        )
    }
}
