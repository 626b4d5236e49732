/*
 * Holds one of four composable bodies and runs the one picked by variant when invoked with a
 * composer and change flags. The three constructors fill five untyped slots, and invoke casts each
 * slot back to the type its branch expects, so a slot holding the wrong type fails with a
 * ClassCastException during composition. Variants 0 and 2 forward straight to TagGroupSheet and
 * ContactButton with fixed flags. Variant 1 emits a Box-style layout node that hosts a context
 * menu, and every other variant lays out a BoxWithConstraints inside the safe-drawing insets.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode

// Composable lambda whose behaviour is chosen by variant; the captured values are interpreted per variant.
class TagSheetsKtExternalSyntheticLambda1 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 reaches the else branch.
     */
    @JvmField val variant: Byte
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(theme: AuthorTheme, label: String, text: String, extra: String, onClick: Function0<*>, changed: Int) {
        // Always variant 2; the changed argument is not kept, because branch 2 passes its own
        // fixed flags.
        variant = 2
        // The theme goes into second and the label into first, against parameter order; branch 2
        // reads them back from these same slots, so the two must change together.
        second = theme
        first = label
        third = text
        fourth = extra
        fifth = onClick
    }

    /**
     * The caller chooses the variant here; second is typed MutableState, which matches what both
     * branch 1 and the else branch cast it to.
     */
    constructor(first: Any?, state: MutableState<*>, third: Any?, fourth: Any?, fifth: Any?, variant: Byte) {
        this.variant = variant
        this.first = first
        this.second = state
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Always variant 0, with the slots in the same order as TagGroupSheet's parameters.
     */
    constructor(name: String, items: List<*>, selection: Set<*>, onSelect: Function1<*, *>, onDismiss: Function0<*>, changed: Int) {
        variant = 0
        first = name
        second = items
        third = selection
        fourth = onSelect
        fifth = onDismiss
    }

    /**
     * Every branch casts composerArg to GapComposer; changedArg is read only by the branches that
     * can skip.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val name = first as String
                val items = second as List<*>
                val selection = third as Set<*>
                val onSelect = fourth as Function1<*, *>
                val onDismiss = fifth as Function0<*>
                val composer = composerArg as GapComposer
                // changedArg is ignored and fixed flags are passed, so TagGroupSheet makes its own
                // skip decision.
                AppPrefs.TagGroupSheet(name, items, selection, onSelect, onDismiss, composer,
                    Updater.updateChangedFlags(196663))
                return Unit
            }
            1 -> {
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val content = third as ComposableLambdaImpl
                val provider = fourth as BasicTextContextMenuProvider
                val onDismiss = fifth as Function0<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Runs the body unless the low two bits of changed equal 2: for changed = 2, (2
                // and 3) is 2, so false is passed and the composer may skip to the group end;
                // changed = 0 or 1 always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var remembered = composer.rememberedValue()
                    // The slot holds Composer.Empty only on the first pass, so the position
                    // callback built from state is created once and the same instance is reused on
                    // later recompositions, keeping the modifier chain stable.
                    if (remembered === `Composer$Companion`.Empty) {
                        remembered = AuthorCardKtExternalSyntheticLambda4(state, 8.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val positionedModifier = RulerKt.onGloballyPositioned(modifier, remembered as Function1<*, *>)
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, positionedModifier)
                    // Node setup must keep this order: open the node group, create the LayoutNode
                    // on first insertion or reuse the existing one, then set its properties before
                    // any child is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, map, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                    // Children are emitted between node creation and end(true), so both the
                    // content and the context menu attach to this node.
                    content.invoke(composer, 0)
                    provider.ContextMenu(onDismiss, composer, 6)
                    // Closes the node group opened by startReusableNode; without it the composer's
                    // group structure would be unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val theme = second as AuthorTheme
                val label = first as String
                val text = third as String
                val extra = fourth as String
                val onClick = fifth as Function0<*>
                val composer = composerArg as GapComposer
                AuthorCardKt.ContactButton(theme, label, text, extra, onClick, composer, Updater.updateChangedFlags(3505))
                return Unit
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here, including values above 3.
                val firstState = first as MutableState<*>
                val secondState = second as MutableState<*>
                val thirdState = third as MutableState<*>
                val content = fourth as Function2<*, *, *>
                val fourthState = fifth as MutableState<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fills the whole screen minus the safe-drawing insets; the inner lambda
                    // capturing the four states and the content is remembered under a fixed key,
                    // so the same composable instance is reused across recompositions.
                    OffsetKt.BoxWithConstraints(
                        OffsetKt.windowInsetsPadding(SizeKt.FillWholeMaxSize, OffsetKt.safeDrawingLambda), null,
                        Expect_jvmKt.rememberComposableLambda(767869170,
                            MainActivityKtExternalSyntheticLambda65(firstState, secondState, thirdState, content, fourthState),
                            composer), composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
