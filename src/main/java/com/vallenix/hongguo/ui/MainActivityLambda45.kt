/*
 * Builds a Row-scoped button label whose text and color depend on classId.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 撤回确认弹窗按钮内容：classId 决定文案（取消 / 撤回） */
class MainActivityLambda45(private val colors: AceColors, private val classId: Byte) {
    val content: @Composable RowScope.() -> Unit = {
        when (classId.toInt()) {
            0 -> Text("取消", color = colors.ink2)
            else -> Text("撤回", color = colors.bad)
        }
    }
}
