/*
 * Handles a withdraw request in two stages, as ReportCallback does for reports. A first-stage
 * instance takes the rid string, queues AceNetRunnable on AppNet.io, and passes a second-stage
 * instance as its callback. The second stage takes the Boolean outcome and posts the withdraw form
 * of ResultToast to the main thread. Both stages carry the same host, state to clear, context,
 * version and UI state, so the toast, the null reset and the reload all act on what the first
 * stage was built with.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vallenix.hongguo.AceNetRunnable

/** classId 1 把请求提交到 IO 线程执行；classId 0 在主线程处理其结果。 */
class RevokeCallback private constructor(
    private val classId: Byte,
    private val host: AceToastHost, private val state: MutableState<*>, private val context: Context,
    private val version: String, private val ui: MutableState<AceUiState>,
) : (Any?) -> Unit {

    /**
     * Builds the id-1 first stage, which takes a string and submits network work.
     */
    constructor(
        context: Context, host: AceToastHost, state: MutableState<*>, version: String, ui: MutableState<AceUiState>,
    ) : this(1, host, state, context, version, ui)

    constructor(
        host: AceToastHost, state: MutableState<*>, context: Context, version: String, ui: MutableState<AceUiState>,
    ) : this(0, host, state, context, version, ui)

    /**
     * Id 1 casts the input to String and runs it on AppNet.io with an id-0 instance as callback.
     * Id 0 casts the result to Boolean and posts it to main.
     */
    override fun invoke(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                val ok = value as Boolean
                AceApp.onMain(ResultToast(ok, host, state, context, version, ui))
            }

            else -> {
                val rid = value as String
                val lambda = RevokeCallback(host, state, context, version, ui)
                AppNet.io.execute(AceNetRunnable(context, rid, lambda))
            }
        }
    }
}
