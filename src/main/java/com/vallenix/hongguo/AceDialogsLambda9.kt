/*
 * Handles a click that toggles one tag in a shared selection of at most five. It then updates the
 * chip's look and a label showing the selected count. Both classId branches run the same toggle.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.view.View
import android.widget.TextView

class AceDialogsLambda9(
    private val selected: LinkedHashSet<String>,
    private val tag: String,
    private val activity: Activity,
    private val chip: TextView,
    private val counter: TextView,
    private val classId: Byte
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId.toInt()) {
            0 -> {
                val it = AceDialogs.INK
                try {
                    if (selected.contains(tag)) selected.remove(tag)
                    else {
                        // Adding a sixth tag shows a toast and returns before the repaint, so the
                        // chip and counter keep their old state. Removing a tag is always allowed.
                        if (selected.size >= 5) {
                            AceDialogs.toast(activity, "最多选 5 个")
                            return
                        }
                        selected.add(tag)
                    }
                    AceDialogs.paintChip(chip, selected.contains(tag))
                    // The counter shows the set's new size; for example, removing one tag from
                    // four shows 3.
                    counter.text = "已选 ${selected.size} 项"
                } catch (e: Throwable) {
                }
            }
            else -> {
                val it = AceDialogs.INK
                try {
                    if (selected.contains(tag)) selected.remove(tag)
                    else {
                        if (selected.size >= 5) {
                            AceDialogs.toast(activity, "最多选 5 个")
                            return
                        }
                        selected.add(tag)
                    }
                    AceDialogs.paintChip(chip, selected.contains(tag))
                    counter.text = "已选 ${selected.size} 项"
                } catch (e: Throwable) {
                }
            }
        }
    }
}
