/*
 * Shows one fixed text as a toast on the given host when invoked; MainThreadToast posts it to the
 * main thread.
 */
package com.vallenix.hongguo.ui

/** 弹出提示的回调。 */
class ShowToast(private val text: String, private val host: AceToastHost, private val classId: Byte) :
    () -> Unit {
    /**
     * classId is unused; the toast runs on whichever thread invokes this.
     */
    override fun invoke() {

        AceApp.toast(host,text)
    }
}
