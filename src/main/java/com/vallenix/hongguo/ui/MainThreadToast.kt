/*
 * A one-argument callback that turns a message String into a toast on the given host. Both
 * main-thread ids build the same ShowToast apart from its id, which ShowToast never reads.
 */
package com.vallenix.hongguo.ui

/**
 * 弹出 Toast 的回调；classId 为 0、1 时先切到主线程再弹出。
 */
class MainThreadToast(private val host: AceToastHost, private val classId: Byte) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Ids 0 and 1 post the toast through AceApp.onMain; any other id toasts on the calling
        // thread.
        when (classId.toInt()) {
            0 -> AceApp.onMain(ShowToast(p1, host, 0))
            1 -> AceApp.onMain(ShowToast(p1, host, 1))
            else -> AceApp.toast(host, p1)
        }
    }
}
