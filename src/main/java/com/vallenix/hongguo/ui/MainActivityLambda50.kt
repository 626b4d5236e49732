package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** 同步结果的主线程处理：成功时记录统计并拉取参与汇总，随后重载并提示。 */
class MainActivityLambda50(
    private val ok: Boolean, private val context: Context,
    private val a: Int,
    private val b: Int,
    private val errMsg: String, private val g: MutableState<AceUiState>, private val s: String,
    private val host: AceToastHost,
) : () -> Unit {
    override fun invoke() {
        // Stats and the summary fetch happen only on success, but reload and the errMsg toast run
        // either way.
        if (ok) {
            context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit().run {
                // The timestamp is taken when this runs on the main thread.
                putLong("last_sync_ms", System.currentTimeMillis())
                putInt("stat_library_count", a)
                putInt("stat_tag_version", b)
                apply()
            }
            context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit()
                .putInt("stat_tag_version", b).apply()
            // Id 0 of the callback posts the returned counts back to the main thread.
            AppNet.participatedSummary(context, ParticipatedSummaryCallback(context, g, 0))
        }
        AceApp.reload(context, s, g)
        AceApp.toast(host, errMsg)
    }
}
