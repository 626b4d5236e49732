/*
 * Receives two lists and an optional message, then posts an OpenListDialog to the main thread. p3
 * must be a String or null and the chosen list must be non-null, or the casts throw before
 * anything is posted.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState

/**
 * 收到两份列表和可选提示后，切到主线程打开对应的列表弹窗。
 */
class ListDialogCallback(
    private val host: AceToastHost, private val state: MutableState<AceDialog?>,
    private val classId: Byte,
) : (Any?,Any?,Any?) -> Unit {
    override fun invoke(p1: Any?,p2:Any?,p3:Any?) {
        when (classId.toInt()) {
            // Id 0 opens Participated from the second list; other ids open MySubmissions from the
            // first.
            0 -> AceApp.onMain(OpenListDialog(p3 as String?, p2 as List<*>, host, state, 1))
            else -> AceApp.onMain(OpenListDialog(p3 as String?, p1 as List<*>, host, state, 0))
        }
    }
}
