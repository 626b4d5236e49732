/*
 * Provides composable content for two rows, chosen by classId: 0 renders a network opt-in toggle
 * whose subtitle switches with checked, and 1 renders the age check card. Both rows share the
 * stored checked value and onChange callback.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

/**
 * Composable content: [classId] 0 draws the network opt-in toggle row, 1 the age check card.
 */
class ScreensLambda37 private constructor(
  private val onChange: (Boolean) -> Unit,
  private val checked: Boolean,
  private val classId: Byte,
) : (Any?, Any?) -> Any? {
    constructor(onChange: (Boolean) -> Unit, checked: Boolean) : this(onChange, checked, 0.toByte())

    /**
     * The changed argument is not stored. Only this parameter order, with checked before onChange,
     * selects classId 1.
     */
    constructor(checked: Boolean, onChange: (Boolean) -> Unit, changed: Int) : this(onChange, checked, 1.toByte())

    private val networkToggleRow: (GapComposer, Int) -> Unit =
        { composer, changed ->
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                AppPrefs.ToggleRow(
                    "允许联网",
                    if (checked) {
                        "已开启：参与共享评价库（提交与查看他人标签）"
                    } else {
                        "已关闭：纯本地模式，不发任何网络请求"
                    },
                    checked,
                    onChange,
                    false,
                    composer,
                    24582,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

    private val ageCheckCard: (GapComposer, Int) -> Unit =
        { composer, _ -> AgeCheckCard(checked, onChange, composer, Updater.updateChangedFlags(1)) }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (classId.toInt()) {
            0 -> networkToggleRow(p1 as GapComposer, p2 as Int)
            else -> ageCheckCard(p1 as GapComposer, p2 as Int)
        }
}
