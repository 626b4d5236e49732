/*
 * Drives a report in two stages with one class. A request-starter instance receives a series id
 * and a kind, then queues ReportRequest on AppNet.io. It hands that request a result-callback
 * instance built with the same host, context, version and state. The result callback receives the
 * Boolean outcome and the message and posts ResultToast to the main thread, which toasts the
 * message and reloads only on success.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ReportCallback private constructor(
    private val classId: Byte,
    private val host: AceToastHost,
    private val context: Context,
    private val version: String,
    private val state: MutableState<Any>
) : Function2<Any, Any, Any> {
    /**
     * The argument order picks the role: (host, context, ...) builds the result callback (classId
     * 0), and (context, host, ...) builds the request starter (classId 1).
     */
    constructor(
        host: AceToastHost,
        context: Context,
        version: String,
        state: MutableState<Any>
    ) : this(0, host, context, version, state)
    constructor(
        context: Context,
        host: AceToastHost,
        version: String,
        state: MutableState<Any>
    ) : this(1, host, context, version, state)
    override fun invoke(key: Any, provider: Any): Any {
        when (classId.toInt()) {
            0 -> {
                val ok = key as Boolean
                val msg = provider as String
                // The callback is handed to work on the IO executor, so the UI update is posted
                // back to the main thread.
                AceApp.onMain(
                    ResultToast(msg, ok, host, context, version, @Suppress("UNCHECKED_CAST") (state as MutableState<AceUiState>))
                )
                return Unit
            }
            else -> {
                val seriesId = key as String
                val kind = provider as String
                // The result comes back through a callback instance of this class.
                val lambda = ReportCallback(host, context, version, state)
                // The inner lambda adapts ReportRequest's two-argument result to this class's
                // invoke, so ok arrives as key and msg as provider in branch 0.
                AppNet.io.execute(ReportRequest(context, seriesId, kind) { ok, msg -> lambda(ok, msg) })
            }
        }
        return Unit
    }
}
