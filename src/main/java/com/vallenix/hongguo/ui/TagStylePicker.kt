/*
 * Renders a tag-style picker: a radio list of TagStyles.ALL with a sliding indicator, plus a stage
 * that animates to a sample tag card for the selected style. TagStyleSection passes the same
 * selected id to StyleRadioGroup and StyleStage. A tap only calls onPick, so the caller must pass
 * the new id back in before anything changes on screen. StyleStage resolves the id to a Style and
 * hands it down through StylePreviewCard to TagBarPreview. TagBarPreview picks a Layout from
 * orientation and screen width and draws three TagRowPreview rows of ChipPreview chips. Apart from
 * remembered values and animation state, these functions keep no state.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallenix.hongguo.TagCatalog
import com.vallenix.hongguo.TagStyles
import kotlin.collections.take

/** Glider 缓动曲线（y 控制点 >1，产生过冲与回弹）。 */
val GliderEase = CubicBezierEasing(0.37f, 1.95f, 0.66f, 0.56f)

val PREVIEW_BACKDROP = Color(0xFF2B2F38) // 深灰底，衬托预览卡片

@Composable
fun StyleRadioGroup(
    all: List<TagStyles.Style>,
    selectedId: String,
    onSelect: (TagStyles.Style) -> Unit
) {
    val ui = LocalAceColors.current
    // An id that matches no style gives -1, which is clamped to 0. The glider then rests on the
    // first row, while no row is highlighted, because selected compares ids directly.
    val idx = all.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
    val itemH = 52.dp  // 每项行高
    // The glider's target offset is one row height per index, so index 2 targets 104dp. GliderEase
    // overshoots, so during the 500ms move the bar briefly passes the target row and springs back.
    val gliderPx by animateDpAsState(
        targetValue = itemH * idx, animationSpec = tween(500, easing = GliderEase), label = "styleGlider"
    )
    val primeColor = ui.prime
    // The track, the glider and the Column all start at the Box origin. The 6dp offset and the
    // 12dp shorter height leave 6dp free at both ends of the track, so three items give a 144dp
    // track. The 42dp glider sits at the top of its 52dp row.
    Box {
        // 竖线轨（贯穿，柔和低对比·与选中条区分层级）
        Box(
            Modifier.offset(0.dp, 6.dp).width(2.dp).height(itemH * all.size - 12.dp)
                .background(ui.line.copy(alpha = 0.6f), RoundedCornerShape(1.dp))
        )
        // 滑动指示条（画在竖线上，随选中项移动）
        Box(
            Modifier
                .offset(0.dp, gliderPx)
                .width(3.dp).height(42.dp)
                .background(primeColor, RoundedCornerShape(2.dp))
        )
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            all.forEach { s ->
                val selected = s.id == selectedId
                // 记住点击回调，避免每次重组重建 lambda
                val itemKey = remember(onSelect, s) { { onSelect(s) } }
                // The row height must equal itemH, because the glider moves in itemH steps and
                // would drift off the rows otherwise. The 18dp start padding keeps the label clear
                // of the 2dp track and the 3dp glider.
                Box(
                    Modifier.height(itemH).fillMaxWidth().clip(RoundedCornerShape(10.dp))
                        .background(if (selected) primeColor.copy(alpha = 0.08f) else Color.Transparent)
                        .clickable(onClick = itemKey)
                        .padding(start = 18.dp, end = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            s.label, fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                            color = if (selected) primeColor else ui.ink3
                        )
                        // The badge and its leading spacer appear only on the selected row, so the
                        // other rows stay label-only.
                        if (selected) {
                            Spacer(Modifier.width(8.dp))
                            Text(
                                "已选", fontSize = 10.sp, color = ui.onPrime, fontWeight = FontWeight.Medium,
                                modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(primeColor)
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun StyleStage(
    selectedId: String,
    isPortrait: Boolean,
    widthDp: Int
) {
    // The lookup reruns only when selectedId changes. AnimatedContent starts a transition whenever
    // the returned Style differs from the previous one.
    val targetStyle = remember(selectedId) { TagStyles.byId(selectedId) }
    val spec = tween<IntOffset>(420, easing = AceMotionEase)
    // The incoming card slides down from a third of its height above its place, while the outgoing
    // card slides down by a third of its height. Both fade over the same 420ms, so the swap reads
    // as one vertical motion.
    AnimatedContent(
        targetState = targetStyle,
        transitionSpec = remember(spec) {
            {
                (slideInVertically(spec) { -it / 3 } + fadeIn(tween(420))) togetherWith
                    (slideOutVertically(spec) { it / 3 } + fadeOut(tween(420)))
            }
        },
        label = "styleStage"
    ) { s -> StylePreviewCard(s, isPortrait, widthDp) }
}

/** 深色底衬的小预览卡片，内含标签条预览。 */
@Composable
fun StylePreviewCard(s: TagStyles.Style, isPortrait: Boolean, widthDp: Int) {
    Box(
        Modifier.wrapContentSize().clip(RoundedCornerShape(16.dp)).background(PREVIEW_BACKDROP)
            .padding(horizontal = 16.dp, vertical = 16.dp), contentAlignment = Alignment.TopStart
    ) {
        TagBarPreview(s, isPortrait, widthDp)
    }
}

@Composable
fun TagBarPreview(
    s: TagStyles.Style,
    isPortrait: Boolean,
    windowWidthDp: Int
) {
    // Narrow portrait is tested first. Any other width under 600dp, such as a landscape phone,
    // takes the second branch. At 600dp and above, the third layout is used whatever the
    // orientation. The width here is the screen width, not the space the preview is given.
    val layout = when {
        isPortrait && windowWidthDp < 600 -> TagStyles.Layout(2, 30, 4, 3, 1.0f)
        windowWidthDp < 600 -> TagStyles.Layout(3, 30, 5, 3, 1.0f)
        else -> TagStyles.Layout(4, 32, 6, 4, 1.1f)
    }
    // remember has no keys, so the samples are taken once per composition. take(2) returns fewer
    // items if a catalog list is shorter.
    val previewRecommend = remember { TagCatalog.RECOMMEND_REASONS.take(2) }
    val previewDislike = remember { TagCatalog.TAGS.take(2) }
    Column(
        Modifier
            .clip(RoundedCornerShape(s.cardRadiusDp.dp))
            .background(Color(s.cardBg))
            .then(if (s.cardBorderDp) Modifier.border(1.dp, Color(s.cardBorder), RoundedCornerShape(s.cardRadiusDp.dp)) else Modifier)
            .padding(horizontal = s.cardPadHDp.dp, vertical = s.cardPadVDp.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp), horizontalAlignment = Alignment.Start
    ) {
        // The dispute row reuses the recommend samples. The counts are fixed sample numbers paired
        // with the tags by position.
        TagRowPreview("推荐", previewRecommend, listOf(3, 3), s.colorRecommend, s, layout)
        TagRowPreview("不推荐", previewDislike, listOf(5, 4), s.colorDislike, s, layout)
        TagRowPreview("反驳", previewRecommend, listOf(4, 2), s.colorDispute, s, layout)
    }
}

@Composable
fun TagRowPreview(
    label: String,
    tags: List<String>,
    counts: List<Int>,
    rowColor: Int,
    s: TagStyles.Style,
    layout: TagStyles.Layout
) {
    // Only two tags are passed in, so the chip cap trims the row only when the layout allows fewer
    // than two.
    val display = tags.take(layout.oneRowMaxChips)
    Row(
        Modifier.height(layout.rowMinHeightDp.dp).padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.width(layout.barWidthDp.dp).height(18.dp).clip(RoundedCornerShape(2.dp)).background(Color(rowColor)))
        Spacer(Modifier.width(8.dp))
        Text(
            label, color = Color(rowColor), fontSize = 12.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(end = 7.dp)
        )
        display.forEachIndexed { i, t ->
            ChipPreview(t, counts.getOrElse(i) { 1 }, s, layout)
            // The gap goes only between chips, so the last chip has no trailing space.
            if (i != display.size - 1) Spacer(Modifier.width(layout.chipGapDp.dp))
        }
    }
}

@Composable
fun ChipPreview(text: String, count: Int, s: TagStyles.Style, layout: TagStyles.Layout) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text,
            modifier = Modifier
                .clip(RoundedCornerShape(s.chipRadiusDp.dp))
                .background(Color(s.chipBg))
                .then(if (s.chipBorderDp) Modifier.border(1.dp, Color(s.chipBorder), RoundedCornerShape(s.chipRadiusDp.dp)) else Modifier)
                .padding(horizontal = 9.dp, vertical = 4.dp),
            color = Color(s.chipTextOn), fontSize = 12.5.sp
        )
        // The count sits outside the chip's clipped background, in the style's variant ink colour.
        Text("×$count", color = Color(s.inkVariant), fontSize = 11.sp,
            modifier = Modifier.padding(start = 3.dp, end = 6.dp))
    }
}

/** 标签样式切换区：单选列表 + 预览舞台；宽度 ≥600dp 时左右并排，否则上下排列。 */
@Composable
fun TagStyleSection(tagStyleId: String, onPick: (TagStyles.Style) -> Unit) {
    // 以 LocalConfiguration 判断横竖屏；预览按屏幕宽度选取布局参数
    val configuration = LocalConfiguration.current
    // A square screen counts as portrait.
    val isPortrait = configuration.screenWidthDp <= configuration.screenHeightDp
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // maxWidth is this section's own width, which can differ from the screen width handed to
        // the preview. The side-by-side choice and the preview layout are therefore decided
        // separately.
        if (maxWidth >= 600.dp) {
            // 左列单选 ↔ 右侧预览同行·垂直居中；选区固定宽
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The list gets a fixed 228dp width, so the glider and the row backgrounds span
                // the same width whatever the labels are.
                Box(Modifier.width(228.dp), contentAlignment = Alignment.TopStart) { StyleRadioGroup(TagStyles.ALL, tagStyleId, onPick) }
                Spacer(Modifier.width(22.dp))
                // The stage takes the width left after the list and spacer. The fixed 260dp height
                // keeps the row from resizing while AnimatedContent swaps cards of different
                // sizes.
                Box(Modifier.weight(1f).height(260.dp), contentAlignment = Alignment.CenterStart) { StyleStage(tagStyleId, isPortrait, configuration.screenWidthDp) }
            }
        } else {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                StyleRadioGroup(TagStyles.ALL, tagStyleId, onPick)
                Spacer(Modifier.height(18.dp))
                // Stacked layout: the fixed 220dp height likewise keeps the list above from
                // shifting during a card swap, and the card is centred in that box.
                Box(Modifier.fillMaxWidth().height(220.dp), contentAlignment = Alignment.Center) { StyleStage(tagStyleId, isPortrait, configuration.screenWidthDp) }
            }
        }
    }
}
