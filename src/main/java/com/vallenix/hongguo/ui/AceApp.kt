package com.vallenix.hongguo.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallenix.hongguo.AceNetFunction

// 应用根：外壳（底栏 / 侧栏）+ 当前标签页 + 全局轻提示
@Composable
internal fun AceApp(
    dark: Boolean,
    themeMode: AppPrefs.ThemeMode,
    onThemeModeChange: (AppPrefs.ThemeMode) -> Unit,
    pageState: MutableState<Int>,
) {
    val c = LocalAceColors.current
    val host = remember { AceToastHost() }
    val tab = AceTab.entries[pageState.value]
    BoxWithConstraints(Modifier.fillMaxSize().background(c.bg)) {
        CompositionLocalProvider(LocalWindowSizeClass provides WindowSizeClass.of(maxWidth)) {
            AceShell(tab = tab, onSelect = { pageState.value = it.ordinal }, isDark = dark) {
                AnimatedContent(
                    targetState = tab,
                    transitionSpec = { AceNetFunction(25)(this) as ContentTransform },
                    label = "tabNav",
                ) { t ->
                    Box(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
                        Text(t.label, color = c.ink, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            AceToasts(host, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 96.dp))
        }
    }
}

/** 应用级动作：轻提示、回到主线程。 */
internal object AceApp {
    private val main = Handler(Looper.getMainLooper())

    fun onMain(action: () -> Unit) {
        main.post(action)
    }

    fun toast(host: AceToastHost, msg: String) {
        host.visible.add(AceToast(host.nextId++, null, AceToastType.INFO, msg, 2500L, 0))
    }
}
