/*
 * Builds diagnostics with AppPrefs from the given text and the package name, puts them on the
 * clipboard as plain text, then shows a copied toast on host.
 */
package com.vallenix.hongguo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

internal class ClipboardCopyAction(
    private val context: Context,
    private val text: String,
    private val host: AceToastHost,
) : () -> Unit {
    override fun invoke() {
        val diagnostics = AppPrefs.diagnostics(context, text, context.packageName)
        // Any exception from the clipboard service is caught here, so the toast below still shows.
        runCatching {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("ACE", diagnostics))
        }
        AceApp.toast(host, "已复制诊断信息")
    }
}
