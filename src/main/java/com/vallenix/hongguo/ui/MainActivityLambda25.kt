/*
 * Supplies composable content chosen by a branch id set through the constructors. Branch 0 draws
 * the text in the theme's ink2 colour. When subtext is present, it adds a 16dp spacer and a
 * full-width row that aligns a TextButton to the end; the button shows subtext and runs onClick.
 * Branch 1 hands all three values to OnboardingFlowKt.Clause with fixed flags. The composer
 * arrives as the first argument and the changed flags as the second.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class MainActivityLambda25 private constructor(
    private val classId: Byte,
    private val text: String,
    private val subtext: String?,
    private val onClick: Function0<Unit>
) : Function2<Any, Any, Any> {
    constructor(text: String, subtext: String?, onClick: Function0<Unit>) : this(
        0, text, subtext, onClick
    )
    /**
     * The unused Int parameter only makes this signature different from the first one, so that it
     * selects branch 1.
     */
    constructor(
        text: String,
        subtext: String?,
        onClick: Function0<Unit>,
        dummy: Int
    ) : this(1, text, subtext, onClick)
    override fun invoke(param: Any, flags: Any): Any {
        when (classId) {
            0 -> {
                val composer = param as GapComposer
                // The low two bits say whether the caller knows the inputs are unchanged. For
                // flags 2, 2 and 3 is 2, so the value is false and the composer may skip. For
                // flags 0 it is true, so the body must run.
                val needsSkip = (flags as Int) and 3 != 2
                val changed = composer.shouldExecute(needsSkip, flags and 1)
                if (changed) {
                    val colors = composer.consume(LocalAceColors)
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        (colors as AceColors).ink2,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0, false, 0,
                        0,
                        null,
                        composer,
                        0, 0, 262138
                    )
                    // Each side of this if opens a replace group with its own key, so Compose
                    // keeps the two layouts apart when subtext switches between null and a value.
                    if (subtext != null) {
                        composer.startReplaceGroup(759864084)
                        val spacerModifier = SizeKt.height_3ABfNKs(Modifier.Companion, 16.0f)
                        OffsetKt.Spacer(composer, spacerModifier)
                        val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                        val rowArrangement = Arrangement.End
                        val rowAlignment = Alignment.Companion.Top
                        val rowMeasurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                            rowArrangement, rowAlignment, composer, 6
                        )
                        val compositeKey = composer.compositeKeyHashCode.hashCode()
                        val scope = composer.currentCompositionLocalScope()
                        val mod = AbsoluteAlignment.materializeModifier(composer, modifier)
                        // The row node is created on the first composition (inserting) and reused
                        // afterwards. Each later set_impl then writes the measure policy,
                        // composition locals, key hash and modifier onto that node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(
                            composer, scope, ComposeUiNode.SetResolvedCompositionLocals
                        )
                        Updater.set_impl(composer, compositeKey, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, mod, ComposeUiNode.SetModifier)
                        // Remembering the content under a fixed key keeps the same button content
                        // lambda across recompositions rather than building a new one each time.
                        val content = Expect_jvmKt.rememberComposableLambda(
                            775171475, ScreensLambda12(subtext, 6), composer
                        )
                        ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            content,
                            composer,
                            805306368
                        )
                        // These two calls close, in reverse order, the reusable node and then the
                        // replace group opened above; the nesting must match the starts.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(760078387)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = param as GapComposer
                // Branch 1 ignores the incoming flags and always passes flags derived from the
                // constant 439.
                val bits = Updater.updateChangedFlags(439)
                OnboardingFlowKt.Clause(
                    text, subtext, onClick, composer, bits
                )
                return Unit
            }
        }
    }
}
