/*
 * Posts to the main looper through DisplayController's shared Handler, so the action runs later
 * even when the caller is already on the main thread.
 */
package com.vallenix.hongguo

/** 模块在宿主进程里的公共入口：回到主线程执行。 */
object Plugin {
    fun runOnUi(action: () -> Unit) {
        DisplayController.main.post(action)
    }
}
