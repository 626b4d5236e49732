/*
 * Submits a tag dispute. It checks the user's choices, applies the dispute locally through
 * LocalTagSource, queues a report on AceNet.io, refreshes the display, and closes the dialog. The
 * chosen type and tag are read from the nativePattern of two Regex holders, corrected tags from
 * layout.tag, and the reason from reasonIndex. Any failed check shows a toast and leaves through
 * return@run before anything is stored or sent.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class AceDialogsLambda8(
    private val seriesId: String,
    private val selectedType: Regex,
    private val activity: Activity,
    private val layout: LinearLayout,
    private val selectedTag: Regex,
    private val reasonIndex: Ref.IntRef,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        val it = AceDialogs.INK
        try {
            run {
                val sid = AceDialogs.freshSeriesId(seriesId)
                if (sid == null) {
                    AceDialogs.notIdentifiedYet(activity, "showDispute 提交")
                    return@run
                }
                val t = selectedType.nativePattern as String
                // An empty type string stops here, so no local change or network call happens.
                if (t == "") { AceDialogs.toast(activity, "请先选择反驳类型"); return@run }
                // An inaccurate dispute needs at least one corrected tag in layout.tag. Non-String
                // entries are dropped, and each remaining tag is applied locally before the report
                // is sent.
                val corrections: List<String> = if (t == "inaccurate") {
                    val raw = layout.tag
                    val list = (raw as? List<*>)
                        ?.mapNotNull { it as? String }
                        .orEmpty()
                    if (list.isEmpty()) {
                        AceDialogs.toast(activity, "请给出你认为正确的标签")
                        return@run
                    }
                    list.forEach { LocalTagSource.applyLocal(sid, it) }
                    list
                } else {
                    // Any other type needs a reason; a negative index means none has been picked.
                    if (reasonIndex.element < 0) {
                        AceDialogs.toast(
                            activity,
                            "请选择一个理由"
                        )
                        return@run
                    }
                    LocalTagSource.markDisputed(sid, (selectedTag.nativePattern as TagCount).tag)
                    emptyList()
                }

                LocalTagSource.applyLocalDispute(sid, TagCatalog.anyIdOf((selectedTag.nativePattern as TagCount).tag))

                AceNet.io.execute(
                    if (t == "inaccurate") {
                        // The inaccurate report carries the catalog ids of the corrections,
                        // skipping names idOf cannot map, and no reason index. The other report
                        // carries the reason index and an empty correction list.
                        AceNet.Dispute(
                            type = "inaccurate",
                            seriesId = sid,
                            tagId = TagCatalog.anyIdOf((selectedTag.nativePattern as TagCount).tag),
                            reasonIndex = null,
                            correctedNames = corrections.mapNotNull { TagCatalog.idOf(it) }
                        )
                    } else {
                        AceNet.Dispute(
                            type = "nonexistent",
                            seriesId = sid,
                            tagId = TagCatalog.anyIdOf((selectedTag.nativePattern as TagCount).tag),
                            reasonIndex = reasonIndex.element,
                            correctedNames = corrections
                        )
                    }
                )
                // The display refresh is posted to DisplayController.main instead of running
                // inline.
                DisplayController.main.post { DisplayController.onApplied(true) }
                AceDialogs.toast(activity, "已提交反驳")
                dialog.dismiss()
            }
        } catch (e: Throwable) {
        }
    }
}
