/*
 * Checks for a newer version. UpdateCheckAction reports local-only mode at once when online access
 * is off. Otherwise it starts a thread running UpdateRequest, which asks the version endpoint and
 * shows one message through a MainThreadToast.
 */
package com.vallenix.hongguo.ui

import android.content.Context

internal class UpdateCheckAction(
    private val context: Context,
    private val host: AceToastHost,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val show = MainThreadToast(host, if (mode == 0) 1 else 0)
        if (!AppPrefs.onlineAllowed(context)) {
            show("当前为纯本地模式，未联网检查更新")
        } else {
            Thread(UpdateRequest(show, context)).start()
        }
    }
}

/** 向节点询问最新版本，与本机版本比较后提示；请求失败也提示。 */
internal class UpdateRequest(private val show: (String) -> Unit, private val context: Context) : Runnable {
    override fun run() {
        val obj = AppNet.request(context, "version", "GET", null)
        val latest = obj?.optString("latest").orEmpty()
        show(when {
            // A missing reply or a false ok is reported before any version comparison.
            obj == null || !obj.optBoolean("ok") -> "检查更新失败，请稍后再试"
            newer(latest, AceApp.VERSION) -> "发现新版本 $latest，可到 QQ 群获取"
            else -> "已是最新版本 ${AceApp.VERSION}"
        })
    }

    // 按点分的数字逐段比较，如 0.5.10 比 0.5.9 新
    private fun newer(a: String, b: String): Boolean {
        // Non-numeric segments read as 0 and missing ones are padded with 0, so 1.2 equals 1.2.0
        // and is not newer.
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
