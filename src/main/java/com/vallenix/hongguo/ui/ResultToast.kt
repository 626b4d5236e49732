/*
 * Shows the outcome of a finished network action and reloads the UI; RevokeCallback builds the
 * withdraw form and ReportCallback builds the report form. The private r field carries either the
 * AceUiState holder (withdraw) or the reload version string (report), so invoke casts it back in
 * each branch. In the withdraw form, the state cleared to null is a separate holder from the
 * AceUiState being reloaded.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** 统一 Toast 回调运行在主线程，弹窗/撤回结果再刷新 UI。 */
class ResultToast private constructor(
    private val classId: Byte,
    private val ok: Boolean, private val host: AceToastHost,
    private val state: MutableState<*>, private val context: Context, private val s: String,
    private val r: Any?,
) : () -> Unit {

    /**
     * For id 1, s is the toast text and s1 is the reload argument carried in r.
     */
    constructor(
        s: String, ok: Boolean, host: AceToastHost, context: Context, s1: String, state: MutableState<AceUiState>,
    ) : this(1, ok, host, state, context, s, s1)

    /**
     * Branch 0: state is the holder cleared to null, and state1 is the AceUiState holder passed to
     * the reload.
     */
    constructor(
        ok: Boolean, host: AceToastHost, state: MutableState<*>, context: Context, s: String,
        state1: MutableState<AceUiState>,
    ) : this(0, ok, host, state, context, s, state1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Id 0 always toasts the withdraw result, resets state and reloads; id 1 toasts s and
        // reloads only when ok is true.
        when (classId.toInt()) {
            0 -> {
                val state1 = r as MutableState<AceUiState>
                AceApp.toast(host, if (ok) "已撤回" else "撤回失败（可能已被撤回）")
                (state as MutableState<Any?>).value = null
                AceApp.reload(context, s, state1)
            }

            else -> {
                val s1 = r as String
                AceApp.toast(host, s)
                if (ok) {
                    AceApp.reload(context, s1, state as MutableState<AceUiState>)
                }
            }
        }
    }
}
