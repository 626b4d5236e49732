/*
 * Supplies the body of a lazy-list item, chosen by classId: 0 renders a status card whose two
 * flags and two texts follow state.activation, and any other value renders a titled card whose
 * inner content is built from the same state and callback. Each branch casts its arguments in the
 * list-item order of scope, composer and changed flags, then either composes or skips the whole
 * group.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt

/**
 * Lazy-list item content. [classId] 0 draws the activation status card, any other value the sync card.
 */
class ScreensLambda31(private val state: AceUiState, private val function: () -> Unit, private val classId: Byte) :
    (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId.toInt()) {
        0 -> {
            p1 as LazyItemScopeImpl
            val composer = p2 as GapComposer
            val changed = p3 as Int
            // The body runs unless the masked flags equal 16. For example, changed = 16 masks to
            // 16 and lets the composer skip if it can, while changed = 17 masks to 17 and forces
            // composition.
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                // ACTIVE sets only the first flag and STALE only the second. Any other activation
                // value falls through to the third title and subtitle.
                AppPrefs.StatusCard(state.activation == AppPrefs.Activation.ACTIVE, state.activation == AppPrefs.Activation.STALE, when (state.activation) {
                            AppPrefs.Activation.ACTIVE -> "已激活"
                            AppPrefs.Activation.STALE -> "已启用 · 等待宿主重启"
                            else -> "未激活"
                        }, when (state.activation) {
                            AppPrefs.Activation.ACTIVE -> "宿主正在运行，标签展示生效"
                            AppPrefs.Activation.STALE -> "已启用，但宿主还没重新打开"
                            else -> "尚未在宿主中运行"
                        }, function, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            p1 as LazyItemScopeImpl
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                AppPrefs.AceCard(
                    null, "同步", null, null, null, false, false,
                    Expect_jvmKt.rememberComposableLambda(
                        -1795321523, ScreensLambda0(state, function), composer
                    ),
                    composer, 100663344, 253
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
