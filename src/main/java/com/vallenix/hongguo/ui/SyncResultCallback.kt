/*
 * Receives the four-part sync result from the task that HomeCardAction queues. It forwards the
 * result unchanged to SyncResultApply on the main thread, together with the context, state,
 * version and host it was built with.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 同步结果回调：切到主线程处理。
 */
class SyncResultCallback(
    private val context: Context, private val state: MutableState<AceUiState>,
    private val version: String, private val host: AceToastHost,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Arguments are cast as Boolean, Int, Int, String in order; a mismatch throws before anything
     * is posted.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?) {
        AceApp.onMain(
            SyncResultApply(o as Boolean, context, o1 as Int, o2 as Int, o3 as String, state, version, host)
        )
    }
}
