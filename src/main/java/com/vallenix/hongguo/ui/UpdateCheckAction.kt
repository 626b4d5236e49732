package com.vallenix.hongguo.ui

import android.content.Context

private class UpdateCheckAction(
    private val context: Context,
    private val host: AceToastHost,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val show = ToastCallback(host, if (mode == 0) 1 else 0)
        // With online access off, no request starts; the callback reports local-only mode instead.
        if (!AppPrefs.onlineAllowed(context)) {
            show("当前为纯本地模式，未联网检查更新")
        } else {
            Thread(UpdateRequest(show, context)).start()
        }
    }
}
