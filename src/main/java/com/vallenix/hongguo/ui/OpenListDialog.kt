/*
 * Runs on the main thread as the last step after ListDialogCallback: it toasts the message if
 * there is one, then sets the dialog state to one of two list dialogs.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState

/** 主线程操作：可选提示 + 弹窗 */
class OpenListDialog(
    private val msg: String?, private val list: List<*>, private val host: AceToastHost,
    private val state: MutableState<AceDialog?>,
    private val classId: Byte,
) : () -> Unit {

    /**
     * A null msg skips the toast but the dialog still opens. Id 0 opens MySubmissions; other ids
     * open Participated.
     */
    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                // Because of type erasure, the cast checks only that list is a List and not its
                // element type.
                msg?.let { AceApp.toast(host, msg) }; @Suppress("UNCHECKED_CAST") state.value = AceDialog.MySubmissions(list as List<SubmissionRecord>)
            }

            else -> {
                msg?.let {AceApp.toast( host, msg ) };@Suppress("UNCHECKED_CAST") state.value = AceDialog.Participated(list as List<String>)
            }
        }
    }

}
