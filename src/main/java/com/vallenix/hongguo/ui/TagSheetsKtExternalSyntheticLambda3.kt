/*
 * Runs one captured composable lambda inside a container or scope chosen by variant. Variants 0
 * and 4 emit a Column layout node and call the content inside it. Variants 1, 6 and 7 invoke the
 * content with a FlowRow, Row or Column scope as its receiver, and variant 8 and the default call
 * it with no receiver. Those branches check the change flags and skip when allowed. Variants 2, 3
 * and 5 instead hand the content to a library or app wrapper with fixed flags and never skip here.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.material3.PrecisionPointer_androidKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode

// Wraps a single captured composable; variant selects the scope or container it is invoked in.
class TagSheetsKtExternalSyntheticLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; every value above 8 takes the default branch, which behaves
     * exactly like 8.
     */
    @JvmField val variant: Byte
    /**
     * The only captured value; every branch either calls it directly or passes it on.
     */
    @JvmField val content: ComposableLambdaImpl

    constructor(content: ComposableLambdaImpl, variant: Byte) {
        this.variant = variant
        this.content = content
    }

    /**
     * Behaves the same as the two-argument constructor; the changed value is not stored anywhere.
     */
    constructor(content: ComposableLambdaImpl, changed: Int, variant: Byte) {
        this.variant = variant
        this.content = content
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The node-property keys, node constructor and Modifier companion are read once up front,
        // but only the layout branches 0 and 4 use them.
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = `Modifier$Companion`.`$$INSTANCE`
        val content = this.content
        when (variant.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Skips when the low two bits of changed are 2, for example changed = 2; changed =
                // 0 or 1 runs the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Full width, padding of 16 at start, end and bottom with the top left at its
                    // default, then a vertical scroll whose state is remembered across
                    // recompositions.
                    val modifier: Modifier = ImageKt.`verticalScroll$default`(
                        OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                            16.0f, 0.0f, 16.0f, 16.0f, 2), ImageKt.rememberScrollState(composer))
                    // Children stack from the top and align to the start edge.
                    val policy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                        `Alignment$Companion`.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // Order matters: open the node group, create the LayoutNode on first insertion
                    // or reuse it, set measure policy, composition locals, key hash and modifier,
                    // then emit children and close with end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    // A fixed spacer of height 4 is emitted first, so the content always starts
                    // below that gap.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fixed flags 6 are passed instead of changedArg, with FlowRowScope as the
                    // receiver.
                    content.invoke(FlowRowScopeInstance.INSTANCE, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                // No skip check here: each invocation makes the call, passing fixed flags 7 rather
                // than changedArg.
                LazyLayoutKt.LazySaveableStateHolderProvider(content, composer, Updater.updateChangedFlags(7))
                return Unit
            }
            3 -> {
                val composer = composerArg as GapComposer
                // Same pattern as variant 2, forwarding the content with fixed flags 7 and no skip
                // check.
                PrecisionPointer_androidKt.EnsurePrecisionPointerListenersRegistered(content, composer,
                    Updater.updateChangedFlags(7))
                return Unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same Column node as variant 0 but only full width, with no padding, scroll
                    // or leading spacer.
                    val modifier: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val policy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                        `Alignment$Companion`.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as GapComposer
                // Like variants 2 and 3, the content goes to the wrapper with fixed flags and no
                // skip check.
                AppPrefs.CappedContent(content, composer, Updater.updateChangedFlags(7))
                return Unit
            }
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The content receives Row scope as its receiver and flags 0.
                    content.invoke(RowScopeInstance.INSTANCE, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Column-scope counterpart of variant 6, also passing flags 0.
                    content.invoke(ColumnScopeInstance.INSTANCE, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // No receiver; the content is called directly with flags 0.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Identical to variant 8, so any unknown variant still renders the content.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
