/*
 * Submits the tags picked in a dialog as votes for a series. classId 0 maps each tag through
 * TagCatalog.recommendIdOf and uploads with kind "rec"; any other classId maps through
 * TagCatalog.idOf and uploads with "dis". Both paths resolve a current series id and keep only the
 * ids NetLog.filter returns. They then mark those tags locally, upload them, post a
 * DisplayControllerLambda6 to the main handler and dismiss the dialog.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.app.Dialog

internal class AceDialogsLambda11(
	val tags: LinkedHashSet<String>,
	val activity: Activity,
	val seriesId: String,
	val dialog: Dialog,
	private val classId: Byte
) : Function0<Unit> {
	override fun invoke() {
		when (classId) {
			0.toByte() -> {
				val tags = this.tags
				val activity = this.activity
				val seriesId = this.seriesId
				val dialog = this.dialog
				try {
					// toList keeps the LinkedHashSet's insertion order, so picked follows the
					// order the tags were added.
					val picked = tags.toList()
					if (picked.isEmpty()) {
						AceDialogs.toast(activity, "请至少选 1 个理由")
					} else {
						// When freshSeriesId yields null, invoke returns the result of
						// notIdentifiedYet, so nothing is sent and the dialog stays open.
						val sid = AceDialogs.freshSeriesId(seriesId) ?: return AceDialogs.notIdentifiedYet(activity, "showRecommend 提交")
						val ids = ArrayList<String>()
						for (tid in picked) {
							val r = TagCatalog.recommendIdOf(tid)
							// Tags without a recommend id are skipped, so ids can be shorter than
							// picked.
							if (r != null) ids.add(r)
						}
						val fresh = NetLog.filter(sid, ids).toSet()
						// If every id was filtered out, only a toast shows and the dialog closes
						// without an upload.
						if (fresh.isEmpty()) {
							AceDialogs.toast(activity, "这些标签你已投过票，不能重复提交")
							dialog.dismiss()
						} else {
							for (tid in picked) {
								// Only tags whose mapped id survived the filter are applied
								// locally; picking A and B where only A's id is fresh applies A
								// alone.
								if (TagCatalog.recommendIdOf(tid) in fresh) LocalTagSource.applyLocal(sid, tid)
							}
							AceNet.submitTags(sid, fresh.toList(), "rec")
							DisplayController.main.post(DisplayControllerLambda6(false))
							AceDialogs.toast(activity, "已提交推荐（${fresh.size} 项）")
							dialog.dismiss()
						}
					}
				} catch (t: Throwable) {
					// runCatching stops a failing log sink from skipping the toast below.
					runCatching { NetLog.sink.invoke("showRecommend 提交失败: $t") }
					AceDialogs.toast(activity, "上传失败（用 ADB 看 NetLog）")
				}
			}
			else -> {
				// Same flow as the classId 0 branch, using TagCatalog.idOf and the "dis" kind.
				val tags = this.tags
				val activity = this.activity
				val seriesId = this.seriesId
				val dialog = this.dialog
				try {
					val picked = tags.toList()
					if (picked.isEmpty()) {
						AceDialogs.toast(activity, "请至少选 1 个标签")
					} else {
						val sid = AceDialogs.freshSeriesId(seriesId) ?: return AceDialogs.notIdentifiedYet(activity, "showShareTags 提交")
						val ids = ArrayList<String>()
						for (tid in picked) {
							val r = TagCatalog.idOf(tid)
							if (r != null) ids.add(r)
						}
						val fresh = NetLog.filter(sid, ids).toSet()
						if (fresh.isEmpty()) {
							AceDialogs.toast(activity, "这些标签你已投过票，不能重复提交")
							dialog.dismiss()
						} else {
							for (tid in picked) {
								if (TagCatalog.idOf(tid) in fresh) LocalTagSource.applyLocal(sid, tid)
							}
							AceNet.submitTags(sid, fresh.toList(), "dis")
							DisplayController.main.post(DisplayControllerLambda6(false))
							AceDialogs.toast(activity, "已提交 ${fresh.size} 个标签")
							dialog.dismiss()
						}
					}
				} catch (t: Throwable) {
					runCatching { NetLog.sink.invoke("showShareTags 提交失败: $t") }
					AceDialogs.toast(activity, "上传失败（用 ADB 看 NetLog）")
				}
			}
		}
	}
}
