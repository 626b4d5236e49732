/*
 * Applies a sync result after SyncResultCallback posts it to the main thread. On success, the sync
 * time and the library and tag version counts go into one preferences edit, applied together. The
 * participated-summary request is then started with a callback that hands its counts on to
 * ParticipatedSummaryApply.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** 同步结果的主线程处理：成功时记录统计并拉取参与汇总，随后重载并提示。 */
class SyncResultApply(
    private val ok: Boolean, private val context: Context,
    private val libraryCount: Int,
    private val tagVersion: Int,
    private val errMsg: String, private val ui: MutableState<AceUiState>, private val version: String,
    private val host: AceToastHost,
) : () -> Unit {
    override fun invoke() {
        // Stats and the summary fetch happen only on success, but reload and the errMsg toast run
        // either way.
        if (ok) {
            context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit().run {
                // The timestamp is taken when this runs on the main thread.
                putLong("last_sync_ms", System.currentTimeMillis())
                putInt("stat_library_count", libraryCount)
                putInt("stat_tag_version", tagVersion)
                apply()
            }
            // Id 0 of the callback posts the returned counts back to the main thread.
            AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, ui, 0))
        }
        AceApp.reload(context, version, ui)
        AceApp.toast(host, errMsg)
    }
}
