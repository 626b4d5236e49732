/*
 * Shows a block of key-value rows built from an AceUiState, choosing the block by classId. Each
 * call casts its first argument to the composer and its second to the change flags. It then either
 * emits rows through AppPrefs.KeyValueRow_et4H_rQ or tells the composer to skip the group. Cases 0
 * and 1 emit the same four rows from the state's counts and tag version. Every other value emits
 * four rows whose first label and tint both follow the state's activation ordinal.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.ui.graphics.Color

/**
 * Composable content for the status key-value rows; [classId] 0 and 1 show the library
 * statistics, any other value shows the activation and module details.
 */
class ScreensLambda49(
    val state: AceUiState,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a GapComposer and p2 a boxed Int, or the casts in each branch throw
     * ClassCastException before any row is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val classId = this.classId
        val unit = Unit
        // The Byte is widened to Int, so any negative value or any value above 1 takes the else
        // branch.
        when (classId.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The first argument is false only when the low two flag bits equal 2. For changed
                // = 2 the composer decides and may skip. For changed = 0 or 1 the argument is
                // true, so the rows are emitted.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Each count is shown as its toString text, with the unit passed as a separate
                    // argument.
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "共享库",
                        state.libraryCount.toString(),
                        null,
                        "部",
                        false,
                        composer,
                        27654,
                        4
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "我的提交",
                        state.contributed.toString(),
                        null,
                        "条",
                        false,
                        composer,
                        27654,
                        4
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "参与过的剧",
                        state.participatedSeries.toString(),
                        null,
                        "部",
                        false,
                        composer,
                        27654,
                        4
                    )
                    // The tag version gets a hash prefix and no unit, so a version of 7 shows as
                    // #7.
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "标签版本",
                        "#" + state.tagVersion,
                        null,
                        null,
                        false,
                        composer,
                        24582,
                        12
                    )
                } else {
                    // When skipped, the rows from the previous composition stay in place.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // This branch repeats case 0 argument for argument, so an edit to one case has to be
            // copied to the other to keep them identical.
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "共享库",
                        state.libraryCount.toString(),
                        null,
                        "部",
                        false,
                        composer,
                        27654,
                        4
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "我的提交",
                        state.contributed.toString(),
                        null,
                        "条",
                        false,
                        composer,
                        27654,
                        4
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "参与过的剧",
                        state.participatedSeries.toString(),
                        null,
                        "部",
                        false,
                        composer,
                        27654,
                        4
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "标签版本",
                        "#" + state.tagVersion,
                        null,
                        null,
                        false,
                        composer,
                        24582,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val activationOrdinal =
                        state.activation.ordinal
                    // Ordinals 0, 1 and 2 each map to a label. Any further ordinal throws
                    // NoWhenBranchMatchedException before any row of this branch is emitted.
                    val activationLabel: String = when (activationOrdinal) {
                        0 -> "已激活"
                        1 -> "已启用 · 等待宿主重启"
                        2 -> "未激活"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The palette is read from the LocalAceColors composition local, so the tint
                    // follows whatever palette the enclosing composition provides.
                    val colors = composer.consume(LocalAceColors)
                    // The ordinal order is the same as for the label, so label and tint stay
                    // paired: for example, ordinal 1 gets the second label with colors.amber.
                    val activationTint: Long = when (state.activation.ordinal) {
                        0 -> colors.ok
                        1 -> colors.amber
                        2 -> colors.bad
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The palette holds colors as Long values, which are converted to ULong to
                    // build the Color. Only this row passes a tint; the other rows pass null.
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "激活状态",
                        activationLabel,
                        Color(activationTint.toULong()),
                        null,
                        false,
                        composer,
                        24582,
                        8
                    )
                    // Module version, framework and scope are passed as strings straight from the
                    // state, with no unit.
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "模块版本",
                        state.moduleVersion,
                        null,
                        null,
                        false,
                        composer,
                        24582,
                        12
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "运行框架",
                        state.framework,
                        null,
                        null,
                        false,
                        composer,
                        24582,
                        12
                    )
                    AppPrefs.KeyValueRow_et4H_rQ(
                        "作用域",
                        state.scope,
                        null,
                        null,
                        false,
                        composer,
                        24582,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                // Unit is returned whether the rows were emitted or skipped.
                return unit
            }
        }
    }
}
