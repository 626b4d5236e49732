/*
 * Holds a spacing value, a target object and a composable content lambda, and replays one of two
 * layouts when invoked with a composer. classId 0 draws AuthorPanel with the spacing wrapped as
 * Dp. classId 1 acts as a composable body: it reads its changed flags from p2, then either emits a
 * FlowRow using an 8-unit spacing plus the stored spacing, or skips the group. The FlowRow items
 * come from a remembered lambda that carries the layout direction and content.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class AuthorCardKtExternalSyntheticLambda27 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val spacing: Float
    val target: Any?
    val content: ComposableLambdaImpl

    /**
     * classId 1 stores a LayoutDirection in target, so invoke must not cast it to Modifier.
     */
    constructor(spacing: Float, direction: LayoutDirection, content: ComposableLambdaImpl) {
        classId = 1
        this.spacing = spacing
        target = direction
        this.content = content
    }

    /**
     * The changed argument is dropped; invoke always uses the fixed flags 385 for AuthorPanel.
     */
    constructor(modifier: Modifier, spacing: Float, content: ComposableLambdaImpl, changed: Int) {
        classId = 0
        target = modifier
        this.spacing = spacing
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val modifier = target as Modifier
                val composer = p1 as GapComposer
                // Dp(spacing) wraps the raw float again, because the constructor kept only its
                // value.
                AuthorPanel(modifier, Dp(spacing), content, composer, Updater.updateChangedFlags(385))
                Unit
            }
            else -> {
                val direction = target as LayoutDirection
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // The FlowRow is emitted only when shouldExecute agrees, otherwise the whole group
                // is skipped. For example, p2 = 2 passes false as the first argument and p2 = 3
                // passes true.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    OffsetKt.FlowRow(null,
                        Arrangement.SpacedAligned(8.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())),
                        Arrangement.SpacedAligned(spacing, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())),
                        null, 0, 0,
                        Expect_jvmKt.rememberComposableLambda(879927511,
                            ScreensKtExternalSyntheticLambda19(direction, content, 3.toByte()), composer),
                        composer, 1572864, 57)
                } else {
                    // Skipping leaves the FlowRow emitted earlier in place when shouldExecute
                    // reports that nothing needs to run.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
