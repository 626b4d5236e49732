/*
 * Runs a circular reveal when the app theme changes. ThemeRevealHost offers a trigger through
 * LocalThemeRevealAction. When the target darkness differs, it sets revealTo, calls the caller's
 * applyTheme, and animates progress from 0 to 1. Meanwhile an overlay drawn with the new theme is
 * clipped to a growing circle over a base layer that keeps the old theme. The circle's centre is a
 * point that callers may put into the holder from LocalThemeRevealOrigin, shifted by the Host's
 * root position, or else the Host's centre. revealLog appends timestamped lines to a file in
 * filesDir.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import kotlinx.coroutines.launch

// ===== Theme reveal static / bridge =====

/**
 * 主题切换的圆形 reveal：新主题从洞心以圆形向外展开。
 *
 * 洞心由调用方写入 [MutableStateHolder]；未写入时退回 Host 的 bounds 中心。
 */
internal val LocalThemeRevealOrigin =
    staticCompositionLocalOf { MutableStateHolder() }

/**
 * 调用方走 LocalThemeRevealAction.current 触发 reveal。
 */
internal val LocalThemeRevealAction =
    staticCompositionLocalOf<ThemeRevealAction> { { _, _ -> } }

/**
 * The Boolean is the target dark flag. The function is the caller's step that actually switches
 * the theme, which the Host calls either at once or at the start of a reveal.
 */
typealias ThemeRevealAction = (Boolean, () -> Unit) -> Unit

@Composable
internal fun ThemeRevealHost(
    isDark: Boolean,
    mode: AppPrefs.ThemeMode,
    content: @Composable (Boolean, AppPrefs.ThemeMode) -> Unit,
) {
    // reveal 进度 0→1，半径 = maxRadius * progress
    val progress = remember { androidx.compose.animation.core.Animatable(0f) }
    // null = 没在 reveal；非 null = 目标主题是否为暗
    val revealTo = remember { androidx.compose.runtime.mutableStateOf<Boolean?>(null) }
    // reveal 期间锁定的目标 ThemeMode
    val modeState = remember { androidx.compose.runtime.mutableStateOf(mode) }
    // 洞心：已换算到 Host 内坐标（origin - rootOffset）
    val originState = remember { androidx.compose.runtime.mutableStateOf(Offset.Zero) }
    // Written by onGloballyPositioned below and read when a reveal starts, so a trigger before the
    // first layout sees zero offset and size and centres the circle on (0, 0).
    val rootOffsetState = remember { androidx.compose.runtime.mutableStateOf(Offset.Zero) }
    val sizeState = remember { androidx.compose.runtime.mutableStateOf(androidx.compose.ui.unit.IntSize.Zero) }
    // reveal 进行中为 true，期间忽略新的触发；结束时在 finally 内复位。
    val busy = remember { androidx.compose.runtime.mutableStateOf(false) }
    // This instance is provided to descendants through LocalThemeRevealOrigin, which is how a
    // caller's point reaches the reveal.
    val originHolder = remember { MutableStateHolder() }

    // reveal 期间底层显示旧主题（!revealTo）；否则直接取 isDark。
    val dark = if (revealTo.value != null) !revealTo.value!! else isDark

    // reveal 触发：调用方通过 LocalThemeRevealAction 调用
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = rememberCoroutineScope()
    val reveal: ThemeRevealAction = { toDark, applyTheme ->
        if (!busy.value) {
            // When the theme already matches the target, only the apply call runs and no overlay
            // is shown.
            if (toDark == isDark) {
                applyTheme()
            } else {
                busy.value = true
                // Captures the mode from before applyTheme, so the base layer keeps the old mode
                // while the overlay receives the new one.
                modeState.value = mode
                // 洞心：取调用方写入的点并清空；否则退回 bounds 中心。
                val packed = originHolder.value
                // A caller's point is expected in root coordinates; subtracting the Host's root
                // position makes it Host-local. The bounds centre is Host-local already.
                val origin = packed?.minus(rootOffsetState.value) ?: Offset(sizeState.value.width / 2f, sizeState.value.height / 2f)
                // Cleared so a later trigger without a new point falls back to the centre; for
                // example, a point (150, 300) with the Host at (0, 100) in the root gives origin
                // (150, 200).
                originHolder.value = null
                originState.value = origin
                revealLog(context, "reveal from=$isDark to=$toDark origin=${originState.value}")
                scope.launch {
                    try {
                        // Progress stays at 1 after an earlier reveal, so snapping first keeps the
                        // overlay from appearing fully open.
                        progress.snapTo(0f)
                        // Set before applyTheme so that when isDark flips, dark still resolves to
                        // the old theme through !revealTo.
                        revealTo.value = toDark
                        applyTheme()
                        // 等待下一帧再开始展开动画。
                        withFrameNanos { }
                        progress.animateTo(1f, androidx.compose.animation.core.tween(
                            durationMillis = 860,
                            easing = androidx.compose.animation.core.CubicBezierEasing(0.22f, 0f, 0.12f, 1f),
                        ))
                    } finally {
                        // Placed in finally so cancellation or an exception from applyTheme still
                        // removes the overlay and re-enables triggers.
                        revealTo.value = null
                        busy.value = false
                        revealLog(context, "reveal done")
                    }
                }
            }
        }
    }
    // The size and root position recorded here feed the origin computation at the next trigger.
    androidx.compose.foundation.layout.Box(
        androidx.compose.ui.Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                rootOffsetState.value = coordinates.positionInRoot()
                sizeState.value = coordinates.size
            },
        contentAlignment = Alignment.TopStart,
    ) {
    androidx.compose.runtime.CompositionLocalProvider(
        LocalThemeRevealOrigin provides originHolder,
        LocalThemeRevealAction provides reveal,
    ) {
        // 底层：旧主题；reveal 时上层 overlay 显示新主题，按 progress 圆形展开。
        content(dark, if (revealTo.value != null) modeState.value else mode)
        revealTo.value?.let { toDark ->
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier
                    .fillMaxSize()
                    // reveal 期间 overlay 吃掉所有 pointer event（scroll/tap）。
                    .pointerInput(Unit) {
                        // The loop ends only when the overlay leaves composition, which happens
                        // once revealTo returns to null.
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent(
                                    androidx.compose.ui.input.pointer.PointerEventPass.Main)
                                event.changes.forEach { it.consume() }
                            }
                        }
                    }
                    .graphicsLayer {
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        val origin = originState.value
                        // 覆盖整个区域所需的半径：洞心到最远角的距离。
                        val outerRadius = maxOf(
                            kotlin.math.hypot(origin.x, origin.y),
                            kotlin.math.hypot(size.width - origin.x, origin.y),
                            kotlin.math.hypot(origin.x, size.height - origin.y),
                            kotlin.math.hypot(size.width - origin.x, size.height - origin.y),
                        )
                        val pct = progress.value.coerceIn(0f, 1f)
                        // For origin (100, 200) in a 400×800 Host, the corner distances are 223.6,
                        // 360.6, 608.3 and 670.8, so outerRadius is 670.8 and progress 0.5 gives r
                        // of about 335.4.
                        val r = outerRadius * pct
                        val hole = Path().apply { addOval(Rect(center = origin, radius = r)) }
                        // Nothing is drawn outside the circle, so the base layer with the old
                        // theme shows through there.
                        clipPath(hole) {
                            this@drawWithContent.drawContent()
                        }
                    },
            ) {
                // The overlay uses the live mode, which already reflects applyTheme, unlike the
                // locked mode given to the base layer.
                content(toDark, mode)
            }
        }
    }
    }
}

/** reveal 调试日志：写入 filesDir/reveal.log。 */
fun revealLog(context: Context, msg: String) {
    // Each call appends to the file, and any Throwable is swallowed, so logging cannot break the
    // reveal.
    try {
        java.io.File(context.filesDir, "reveal.log").appendText(
            java.text.SimpleDateFormat("HH:mm:ss.SSS", java.util.Locale.US)
                .format(java.util.Date()) + " " + msg + "\n",
        )
    } catch (_: Throwable) {}
}
