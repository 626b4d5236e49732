package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 应用根：外壳（底栏 / 侧栏）+ 当前标签页
@Composable
internal fun AceApp(
    dark: Boolean,
    themeMode: AppPrefs.ThemeMode,
    onThemeModeChange: (AppPrefs.ThemeMode) -> Unit,
    pageState: MutableState<Int>,
) {
    val c = LocalAceColors.current
    val tab = AceTab.entries[pageState.value]
    Box(Modifier.fillMaxSize().background(c.bg)) {
        AceShell(tab = tab, onSelect = { pageState.value = it.ordinal }, isDark = dark) {
            AnimatedContent(targetState = tab, label = "tabNav") { t ->
                Box(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
                    Text(t.label, color = c.ink, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
