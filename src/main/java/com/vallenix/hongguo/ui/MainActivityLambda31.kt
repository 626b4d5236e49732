/*
 * Wraps a no-argument function as a Runnable; each run calls it once.
 */
package com.vallenix.hongguo.ui

/** 把函数回调包装为 [Runnable]。 */
class MainActivityLambda31(private val f: () -> Unit, private val classId: Byte) : Runnable {
    override fun run() {
        f()
    }
}
