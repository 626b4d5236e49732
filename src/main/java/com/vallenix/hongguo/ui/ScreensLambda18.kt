/*
 * Composable lambda whose invoke branches on classId. Id 0 draws a card whose content is a
 * remembered ScreensLambda37 built from flag and a Boolean callback. Id 1 builds a scroll Modifier
 * for a text field scroller. Id 2 builds a drawWithCache Modifier that paints a selection handle.
 * Any other id draws overview cards from an AceUiState: one card when flag is true, otherwise two
 * equal cards in a row. Ids 0 and above 2 return Unit and may skip their group, while ids 1 and 2
 * open a replace group, read remembered slots in a fixed order, close the group and return the
 * Modifier.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda5`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection

class ScreensLambda18 : kotlin.Function3<Any, Any, Any, Any> {
    /**
     * classId picks the branch in invoke and also decides which runtime type value is cast to.
     */
    private val classId: kotlin.Byte
    /**
     * The expected type depends on classId: a Function1 of Boolean for 0, a
     * TextFieldScrollerPosition for 1, a Function0 for 2 and an AceUiState otherwise. A mismatched
     * pairing fails at the cast.
     */
    private val value: Any
    /**
     * The branch decides what flag means: it is passed to ScreensLambda37, gates scrolling, feeds
     * the handle draw block or chooses between the single-card and two-card layouts.
     */
    private val flag: kotlin.Boolean

    override operator fun invoke(receiver: Any, composerArg: Any, changedArg: Any): Any {
        // A slot that has never been written returns this sentinel, so each remember below
        // compares against it by identity.
        val empty = Composer.Empty
        when (classId) {
            0.toByte() -> {
                val loadAll = value as kotlin.Function1<kotlin.Boolean, kotlin.Unit>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                val forceBit: Int = 1 and changed
                // As in the other composable branches, this is false only for a changed mask with
                // bit 4 set and bit 0 clear, e.g. 16.
                val shouldRun: Boolean = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, forceBit)) {
                    // Remembered under a fixed key, then given to AceCard together with the title
                    // string.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -1718220772,
                        com.vallenix.hongguo.ui.ScreensLambda37(
                            flag = flag,
                            loadAll = loadAll
                        ),
                        composer
                    )
                    AppPrefs.AceCard(
                        null,
                        "联网",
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
            1.toByte() -> {
                // Scroll modifier for a text field, enabled only while there is something to scroll
                val position = value as TextFieldScrollerPosition
                val orientationState = position.`orientation$delegate`
                val composer = composerArg as GapComposer
                // This group is closed by the end(false) before the return. Inside it, three
                // remembered slots are read in this exact order: delta lambda, scroll state,
                // wrapped state. Reordering them would pair reads with the wrong slots.
                composer.startReplaceGroup(-2137546592)
                val isRtl = composer.consume(CompositionLocalsKt.LocalLayoutDirection) == LayoutDirection.Rtl
                // Vertical always reverses. Horizontal reverses only when the layout is not RTL,
                // so horizontal LTR gives true and horizontal RTL gives false.
                val reverseDirection = orientationState.value as Orientation == Orientation.Vertical || !isRtl
                // The delta lambda is rebuilt only when a different position instance arrives or
                // the slot is still empty.
                val positionChanged = composer.changed(position)
                var onDelta = composer.rememberedValue()
                if (positionChanged || onDelta === empty) {
                    onDelta = `TextKt$$ExternalSyntheticLambda5`(position, 15.toByte())
                    composer.updateRememberedValue(onDelta)
                }
                // Wrapping the lambda in updated state lets the scroll state, which is created
                // only once, always call the newest lambda.
                val latestOnDelta = Updater.rememberUpdatedState(onDelta as kotlin.Function1<*, *>, composer)
                var rememberedScrollState = composer.rememberedValue()
                // There is no key here, so this state survives position changes and reaches the
                // current position only through latestOnDelta.
                if (rememberedScrollState === empty) {
                    val deltaHandler = AuthorCardLambda4(latestOnDelta, 2.toByte())
                    val createdState = DefaultScrollableState(deltaHandler)
                    composer.updateRememberedValue(createdState)
                    rememberedScrollState = createdState
                }
                val scrollableState = rememberedScrollState as ScrollableState
                // Because `or` does not short-circuit, both changed() calls run on every pass and
                // each keeps its own slot in step.
                val wrapperChanged = composer.changed(scrollableState) or composer.changed(position)
                var wrappedState = composer.rememberedValue()
                if (wrapperChanged || wrappedState === empty) {
                    wrappedState = `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(scrollableState, position)
                    composer.updateRememberedValue(wrappedState)
                }
                val scrollModifier = ScrollableKt.`scrollable$default`(
                    wrappedState as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`,
                    orientationState.value as Orientation,
                    flag && position.`maximum$delegate`.floatValue != 0.0f,
                    reverseDirection
                )
                // This closes the replace group before the modifier is returned, so the caller
                // sees a balanced group.
                composer.end(false)
                return scrollModifier
            }
            2.toByte() -> {
                // Draws a selection handle in the current handle color
                val onHandle = value as kotlin.Function0<*>
                val modifier = receiver as Modifier
                val composer = composerArg as GapComposer
                // This group is balanced by the end(false) just before the return, with one
                // remembered slot for the draw block.
                composer.startReplaceGroup(-196777734)
                val handleColor = (composer.consume(TextSelectionColorsKt.LocalTextSelectionColors) as TextSelectionColors).handleColor
                // A change in any of the three inputs rebuilds the draw block, so a new handle
                // color is picked up on the next pass.
                val inputsChanged = composer.changed(handleColor) or composer.changed(onHandle) or composer.changed(flag)
                var drawBlock = composer.rememberedValue()
                if (inputsChanged || drawBlock === empty) {
                    drawBlock = `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(handleColor, onHandle, flag)
                    composer.updateRememberedValue(drawBlock)
                }
                // The handle drawing is chained onto the receiver modifier rather than onto a
                // fresh Modifier.
                val drawModifier = ClipKt.drawWithCache(modifier, drawBlock as kotlin.Function1<*, *>)
                composer.end(false)
                return drawModifier
            }
            else -> {
                // The same state instance is passed to every ScreensLambda49 below, each time with
                // a different id.
                val state = value as com.vallenix.hongguo.ui.AceUiState
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                val forceBit: Int = 1 and changed
                val shouldRun: Boolean = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, forceBit)) {
                    if (flag) {
                        // The two layouts use different group keys, so flipping flag replaces the
                        // content instead of reusing slots from the other layout.
                        composer.startReplaceGroup(395384376)
                        AppPrefs.AceCard(
                            null,
                            "运行概览",
                            null,
                            null,
                            null,
                            false,
                            false,
                            Expect_jvmKt.rememberComposableLambda(
                                2124539827,
                                com.vallenix.hongguo.ui.ScreensLambda49(state, 0.toByte()),
                                composer
                            ),
                            composer,
                            100663344,
                            253
                        )
                        composer.end(false)
                    } else {
                        // Two equally weighted cards side by side in a row of shared height
                        composer.startReplaceGroup(396072700)
                        // The row fills the width, and its height is the maximum intrinsic height
                        // of its children. Together with FillWholeMaxHeight on each card, this
                        // makes both cards as tall as the taller one.
                        val rowModifier = OffsetKt.height(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            IntrinsicSize.Max
                        )
                        // Children are spaced 12 dp apart and aligned to the top of the row.
                        val rowPolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())),
                            Alignment.Top,
                            composer,
                            6
                        )
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                        val nodeSetters = ComposeUiNode.Companion
                        // This opens the Row's layout node and is matched by end(true) below. On
                        // first insert a new LayoutNode is created; on later passes the existing
                        // one is reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        // The setters run in this order: measure policy, composition locals, key
                        // hash, then a reconcile, and only after that the materialized modifier.
                        Updater.set_impl(composer, rowPolicy, nodeSetters.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, nodeSetters.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, keyHash, nodeSetters.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, materialized, nodeSetters.SetModifier)
                        // Weight 1 with fill true on both cards splits the width left after
                        // spacing evenly. For example, a 312 dp row leaves 300 dp, so each card
                        // gets 150 dp.
                        val weighted: Modifier = LayoutWeightElement(1.0f, true)
                        val fillHeight: FillElement = SizeKt.FillWholeMaxHeight
                        AppPrefs.AceCard(
                            weighted.then(fillHeight),
                            "运行概览",
                            null,
                            null,
                            null,
                            false,
                            true,
                            Expect_jvmKt.rememberComposableLambda(
                                1712938086,
                                com.vallenix.hongguo.ui.ScreensLambda49(state, 1.toByte()),
                                composer
                            ),
                            composer,
                            113246256,
                            124
                        )
                        // This card gets its own weight element but shares the same fill-height
                        // element as the first card.
                        AppPrefs.AceCard(
                            LayoutWeightElement(1.0f, true).then(fillHeight),
                            "激活与模块",
                            null,
                            null,
                            null,
                            false,
                            true,
                            Expect_jvmKt.rememberComposableLambda(
                                2052899727,
                                com.vallenix.hongguo.ui.ScreensLambda49(state, 2.toByte()),
                                composer
                            ),
                            composer,
                            113246256,
                            124
                        )
                        // The first end closes the Row node opened by startReusableNode, and the
                        // second closes the replace group for the two-card layout.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
        }
    }

    /**
     * This constructor takes flag first. Its parameter types match the other constructor in a
     * different order, so callers choose one by argument order; both set all three fields.
     */
    constructor(
        flag: kotlin.Boolean,
        value: Any,
        classId: kotlin.Byte
    ) {
        this.classId = classId
        this.flag = flag
        this.value = value
    }

    constructor(
        value: Any,
        flag: kotlin.Boolean,
        classId: kotlin.Byte
    ) {
        this.classId = classId
        this.value = value
        this.flag = flag
    }
}
