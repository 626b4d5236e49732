package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

private class ReloadAction(
    private val context: Context,
    private val text: String,
    private val state: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Hands a mode-0 copy to AceApp.onMain, and that copy performs the reload.
            1 -> AceApp.onMain(ReloadAction(context, text, state, 0))
            else -> AceApp.reload(context, text, state)
        }
    }
}
