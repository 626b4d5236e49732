/*
 * Click listener that runs the wrapped function and discards any exception it throws; both classId
 * branches behave identically.
 */
package com.vallenix.hongguo

import android.view.View
import android.widget.TextView

internal class AceDialogsLambda15(
	textView: TextView,
	val function: Function0<Unit>,
	private val classId: Byte
) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (classId) {
			0.toByte() -> {
				val function = this.function
				try {
					function.invoke()
				} catch (t: Throwable) {
				}
			}
			else -> {
				val function = this.function
				try {
					function.invoke()
				} catch (t: Throwable) {
				}
			}
		}
	}
}
