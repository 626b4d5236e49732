/*
 * Defines a light and a dark AceColors palette and a theme that picks one by a flag, copies eleven
 * of its colors into a Material3 scheme, and provides the full palette through LocalAceColors.
 * Content inside AceTheme reads standard roles from MaterialTheme and any palette field from
 * LocalAceColors.current.
 */
package com.vallenix.hongguo.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// —— 配色 ——
val AceLight = AceColors(
    Color(0xFFF7F7F7), Color(0xFFFAFAFA), Color(0xFFF2F2F2),
    Color(0xFF070707), Color(0xFF313131), Color(0xFF6F6F6F),
    Color(0xFFE4E4E4), Color(0xFF4DD778), Color(0xFF06301A),
    Color(0xFFDFFAE4), Color(0xFF0B3D22), Color(0xFF1B7F3B),
    Color(0xFFC0281F), Color(0xFF1565C0), Color(0xFFB26A00)
)

/**
 * Shares its eighth and ninth colors with AceLight, while the other thirteen differ.
 */
val AceDark = AceColors(
    Color(0xFF0A0A0A), Color(0xFF141414), Color(0xFF1C1C1C),
    Color(0xFFF5F5F5), Color(0xFFB4B4B4), Color(0xFF8A8A8A),
    Color(0xFF2A2A2A), Color(0xFF4DD778), Color(0xFF06301A),
    Color(0xFF14401F), Color(0xFFC8F5D4), Color(0xFF3DDC6B),
    Color(0xFFFF5A4E), Color(0xFF4E9BE8), Color(0xFFFFC107)
)

/**
 * Because this is a static local, readers outside any AceTheme get AceDark, and a change to the
 * provided palette recomposes the whole provided subtree rather than only the readers.
 */
val LocalAceColors = staticCompositionLocalOf { AceDark }

// 按深浅色选取 AceColors，映射为 Material3 配色方案，并通过 LocalAceColors 提供给子树
@Composable
fun AceTheme(
    dark: Boolean,
    content: @Composable () -> Unit
) {
    val c = if (dark) AceDark else AceLight
    val prime = c.prime; val primeContainer = c.primeContainer
    val onPrime = c.onPrime; val onPrimeContainer = c.onPrimeContainer
    val bg = c.bg; val ink = c.ink
    val surface = c.surface; val surface2 = c.surface2
    val ink2 = c.ink2; val line = c.line
    // Both branches pass the same mapping and only the base function differs, so Material roles
    // not listed here, such as secondary, keep that base's light or dark defaults.
    val scheme = if (dark) darkColorScheme(
        primary = prime,
        onPrimary = onPrime,
        primaryContainer = primeContainer,
        onPrimaryContainer = onPrimeContainer,
        background = bg,
        onBackground = ink,
        surface = surface,
        onSurface = ink,
        surfaceVariant = surface2,
        onSurfaceVariant = ink2,
        error = c.bad,
        outline = line
    ) else lightColorScheme(
        primary = prime,
        onPrimary = onPrime,
        primaryContainer = primeContainer,
        onPrimaryContainer = onPrimeContainer,
        background = bg,
        onBackground = ink,
        surface = surface,
        onSurface = ink,
        surfaceVariant = surface2,
        onSurfaceVariant = ink2,
        error = c.bad,
        outline = line
    )
    // Providing c here lets content read every AceColors field, not only the eleven mapped into
    // the scheme.
    CompositionLocalProvider(LocalAceColors provides c) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
