/*
 * Handles clicks on tag chips in one of two modes, picked by the private constructor's classId.
 * Mode 0 records a single chosen TagCount and repaints every chip. Mode 1 adds or removes one tag
 * in a shared set that holds at most five tags. The public constructors store their differently
 * typed arguments in the same six generic fields, and onClick casts them back for its mode.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref

// Variant 0 marks the chosen tag chip; variant 1 toggles a tag in a selection of at most 5.
class AceDialogsLambda5 private constructor(
    private val classId: Int,
    private val state: Any,
    private val key: Any,
    private val label: TextView,
    private val extra: Any,
    private val target: Any
) : View.OnClickListener {

    /**
     * In mode 0, chips and tags run in parallel: chip i is painted from tags[i], so tags must have
     * at least as many entries as chips.
     */
    constructor(chosen: Ref.ObjectRef<TagCount>, tagCount: TagCount, label: TextView, chips: ArrayList<*>, tags: List<*>) :
        this(0, chosen, tagCount, label, chips, tags)

    /**
     * In mode 1, activity is stored in extra, layout in target, and the chip becomes label.
     */
    constructor(selected: LinkedHashSet<String>, tag: String, activity: Activity, chip: TextView, layout: LinearLayout) :
        this(1, selected, tag, chip, activity, layout)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val chosen = state as Ref.ObjectRef<TagCount>
                val tagCount = key as TagCount
                val chips = extra as ArrayList<*>
                val tags = target as List<*>
                val it = AceDialogs.INK
                try {
                    // chosen is the shared slot for the chosen TagCount. It is set before the
                    // repaint so every chip compares against the new choice.
                    chosen.element = tagCount
                    label.text = "当前标签：【${tagCount.tag}】×${tagCount.count}"
                    chips.forEachIndexed { i, c ->
                        AceDialogs.paintChip(
                            c as TextView,
                            (tags[i] as TagCount).tag == chosen.element.tag
                        )
                    }
                } catch (e: Throwable) {
                }
            }
            else -> {
                val selected = state as LinkedHashSet<String>
                val tag = key as String
                val activity = extra as Activity
                val layout = target as LinearLayout
                val it = AceDialogs.INK
                try {
                    if (selected.contains(tag)) selected.remove(tag)
                    else {
                        // When five tags are already selected, a click on a new tag shows a toast
                        // and returns before any repaint. The chip and layout.tag then keep their
                        // old state.
                        if (selected.size >= 5) {
                            AceDialogs.toast(activity, "最多选 5 个")
                            return
                        }
                        selected.add(tag)
                    }
                    AceDialogs.paintChip(label, selected.contains(tag))
                    // layout.tag gets a copied list of the selection in insertion order, so
                    // readers of the tag do not hold the live set.
                    layout.tag = selected.toList()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
