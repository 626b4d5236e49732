package com.vallenix.hongguo.ui

import androidx.compose.ui.graphics.Color

/** 配色：AceTheme 按深浅色提供的一组颜色。 */
data class AceColors(
    val bg: Color,
    val surface: Color,
    val surface2: Color,
    val ink: Color,
    val ink2: Color,
    val ink3: Color,
    val line: Color,
    val prime: Color,
    val onPrime: Color,
    val primeContainer: Color,
    val onPrimeContainer: Color,
    val ok: Color,
    val bad: Color,
    val blue: Color,
    val amber: Color,
)
