/*
 * Sets up the activity's Compose content with a light/dark theme taken from a saved preference and
 * the system setting. The theme mode is read from the "ace" SharedPreferences once, turned into a
 * dark flag by AppPrefs.isDark, and passed through ThemeRevealHost into AceTheme and MiuixTheme
 * around AceApp. A theme change from AceApp goes to the reveal action together with its target
 * darkness, along with a callback that updates the state and saves the preference.
 */
package com.vallenix.hongguo.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import top.yukonga.miuix.kmp.theme.MiuixTheme
import top.yukonga.miuix.kmp.theme.ThemeController

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        FrameworkBridge.register()
        setContent {
            // 主题偏好只在首次组合时从 SharedPreferences 读取一次
            var themeMode by remember {
                // The match is by enum name, so a missing or unrecognized value falls back to
                // LIGHT.
                val saved = getSharedPreferences("ace", MODE_PRIVATE).getString("theme_mode", "") ?: ""
                mutableStateOf(
                    AppPrefs.ThemeMode.entries.firstOrNull { it.name == saved } ?: AppPrefs.ThemeMode.LIGHT
                )
            }
            val systemDark = isSystemInDarkTheme()
            val darkTheme = AppPrefs.isDark(themeMode, systemDark)
            // The page index starts at 0 and survives activity recreation; the Saver stores the
            // Int unchanged.
            val pageState = rememberSaveable(
                stateSaver = Saver<Int, Int>(save = { it }, restore = { it }),
            ) { mutableStateOf(0) }

            // The content uses the dark and mode that ThemeRevealHost passes back, not darkTheme
            // and themeMode directly.
            ThemeRevealHost(isDark = darkTheme, mode = themeMode) { dark, mode ->
                AceTheme(dark = dark) {
                    // Keyed on dark, so a new controller is built whenever darkness flips.
                    val controller = remember(dark) { ThemeController(isDark = dark) }
                    val revealAction = LocalThemeRevealAction.current
                    MiuixTheme(controller = controller) {
                        AceApp(
                            dark = dark,
                            themeMode = mode,
                            onThemeModeChange = { newMode ->
                                // 切换主题时先播放揭示动画，再更新状态并保存偏好
                                revealAction(AppPrefs.isDark(newMode, systemDark)) {
                                    themeMode = newMode
                                    // The key and enum name match the read above; apply() writes
                                    // asynchronously.
                                    getSharedPreferences("ace", MODE_PRIVATE).edit()
                                        .putString("theme_mode", newMode.name)
                                        .apply()
                                }
                            },
                            pageState,
                        )
                    }
                }
            }
        }
    }
}
