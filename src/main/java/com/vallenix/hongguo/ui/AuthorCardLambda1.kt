/*
 * Builds the centred author badge: a 96dp rounded avatar tile ringed by stacked strokes, the name
 * with a blinking caret, a tagline, an online line led by a pulsing dot, and three label/value
 * rows. Every colour comes from the passed theme. Its mono flag switches the three text blocks
 * here to a monospace font and changes two of the three avatar stroke colours.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 作者名片：头像、名字与闪烁光标、简介、在线状态和几行信息。 */
@Composable
internal fun AuthorPageBadgeSection(theme: AuthorTheme) {
    Column(
        Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(96.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(theme.panel2)
                .drawWithCache {
                    // In mono mode the thin strokes use panel2 and muted; otherwise both use bg.
                    val glowColor2 = if (theme.mono) theme.panel2 else theme.bg
                    val outlineColor = theme.muted
                    val outlineColor2 = if (theme.mono) outlineColor else theme.bg
                    onDrawBehind {
                        // Each Stroke is centred on the tile's edge and the clip removes its outer
                        // half; later rects paint over earlier ones, so draw order decides what
                        // stays visible.
                        drawRect(
                            color = glowColor2,
                            style = Stroke(width = 3f, miter = 0f, join = StrokeJoin.Round),
                        )
                        // Widths are raw pixels, not dp. The 66px stroke leaves a 33px muted band
                        // inside the clip, so at density 3 the 288px tile keeps a 222px panel2
                        // centre.
                        drawRect(
                            color = outlineColor,
                            style = Stroke(width = 66f, miter = 0f, join = StrokeJoin.Round),
                        )
                        // Drawn last, this 3px stroke leaves a 1.5px line along the tile's outer
                        // edge, on top of the muted band.
                        drawRect(
                            color = outlineColor2,
                            style = Stroke(width = 3f, miter = 0f, join = StrokeJoin.Round),
                        )
                    }
                },
        )

        Spacer(Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "NOVA",
                color = theme.nameColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif,
            )
            // The caret sits right after the name in the same vertically centred row, so it trails
            // the last letter.
            BlinkingCaret(theme)
        }
        Spacer(Modifier.height(2.dp))
        Text(
            "全栈开发者 · 独立作者",
            color = theme.muted,
            fontSize = 12.5.sp,
            fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif,
        )

        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot and the status text share one centred line, with a fixed 7dp gap between
            // them.
            PulseDot(theme)
            Spacer(Modifier.size(7.dp))
            Text(
                "在线 · 正在写一个不该写的 side project",
                color = theme.muted,
                fontSize = 12.sp,
                fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif,
            )
        }

        Spacer(Modifier.height(12.dp))
        MetaRow(theme, "坐标", "东八区 / UTC+8")
        MetaRow(theme, "武器", "Kotlin · Compose · Miuix · LSPosed · 逆向分析")
        // Only this last row passes a trailing true to MetaRow; the other two leave that argument
        // out.
        MetaRow(theme, "状态", "可接单 · 可闲聊", true)
    }
}
