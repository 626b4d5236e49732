/*
 * Renders an AceToastHost's list as a centred column. Each toast animates in once, waits its
 * duration, then removes itself from host.visible, which drops it from the next recomposition.
 * MessageIcon gives each AceToastType a coloured dot.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

internal val MSG_GAP = 8.dp
internal val MSG_GAP_ICON = 8.dp
internal val MSG_MAX_W = 360.dp
internal val MSG_SHAPE = RoundedCornerShape(12.dp)
internal val MSG_TEXT_COLOR = Color(0xFF1F1F1F)

// 提示类型图标：每种类型一个实心圆点
@Composable
internal fun MessageIcon(type: AceToastType) {
    // The when covers every AceToastType, so adding a type will not compile until it gets a colour
    // here.
    val color = when (type) {
        AceToastType.SUCCESS -> Color(0xFF1B7F3B)
        AceToastType.ERROR -> Color(0xFFC0281F)
        AceToastType.WARNING -> Color(0xFFB26A00)
        AceToastType.INFO -> Color(0xFF1565C0)
        AceToastType.LOADING -> Color(0xFF6F6F6F)
    }
    Box(Modifier.size(16.dp).clip(CircleShape).background(color))
}

// 全局轻提示列表：新提示自下方滑入，到时自动消失，点一下即确认
@Composable
internal fun AceToasts(host: AceToastHost, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        @Suppress("UNCHECKED_CAST")
        for (toast in (host.visible as List<AceToast>).toList()) {
            // Keying by id keeps each toast's remembered animation and closing state with that
            // toast when earlier toasts leave.
            key(toast.id) {
                // The state starts at false with a target of true, so AnimatedVisibility plays the
                // enter animation on first composition instead of appearing instantly.
                val shown = remember { MutableTransitionState(false).apply { targetState = true } }
                val closing = remember { mutableStateOf(false) }
                // The effect is keyed on id and rev, so a change of rev restarts the timer. For
                // example, with a duration of 2500 ms, the toast leaves 2500 ms after its last
                // change.
                LaunchedEffect(toast.id, toast.rev) {
                    delay(toast.durationMs)
                    // closing is set just before the removal, which takes the toast out of the
                    // column on the next recomposition.
                    closing.value = true
                    host.visible.remove(toast)
                }
                // The toast enters from half its own height below while fading in.
                AnimatedVisibility(shown, enter = fadeIn() + slideInVertically { it / 2 }, exit = fadeOut()) {
                    ToastItemBody(toast, host, closing)
                }
            }
        }
    }
}
