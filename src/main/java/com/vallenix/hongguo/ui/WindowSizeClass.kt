/*
 * Buckets a window width into three classes and exposes the current class to Compose through
 * LocalWindowSizeClass. Example: 599.dp gives COMPACT_PHONE, 600.dp gives MEDIUM, and 840.dp gives
 * EXPANDED.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 窗口宽度分级：AceApp 按窗口宽度提供，首启向导据此选手机版或双栏版。 */
enum class WindowSizeClass {
    COMPACT_PHONE, MEDIUM, EXPANDED;

    companion object {
        fun of(width: Dp): WindowSizeClass = when {
            width < 600.dp -> COMPACT_PHONE
            width < 840.dp -> MEDIUM
            else -> EXPANDED
        }
    }
}

/**
 * Without a provider, readers get COMPACT_PHONE.
 */
val LocalWindowSizeClass = staticCompositionLocalOf { WindowSizeClass.COMPACT_PHONE }
