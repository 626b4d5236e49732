package com.vallenix.hongguo

import android.app.Activity
import android.os.Handler

/**
 * Checks the controller's getResolution enum name every 2 seconds while the max_quality preference
 * is on, and saves it through MaxQuality whenever it differs from the stored name. It stops
 * rescheduling itself once the activity is finishing or the preference is off.
 */
class WatchTask(
    val a: Activity,
    val h: Handler,
    val controller: Any,
) : Runnable {
    override fun run() {
        if (a.isFinishing) return
        val on = runCatching { NetLog.prefs?.getBoolean("max_quality", false) }.getOrNull() ?: false
        if (!on) return
        runCatching {
            val res = controller.javaClass.getMethod("getResolution").invoke(controller)
            val cur = (res as? Enum<*>)?.name ?: return@runCatching
            val prev = MaxQuality.readSaved(a)
            if (cur != prev) {
                MaxQuality.save(a, cur)
                runCatching { NetLog.sink.invoke("最高画质：已记录用户选择 $cur") }
            }
        }
        h.postDelayed(this, 2000)
    }
}
