/*
 * Records the user's acceptance of network use. The handler writes both consent flags to the "ace"
 * preferences, calls AppPrefs.sync, and copies the stored value back into the Compose consent
 * state. It then closes the sheet, reloads the app through AceApp.reload with the captured version
 * and UI state, and shows a toast. Only classId 0 does anything; any other id returns Unit with no
 * effect.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class MainActivityLambda56(private val arg0Captured: Any?, private val arg1Captured: Any?, private val arg2Captured: Any?, private val arg3Captured: String, private val arg4Captured: Any?, private val arg5Captured: Any?, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0.toByte() -> {
                val context = this.arg0Captured as Context
                val consent = this.arg1Captured as MutableState<Int>
                val sheetVisible = this.arg2Captured as MutableState<Boolean>
                val version = this.arg3Captured
                val ui = this.arg4Captured as MutableState<String>
                val host = this.arg5Captured as AceToastHost
                // apply() commits to memory at once and writes to disk later, so the read a few
                // lines below already sees the new values.
                context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("net_consent", 1)
                    .putInt("xborder", 1)
                    .apply()
                AppPrefs.sync(context)
                val prefs1 = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                // The state is refilled from preferences rather than set to 1, so it shows
                // whatever is stored after the sync, or 0 if the key is absent.
                consent.value = prefs1.getInt("net_consent", 0)
                sheetVisible.value = false
                // The reload runs after the consent value is stored, so it sees the updated
                // preferences.
                AceApp.reload(
                    context,
                    version,
                    ui
                )
                AceApp.toast(host, "已开启联网，参与共享评价库")
                return Unit
            }
        }
        return Unit
    }
}
