/*
 * Runs one of two home-screen card actions as a no-argument callback. The sync action marks the
 * state as syncing and queues network work on AppNet.io, whose result reaches SyncResultCallback
 * and then the main thread. The other action refreshes the framework connection, reloads the state
 * and toasts whether a framework service is now present. Which action runs is fixed at
 * construction by the argument order, because both public constructors take the same types.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * The constructor argument order picks the branch: (context, state, version, host) selects 0, and
 * (context, version, state, host) selects 1.
 */
class HomeCardAction private constructor(
    private val classId: Byte,
    private val context: Context,
    private val state: MutableState<Any>,
    private val version: String,
    private val host: AceToastHost
) : Function0<Any> {
    constructor(
        context: Context,
        state: MutableState<Any>,
        version: String,
        host: AceToastHost
    ) : this(0, context, state, version, host)
    constructor(
        context: Context,
        version: String,
        state: MutableState<Any>,
        host: AceToastHost
    ) : this(1, context, state, version, host)
    override fun invoke(): Any {
        when (classId.toInt()) {
            0 -> {
                // The state gets a new copied value instead of being changed in place, so Compose
                // sees the change before the IO work is queued.
                state.value = (state.value as AceUiState).copy(syncing = true)
                // The follow-up work runs on the IO executor.
                @Suppress("UNCHECKED_CAST")
                val lambda = SyncResultCallback(context, state as MutableState<AceUiState>, version, host)
                // The method returns right after queueing, so syncing stays true until later work
                // changes the state.
                AppNet.io.execute(AppNetTask(context, lambda, 6))
                return Unit
            }
            else -> {
                // refreshScope runs before the reload and the toast, so both see the refreshed
                // FrameworkBridge fields.
                FrameworkBridge.refreshScope()
                AceApp.reload(context, version, state)
                // The message depends on whether FrameworkBridge.service is set after the refresh.
                // Null means the framework is not connected.
                AceApp.toast(
                    host,
                    if (FrameworkBridge.service != null) {
                        "框架已连接：" + FrameworkBridge.frameworkName
                    } else {
                        "还没连上框架，确认模块已在 LSPosed 里启用"
                    }
                )
                return Unit
            }
        }
    }
}
