/*
 * Composable body for a settings section that branches on classId. Id 0 gives a remembered
 * ScreensLambda2, built with the same four callbacks and id 8, to one AppPrefs.AceCard. Every
 * other id emits four AppPrefs.SettingRow entries, wired to callback0 through callback3 in that
 * order. So the callbacks pass unchanged from this instance into the nested lambda. Both branches
 * ask the composer whether to run, skip the group if not, and return Unit.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt

class ScreensLambda17(
    private val callback0: (() -> Unit),
    private val callback1: (() -> Unit),
    private val callback2: (() -> Unit),
    private val callback3: (() -> Unit),
    private val classId: kotlin.Byte
) : kotlin.Function3<Any, Any, Any, Any> {
    // classId 0 renders the "other" card, any other id renders its four setting rows
    override operator fun invoke(
        scope: Any,
        composerArg: Any,
        changedArg: Any
    ): Any {
        when (classId) {
            0.toByte() -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // forceBit is bit 0 of the changed mask. shouldRun is false only when bit 4 is set
                // and bit 0 is clear. For example, changed 16 gives 16 and 0x11 = 16, so shouldRun
                // is false; 17 gives 17 and 0 gives 0, so both of those run.
                val forceBit: Int = 1 and changed
                val shouldRun: Boolean = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, forceBit)) {
                    // The lambda is remembered under a fixed key, so this slot keeps the nested
                    // lambda across recompositions instead of building a new one each pass.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -114067341,
                        com.vallenix.hongguo.ui.ScreensLambda2(
                            callback0 = callback0,
                            callback1 = callback1,
                            callback2 = callback2,
                            callback3 = callback3,
                            classId = 8.toByte()
                        ),
                        composer
                    )
                    AppPrefs.AceCard(
                        null,
                        "其他",
                        null,
                        null,
                        null,
                        false,
                        false,
                        content,
                        composer,
                        100663344,
                        253
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                val forceBit: Int = 1 and changed
                val shouldRun: Boolean = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, forceBit)) {
                    // Each row gets one callback as its action, so this order decides which title
                    // triggers which callback.
                    AppPrefs.SettingRow(null, "加入 QQ 群聊", null, false, false, callback0, composer, 48, 61)
                    AppPrefs.SettingRow(null, "特别鸣谢", null, false, false, callback1, composer, 48, 61)
                    AppPrefs.SettingRow(null, "作者", null, false, false, callback2, composer, 48, 61)
                    AppPrefs.SettingRow(null, "其他", null, false, false, callback3, composer, 196656, 29)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
        }
    }
}
