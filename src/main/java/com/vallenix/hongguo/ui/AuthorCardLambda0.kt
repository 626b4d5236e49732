/*
 * Lays out the author page as a full-size box painted in the theme colours, holding a column with
 * the title bar above the card grid. The theme lives in a MutableState owned by the caller, and
 * the title bar writes a new theme back into it.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush

/** 作者页主体：铺满背景，顶部标题栏，其下为卡片网格。 */
@Composable
internal fun AuthorPageBody(themeState: MutableState<AuthorTheme>) {
    val theme = themeState.value
    Box(
        Modifier
            .fillMaxSize()
            .background(theme.bg)
            .drawWithCache {
                val wash = Brush.verticalGradient(listOf(theme.panel2, theme.bg))
                // This rect fills the whole box, so the wash covers the plain bg fill applied
                // earlier in the modifier chain.
                onDrawBehind { drawRect(wash) }
            },
    ) {
        Column(Modifier.fillMaxSize()) {
            AuthorTitleBar(theme) { themeState.value = it }
            AuthorGrid()
        }
    }
}
