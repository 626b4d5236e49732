/*
 * Click handler for one option in a single-choice list. It repaints every option, marking only the
 * one at index as selected, then passes index to onSelect. For example, index 2 of 4 paints
 * options 0, 1 and 3 unselected.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

internal class AceDialogsLambda18(
	val options: ArrayList<LinearLayout>,
	val onSelect: AceDialogsLambda16,
	val index: Int,
	val activity: Activity
) : View.OnClickListener {
	override fun onClick(view: View?) {
		val options = this.options
		val onSelect = this.onSelect
		try {
			var idx = 0
			for (v in options) {
				AceDialogs.paintOption(this.activity, v, this.index == idx)
				idx++
			}
			onSelect.invoke(this.index)
		} catch (t: Throwable) {
		}
	}
}
