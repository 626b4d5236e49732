/*
 * Tabs for the shell. AceApp keeps the selection as an ordinal, so reordering entries changes
 * which tab a saved index opens. Each icon is one filled path in a 24-unit viewport.
 */
package com.vallenix.hongguo.ui

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** 主界面的标签页：AceShell 按声明顺序排成底栏或侧栏。 */
enum class AceTab(val label: String, val icon: ImageVector) {
    HOME("首页", placeholderIcon("home") { moveTo(12f, 3f); lineTo(21f, 11f); lineTo(21f, 21f); lineTo(3f, 21f); lineTo(3f, 11f); close() }),
    TAGS("标签", placeholderIcon("tags") { moveTo(3f, 3f); lineTo(13f, 3f); lineTo(21f, 12f); lineTo(13f, 21f); lineTo(3f, 21f); close() }),
    SETTINGS("设置", placeholderIcon("settings") {
        // The arc ends 0.01 units left of its start because an arc whose end point equals its
        // start draws nothing. The large-arc flag carries it almost all the way round, giving a
        // filled circle of radius 9 centred near (12, 12).
        moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close()
    }),
}

// 占位图标：每个图标一个实心形状
internal fun placeholderIcon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(androidx.compose.ui.graphics.Color.Black), pathBuilder = shape).build()
