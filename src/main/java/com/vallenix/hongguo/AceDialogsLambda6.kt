/*
 * Handles a click on one dispute-type option. It stores the option's reason in the shared regex
 * slot and repaints every option so that only the match looks selected. It then rebuilds the panel
 * below for that type.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class AceDialogsLambda6(
    private val regex: Regex,
    private val reason: String,
    private val options: ArrayList<*>,
    private val layout: LinearLayout,
    private val reasonLayout: LinearLayout,
    private val activity: Activity,
    private val reasonIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        val it = AceDialogs.INK
        try {
            regex.nativePattern = reason
            options.forEach {
                val (r, ll) = it as Pair<*, *>
                AceDialogs.paintOption(activity, ll as LinearLayout, r as String == regex.nativePattern)
            }
            layout.removeAllViews()
            reasonLayout.removeAllViews()
            // The inaccurate type shows a new-tag picker and leaves reasonIndex untouched. Any
            // other type resets reasonIndex to -1 until the user picks a reason.
            if (reason == "inaccurate") {
                AceDialogs.buildNewTagPicker(activity, layout)
                return
            }
            reasonIndex.element = -1
            AceDialogs.buildReasons(activity, reasonLayout) { index: Int -> reasonIndex.element = index }
        } catch (e: Throwable) {
        }
    }
}
