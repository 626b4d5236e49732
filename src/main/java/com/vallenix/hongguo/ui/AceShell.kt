/*
 * Wraps screen content in a Miuix theme and picks the navigation chrome from the window shape: a
 * side NavigationRail when the available width exceeds the height, and a bottom NavigationBar
 * otherwise. Both navigators walk AceTab.entries and highlight the entry equal to tab. They only
 * report clicks through onSelect, so the caller owns the selection and must pass the new tab back
 * in before the highlight moves.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.basic.NavigationBar
import top.yukonga.miuix.kmp.basic.NavigationBarItem
import top.yukonga.miuix.kmp.basic.NavigationRail
import top.yukonga.miuix.kmp.basic.NavigationRailItem
import top.yukonga.miuix.kmp.basic.NavigationRailState
import top.yukonga.miuix.kmp.basic.NavigationRailValue
import top.yukonga.miuix.kmp.theme.MiuixTheme
import top.yukonga.miuix.kmp.theme.ThemeController

/**
 * Cubic Bezier with control points (0.25, 1.0) and (0.5, 1.0). The curve gets close to its end
 * value early and then flattens out, and since neither y value exceeds 1 it never overshoots.
 */
val AceMotionEase = CubicBezierEasing(0.25f, 1.0f, 0.5f, 1.0f)

// ═══════════════════════════════════════════════════════════════════════════
//  AceShell —— 宽窗 → 侧边 NavigationRail；窄窗 → 底栏 NavigationBar
// ═══════════════════════════════════════════════════════════════════════════

@Composable
fun AceShell(
    tab: AceTab,
    onSelect: (AceTab) -> Unit,
    isDark: Boolean,
    content: @Composable () -> Unit,
) {
    // Saved through NavigationRailState.Saver, so an expanded or collapsed rail survives
    // recreation. Collapsed is only the value used the first time.
    val state = rememberSaveable(saver = NavigationRailState.Saver) {
        NavigationRailState(NavigationRailValue.Collapsed)
    }
    // 主题控制器随 isDark 重建
    val controller = remember(isDark) { ThemeController(isDark = isDark) }
    MiuixTheme(controller = controller) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // The comparison is strict: 800×400 dp gives a rail, 400×800 dp gives a bottom bar,
            // and a square window also gets the bottom bar.
            val wide = maxWidth > maxHeight
            Row(Modifier.fillMaxSize()) {
                AnimatedVisibility(visible = wide) {
                    // Status-bar padding keeps the rail items below the system bar; the bottom bar
                    // gets no inset here.
                    Column(Modifier.windowInsetsPadding(WindowInsets.statusBars)) {
                        NavigationRail(state = state) {
                            AceTab.entries.forEach { t ->
                                NavigationRailItem(
                                    selected = t == tab,
                                    onClick = { onSelect(t) },
                                    icon = t.icon,
                                    label = t.label,
                                )
                            }
                        }
                    }
                }
                Column(Modifier.weight(1f)) {
                    // The weighted Box takes all the height left after the bottom bar, so the bar
                    // stays on screen however tall the content wants to be.
                    Box(Modifier.weight(1f)) {
                        content()
                    }
                    // This is the opposite condition of the rail, so once the animations settle
                    // exactly one navigator is shown.
                    AnimatedVisibility(visible = !wide) {
                        NavigationBar {
                            AceTab.entries.forEach { t ->
                                NavigationBarItem(
                                    selected = t == tab,
                                    onClick = { onSelect(t) },
                                    icon = t.icon,
                                    label = t.label,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
