/*
 * Shows a bottom sheet for reporting content, where the user picks one report kind from a chip
 * row, optionally adds detail text, and submits. The chosen key and the detail go to the submit
 * callback. A confirmation line then appears until the detail is edited again.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 举报弹窗的举报类型：键与显示文本。
 */
private val REPORT_KINDS = listOf(
    "wrong_tag" to "标签不实",
    "spam" to "垃圾信息",
    "abuse" to "辱骂攻击",
    "other" to "其他",
)

@Composable
internal fun ReportSheet(
    onDismiss: () -> Unit,
    submit: (kind: String, detail: String) -> Unit,
) {
    val colors = LocalAceColors.current
    var detail by remember { mutableStateOf("") }
    // Defaults to the first kind's key, "wrong_tag", and chips compare against keys rather than
    // labels.
    var kind by remember { mutableStateOf(REPORT_KINDS.first().first) }
    // Null hides the confirmation; it is set on submit and cleared by any detail edit.
    var doneMsg by remember { mutableStateOf<String?>(null) }
    AceBottomSheet("举报违规内容", onDismiss) {
        Text("感谢你的反馈，我们会尽快处理", style = AceBody, color = colors.textMuted)
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each chip gets equal weight, so the four kinds share the row width evenly.
            REPORT_KINDS.forEach { (v, label) ->
                AceFollowChip(label, kind == v, { kind = v }, Modifier.weight(1f))
            }
        }
        Spacer(Modifier.height(12.dp))
        // Input is cut to 200 characters, so pasting 250 keeps the first 200.
        OutlinedTextField(
            value = detail,
            onValueChange = { detail = it.take(200); doneMsg = null },
            modifier = Modifier.fillMaxWidth().height(110.dp),
            placeholder = { Text("补充说明（选填）", style = AceBody) },
            shape = AceShapeSm,
        )
        doneMsg?.let {
            Spacer(Modifier.height(8.dp))
            Text(it, style = AceCaption, color = colors.accent)
        }
        Spacer(Modifier.height(16.dp))
        // Fields are not cleared after submitting, so pressing again resends the same kind and
        // detail.
        AceButton("提交举报", { submit(kind, detail); doneMsg = "举报已提交" })
    }
}
