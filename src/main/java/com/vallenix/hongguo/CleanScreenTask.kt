/*
 * Defers one reprocessing of the playback page, for example when posted to a Handler. Mode 0 does
 * nothing if the window is missing or its decor view is not a ViewGroup, and any mode other than 0
 * behaves like 1.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.view.ViewGroup

/** 延后处理一次播放页：mode 0 重新接管清屏目标，mode 1 重新应用沉浸式下栏。 */
class CleanScreenTask(private val act: Activity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (act.window?.decorView as? ViewGroup)?.let { CleanScreen.refreshTargets(it) }
            else -> ImmersiveBottom.applyNow(act)
        }
    }
}
