// Stand-in for the miuix Compose library (top.yukonga.miuix.kmp), which no registry here serves:
// only the members this project calls, drawn with Compose foundation and material3.
package top.yukonga.miuix.kmp.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** Holds whether the miuix theme below it is dark. */
class ThemeController(val isDark: Boolean = false)

val LocalThemeController = staticCompositionLocalOf { ThemeController() }

/** Provides the controller to the miuix components below; colours come from the enclosing MaterialTheme. */
@Composable
fun MiuixTheme(controller: ThemeController = ThemeController(), content: @Composable () -> Unit) {
    // Only the controller is provided here, unlike miuix's MiuixTheme, which also provides its own
    // colour scheme.
    CompositionLocalProvider(LocalThemeController provides controller, content = content)
}
