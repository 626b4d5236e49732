/*
 * Each constructor stores its arguments in arg0 to arg4 in a fixed order that invoke casts back
 * for its classId. Mode 0 queues a report for a series, mode 1 pushes new settings into a
 * PopupLayout, mode 2 wipes the "ace" preferences and reloads app state, and mode 3 validates a
 * typed series id before handing it on. The suppression lets this file reference Kotlin-internal
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallenix.hongguo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import com.vallenix.hongguo.ui.AceApp
import com.vallenix.hongguo.ui.AceToastHost

// One class serves four lambdas; classId selects which one runs.
internal class AceDialogsLambda2 private constructor(
	private val classId: Byte,
	val arg0: Any?,
	val arg1: Any?,
	val arg2: Any?,
	val arg3: Any?,
	val arg4: Any?
) : Function0<Unit> {

	/**
	 * The slot order is version, dialog, context, ui, host, which differs from the parameter
	 * order; the classId 2 branch must read the same slots.
	 */
	constructor(
		context: Context,
		host: AceToastHost,
		dialog: MutableState<Any?>,
		version: String,
		ui: MutableState<Any?>
	) : this(2.toByte(), version, dialog, context, ui, host)

	/**
	 * composeTag goes into arg0 and the sheet into arg2, matching the reads in the classId 1
	 * branch.
	 */
	constructor(
		sheet: PopupLayout,
		onDismissRequest: Function0<Unit>,
		properties: PopupProperties,
		composeTag: String,
		layoutDirection: LayoutDirection
	) : this(1.toByte(), composeTag, onDismissRequest, sheet, properties, layoutDirection)

	constructor(
		seriesId: String,
		pattern: Regex,
		note: String,
		activity: Activity,
		dialog: Dialog
	) : this(0.toByte(), seriesId, pattern, note, activity, dialog)

	/**
	 * idState goes into arg1 and dismiss into arg2, swapped relative to the parameters; the last
	 * branch relies on this.
	 */
	constructor(
		submit: Function2<String, String, Unit>,
		dismiss: Function0<Unit>,
		idState: MutableState<Any?>,
		errorState: MutableState<Any?>,
		kindState: MutableState<Any?>
	) : this(3.toByte(), submit, idState, dismiss, errorState, kindState)

	override fun invoke() {
		when (classId) {
			0.toByte() -> {
				val seriesId = this.arg0 as String
				val pattern = this.arg1 as Regex
				val note = this.arg2 as String
				val activity = this.arg3 as Activity
				val dialog = this.arg4 as Dialog
				try {
					// With no current series id this returns after notIdentifiedYet, so no report
					// is queued and the dialog stays open.
					val sid = AceDialogs.freshSeriesId(seriesId) ?: return AceDialogs.notIdentifiedYet(activity, "showReport 提交")
					// The report runs on the AceNet.io executor, so the toast and dismissal below
					// do not wait for it.
					AceNet.io.execute(AceNetRunnable(sid, pattern.pattern, note))
					AceDialogs.toast(activity, "已记录，感谢你的反馈")
					dialog.dismiss()
				} catch (t: Throwable) {
				}
			}
			1.toByte() -> {
				val sheet = this.arg2 as PopupLayout
				val onDismissRequest = this.arg1 as Function0<Unit>
				val properties = this.arg3 as PopupProperties
				val testTag = this.arg0 as String
				val layoutDirection = this.arg4 as LayoutDirection
				sheet.updateParameters(onDismissRequest, properties, testTag, layoutDirection)
			}
			2.toByte() -> {
				val context = this.arg2 as Context
				val dialog = this.arg1 as MutableState<Any?>
				val version = this.arg0 as String
				val ui = this.arg3 as MutableState<Any?>
				val host = this.arg4 as AceToastHost
				// MODE_PRIVATE opens the private "ace" preferences file. apply() writes it
				// asynchronously before the reload reads it.
				val prefs = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
				prefs.edit().clear().apply()
				// The dialog state is reset to null before the reload.
				dialog.value = null
				AceApp.reload(context, version, ui)
				AceApp.toast(host, "已清空本机数据")
			}
			else -> {
				val submit = this.arg0 as (String, String) -> Unit
				val dismiss = this.arg2 as Function0<Unit>
				val idState = this.arg1 as MutableState<Any?>
				val errorState = this.arg3 as MutableState<Any?>
				val kindState = this.arg4 as MutableState<Any?>
				// The cast requires idState to hold a String, and surrounding spaces are trimmed
				// before the check.
				val id = (idState.value as String).trim()
				// matches needs the whole string to be 6 to 24 digits; " 1234567 " trims to 7
				// digits and passes, while "12345" or "12a456" sets the error.
				if (!id.matches(Regex("""[0-9]{6,24}"""))) {
					errorState.value = "请填写 6–24 位数字的剧集 ID"
				} else {
					// kindState must hold a String for this cast.
					submit.invoke(id, kindState.value as String)
					// The dialog closes only after the submit callback has been handed the id and
					// kind.
					dismiss.invoke()
				}
			}
		}
	}
}
