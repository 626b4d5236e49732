/*
 * Lays out a full-size Box node and places the snow scene inside it as screen content. invoke
 * first records whether the padding values changed, then either emits the node and its children or
 * skips the group. Snow intensity falls as fraction rises. The padding, scroll state, UI state,
 * fraction and all four callbacks are handed on to a ScreensLambda9 that becomes the scene's
 * content.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import top.yukonga.miuix.kmp.basic.ExitUntilCollapsedScrollBehavior

/**
 * Screen content: a full-size box hosting the snow scene, whose intensity is
 * 1 minus the value of [fraction], clamped to 0..1.
 */
class ScreensLambda5(
    val enabled: Boolean,
    val fraction: State<Number>,
    val scrollBehavior: ExitUntilCollapsedScrollBehavior,
    val listState: LazyListState,
    val state: AceUiState,
    val onAction1: Function0<Unit>,
    val onAction2: Function0<Unit>,
    val onAction3: Function0<Unit>,
    val onAction4: Function0<Unit>,
) : Function3<PaddingValues, GapComposer, Int, Unit> {

    override fun invoke(values: PaddingValues, composer: GapComposer, flags: Int) {
        var changed = flags
        // When the bits under mask 6 are clear, the caller has not said whether values changed, so
        // the composer compares them itself: 4 marks changed and 2 marks unchanged.
        if ((flags and 6) == 0) {
            changed = changed or (if (composer.changed(values)) 4 else 2)
        }
        // The group can be skipped only when the masked flags equal 18, and that requires the
        // unchanged mark 2 set above.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val element = SizeKt.FillWholeMaxSize
            val mPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hash: Int = composer.compositeKeyHashCode.hashCode()
            val rl: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
            val mod: Modifier = AbsoluteAlignment.materializeModifier(composer, element)
            // This must be closed by composer.end(true) below, which comes after the scene so that
            // the scene is emitted as a child of this node.
            composer.startReusableNode()
            // A new LayoutNode is created while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) composer.createNode(LayoutNode.Constructor) else composer.useNode()
            Updater.set_impl(composer, mPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, rl, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, mod, ComposeUiNode.Companion.SetModifier)
            // A fraction of 0.25 gives 0.75, 1.4 clamps to 0, and -0.5 clamps to 1.
            val snowIntensity: Float = (1f - fraction.value.toFloat()).coerceIn(0f, 1f)
            // Using a fixed key keeps one content lambda for this call site across recompositions.
            val content = rememberComposableLambda(982521686, ScreensLambda9(values, scrollBehavior, listState, state, onAction1, onAction2, onAction3, onAction4, fraction), composer)
            AppPrefs.SnowScene(snowIntensity, enabled, content, composer, 384)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
