/*
 * Records the user's refusal of network use. The handler stores the refusal in the "ace"
 * preferences and calls AppPrefs.sync. It then copies the stored consent back into Compose state,
 * hides the sheet and shows a toast. Unlike the accept path, it does not call AceApp.reload.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Declining the cross-border consent from the network switch (classId 0).
 */
internal class MainActivityLambda57(private val arg0Captured: Any?, private val arg1Captured: Any?, private val arg2Captured: Any?, private val arg3Captured: Any?, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0.toByte() -> {
                val context = this.arg0Captured as Context
                val consent = this.arg1Captured as MutableState<Int>
                val sheetVisible = this.arg2Captured as MutableState<Boolean>
                val host = this.arg3Captured as AceToastHost
                // Value 2 marks a decline, unlike the 0 read when the key is missing and the 1
                // written on acceptance; xborder drops to 0.
                context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("net_consent", 2)
                    .putInt("xborder", 0)
                    .apply()
                AppPrefs.sync(context)
                val prefs1 = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                // Read back from storage so the state matches what the preferences hold; a missing
                // key gives 0.
                consent.value = prefs1.getInt("net_consent", 0)
                sheetVisible.value = false
                AceApp.toast(host, "保持纯本地模式")
                return Unit
            }
        }
        return Unit
    }
}
