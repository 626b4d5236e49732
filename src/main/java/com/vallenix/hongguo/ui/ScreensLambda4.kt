/*
 * Runs a family of Compose content lambdas through one Function2 object. Its byte tag picks the
 * branch inside invoke, and three untyped slots carry that branch's captured values. The secondary
 * constructors fix the tag and the slot order for their branch, so each branch must cast its slots
 * in the order its constructor stored them. Every branch except 1 casts p1 to GapComposer and
 * emits UI: an app bar, setting rows, dialogs, theme and composition-local wrappers, and Box- and
 * Column-style layout nodes built by hand. Three vector icons are built on first use and kept in
 * static fields on CloseableKt, so later calls skip the builder. Branch 1 takes a Float instead
 * and performs one nested scroll step, adding the distance it consumed to a shared FloatRef.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.QuadTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.platform.`WrappedComposition$setContent$1$2$1$1`
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties
import androidx.navigationevent.compose.NavigationEventState
import kotlin.ResultKt
import kotlin.io.CloseableKt
import kotlin.jvm.internal.Ref
import top.yukonga.miuix.kmp.basic.CardKt
import top.yukonga.miuix.kmp.basic.ExitUntilCollapsedScrollBehavior
import top.yukonga.miuix.kmp.basic.IconKt
import top.yukonga.miuix.kmp.basic.NavigationRailDefaults
import top.yukonga.miuix.kmp.basic.NavigationRailState
import top.yukonga.miuix.kmp.basic.NavigationRailValue
import top.yukonga.miuix.kmp.theme.Colors
import top.yukonga.miuix.kmp.theme.ColorsKt
import top.yukonga.miuix.kmp.theme.MiuixThemeKt
import top.yukonga.miuix.kmp.theme.TextStyles
import top.yukonga.miuix.kmp.theme.ThemeController

// Several composable lambdas share this class; [classId] selects the one that runs,
// [first], [second] and [third] hold its captured values.
class ScreensLambda4(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds branch 9, the two-row setting block. The callbacks are swapped on the way in:
     * onParticipatedClick lands in second and onSubmissionsClick in third, which is where branch 9
     * reads them. Changing the order on only one side would wire each row to the other row's click
     * handler.
     */
    constructor(
        state: AceUiState,
        onSubmissionsClick: Function0<*>,
        onParticipatedClick: Function0<*>
    ) : this(state, onParticipatedClick, onSubmissionsClick, 9)

    /**
     * Builds branch 7 for NavigationBackHandler. The callbacks are stored reversed, with function1
     * in second and function in third. Branch 7 reads them back the same way, so the handler gets
     * them in this constructor's parameter order. The changed value is accepted but never stored.
     */
    constructor(
        state: NavigationEventState<*>,
        function: Function0<*>,
        function1: Function0<*>,
        changed: Int
    ) : this(state, function1, function, 7)

    /**
     * Stores the three values in order under the caller's tag and discards changed. Nothing checks
     * that id matches the types of the values, so a wrong pairing only fails later, at a cast
     * inside invoke.
     */
    constructor(
        value: Any?,
        value1: Any?,
        function: Function<*>,
        changed: Int,
        id: Byte
    ) : this(value, value1, function, id)

    /**
     * Builds branch 6 for Dialog. The slots become (properties, content, onDismissRequest), and
     * branch 6 reads them back by those positions. The changed argument is dropped, so branch 6
     * passes fixed flags of its own instead.
     */
    constructor(
        onDismissRequest: Function0<*>,
        properties: DialogProperties,
        content: ComposableLambdaImpl,
        changed: Int
    ) : this(properties, content, onDismissRequest, 6)

    // Sidebar icon of the navigation rail; its description depends on whether the rail is expanded.
    private fun navigationRailIcon(p1: Any?, p2: Any?): Any {
        // Reached only through tag 12. first must be a NavigationRailState and second and third
        // must be Strings, or these casts throw ClassCastException.
        val state = first as NavigationRailState
        val expandedDescription = second as String
        val collapsedDescription = third as String
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // This is the usual Compose skip test. When the low two bits of changed are 2, the first
        // argument is false and the composer may skip the body. For example, changed = 2 gives (2
        // and 3) = 2, so unless the composer still wants execution, the else branch calls
        // skipToGroupEnd. changed = 1 passes true and asks for the body to run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val margin = NavigationRailDefaults.ExpandedItemHorizontalMargin
            // The icon is drawn 28 dp square, larger than the vector's own 24 dp default size.
            val modifier = SizeKt.size_3ABfNKs(Modifier, 28.0f)
            // The vector is built only when CloseableKt._sidebar is still null and then stored
            // there. Every later call, in any composition, reuses that one instance.
            var vector = CloseableKt._sidebar
            if (vector == null) {
                // The 1224 by 1224 viewport is scaled into the 24 dp default box, so one dp covers
                // 51 viewport units.
                val builder = ImageVector.Builder(
                    name = "Sidebar",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 1224.0f,
                    viewportHeight = 1224.0f
                )
                // This group flips the drawing vertically. With scaleY of -1 and translationY of
                // 1224, each y becomes 1224 - y. For example, the first point (1001.2, 199.5) is
                // drawn at y 1024.5, so the path coordinates below are written with y growing
                // upward.
                builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1224.0f, emptyList())
                // The single path holds six subpaths, each starting at a MoveTo and ending at
                // Close. They all share one solid black fill.
                builder.addPath(
                    pathData = listOf(
                        MoveTo(1001.2f, 199.5f),
                        QuadTo(1054.5f, 226.4f, 1081.4f, 279.7f),
                        QuadTo(1095.1f, 306.8f, 1098.5f, 344.8f),
                        QuadTo(1101.8f, 382.8f, 1101.8f, 471.9f),
                        VerticalTo(752.1f),
                        QuadTo(1101.8f, 841.2f, 1098.5f, 879.2f),
                        QuadTo(1095.1f, 917.2f, 1081.4f, 944.3f),
                        QuadTo(1054.5f, 997.6f, 1001.2f, 1024.5f),
                        QuadTo(974.1f, 1038.2f, 936.1f, 1041.6f),
                        QuadTo(898.1f, 1044.9f, 809.0f, 1044.9f),
                        HorizontalTo(415.0f),
                        QuadTo(325.9f, 1044.9f, 287.4f, 1041.6f),
                        QuadTo(248.9f, 1038.2f, 221.9f, 1024.5f),
                        QuadTo(169.6f, 997.6f, 141.6f, 944.3f),
                        QuadTo(128.1f, 917.2f, 125.1f, 879.2f),
                        QuadTo(122.2f, 841.2f, 122.2f, 752.1f),
                        VerticalTo(471.9f),
                        QuadTo(122.2f, 382.8f, 125.1f, 344.8f),
                        QuadTo(128.1f, 306.8f, 141.6f, 279.7f),
                        QuadTo(169.6f, 226.4f, 221.9f, 199.5f),
                        QuadTo(248.9f, 185.8f, 287.4f, 182.4f),
                        QuadTo(325.9f, 179.1f, 415.0f, 179.1f),
                        HorizontalTo(809.0f),
                        QuadTo(898.1f, 179.1f, 936.1f, 182.4f),
                        QuadTo(974.1f, 185.8f, 1001.2f, 199.5f),
                        Close,
                        MoveTo(263.7f, 275.6f),
                        QuadTo(234.7f, 291.6f, 218.7f, 320.7f),
                        QuadTo(211.2f, 335.7f, 209.3f, 357.4f),
                        QuadTo(207.5f, 379.1f, 207.5f, 429.8f),
                        VerticalTo(793.3f),
                        QuadTo(207.5f, 844.8f, 209.3f, 866.1f),
                        QuadTo(211.2f, 887.4f, 218.7f, 902.4f),
                        QuadTo(235.5f, 933.4f, 263.7f, 947.4f),
                        QuadTo(278.8f, 955.0f, 300.5f, 956.8f),
                        QuadTo(322.2f, 958.6f, 372.9f, 958.6f),
                        HorizontalTo(521.0f),
                        VerticalTo(264.4f),
                        HorizontalTo(372.9f),
                        QuadTo(322.2f, 264.4f, 300.5f, 266.3f),
                        QuadTo(278.8f, 268.1f, 263.7f, 275.6f),
                        Close,
                        MoveTo(445.6f, 830.9f),
                        VerticalTo(857.3f),
                        QuadTo(445.6f, 871.1f, 438.1f, 878.6f),
                        QuadTo(430.7f, 886.0f, 416.8f, 886.0f),
                        HorizontalTo(316.5f),
                        QuadTo(304.3f, 886.0f, 295.6f, 879.5f),
                        QuadTo(286.8f, 872.9f, 286.8f, 859.1f),
                        VerticalTo(829.1f),
                        QuadTo(286.8f, 815.2f, 295.6f, 808.7f),
                        QuadTo(304.3f, 802.2f, 316.5f, 802.2f),
                        HorizontalTo(416.8f),
                        QuadTo(430.7f, 802.2f, 438.1f, 810.0f),
                        QuadTo(445.6f, 817.9f, 445.6f, 830.9f),
                        Close,
                        MoveTo(606.4f, 958.6f),
                        HorizontalTo(850.2f),
                        QuadTo(901.7f, 958.6f, 923.0f, 956.8f),
                        QuadTo(944.3f, 955.0f, 960.3f, 947.4f),
                        QuadTo(974.3f, 939.9f, 986.0f, 928.6f),
                        QuadTo(997.7f, 917.3f, 1004.4f, 902.4f),
                        QuadTo(1011.9f, 887.4f, 1013.7f, 866.1f),
                        QuadTo(1015.5f, 844.8f, 1015.5f, 793.3f),
                        VerticalTo(429.8f),
                        QuadTo(1015.5f, 379.1f, 1013.7f, 357.4f),
                        QuadTo(1011.9f, 335.7f, 1004.4f, 320.7f),
                        QuadTo(991.1f, 292.4f, 960.3f, 275.6f),
                        QuadTo(944.3f, 268.1f, 923.0f, 266.3f),
                        QuadTo(901.7f, 264.4f, 850.2f, 264.4f),
                        HorizontalTo(606.4f),
                        Close,
                        MoveTo(445.6f, 685.8f),
                        VerticalTo(712.2f),
                        QuadTo(445.6f, 726.0f, 438.1f, 733.4f),
                        QuadTo(430.7f, 740.9f, 416.8f, 740.9f),
                        HorizontalTo(316.5f),
                        QuadTo(304.3f, 740.9f, 295.6f, 734.4f),
                        QuadTo(286.8f, 727.9f, 286.8f, 713.9f),
                        VerticalTo(684.0f),
                        QuadTo(286.8f, 670.2f, 295.6f, 663.6f),
                        QuadTo(304.3f, 657.0f, 316.5f, 657.0f),
                        HorizontalTo(416.8f),
                        QuadTo(430.7f, 657.0f, 438.1f, 664.9f),
                        QuadTo(445.6f, 672.7f, 445.6f, 685.8f),
                        Close,
                        MoveTo(445.6f, 541.7f),
                        VerticalTo(568.0f),
                        QuadTo(445.6f, 581.9f, 438.1f, 589.4f),
                        QuadTo(430.7f, 596.9f, 416.8f, 596.9f),
                        HorizontalTo(316.5f),
                        QuadTo(304.3f, 596.9f, 295.6f, 590.3f),
                        QuadTo(286.8f, 583.7f, 286.8f, 569.9f),
                        VerticalTo(539.9f),
                        QuadTo(286.8f, 526.0f, 295.6f, 519.4f),
                        QuadTo(304.3f, 512.8f, 316.5f, 512.8f),
                        HorizontalTo(416.8f),
                        QuadTo(430.7f, 512.8f, 438.1f, 520.8f),
                        QuadTo(445.6f, 528.7f, 445.6f, 541.7f),
                        Close
                    ),
                    fill = SolidColor(Color.Black)
                )
                // Closes the flipped group opened above, so build returns the vector with every
                // path inside that transform.
                builder.clearGroup()
                vector = builder.build()
                // Only the first call pays for parsing the path list; the cache has no tie to any
                // composition or theme.
                CloseableKt._sidebar = vector
            }
            // The content description depends on the rail's currentValue. It is
            // expandedDescription only when the value equals NavigationRailValue.Expanded, and
            // collapsedDescription for any other value. The tint is the theme's onSurfaceContainer
            // colour, read from LocalColors on each run.
            IconKt.Icon_ww6aTOc_2(
                vector,
                if (state.currentValue as NavigationRailValue == NavigationRailValue.Expanded) expandedDescription
                else collapsedDescription,
                modifier,
                (composer.consume(ColorsKt.LocalColors) as Colors).getOnSurfaceContainer_0d7_KjU(),
                composer, 384, 0
            )
        } else {
            // Emits nothing and keeps the group's earlier content in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * This is the entry point for every tag, and every branch returns Unit. p1 and p2 arrive
     * untyped, and each branch casts them to what it expects, so arguments of the wrong shape for
     * the stored tag throw instead of being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These node appliers and the LayoutNode constructor are fetched once before dispatch, but
        // only branches 3 and 11 use them.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        // Tags 0 to 11 are handled inline and 12 goes to navigationRailIcon. Any other byte,
        // negative values included, falls through to the theme branch at the end.
        when (classId.toInt()) {
            0 -> {
                // Tag 0 draws a top app bar with a transparent background and a fixed title
                // literal. The colours' ink value is passed for two of its colour parameters.
                val colors = first as AceColors
                val behavior = second as ExitUntilCollapsedScrollBehavior
                val onBack = third as Function0<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val transparent = Color.Transparent
                    val ink = colors.ink
                    // The navigation slot is a composable lambda remembered under a fixed key,
                    // wrapping onBack in ScreensLambda24 with tag 0. behavior is passed through to
                    // the bar unchanged.
                    CardKt.TopAppBar_TcpXoEM(
                        "\u5173\u4e8e", null, transparent, ink, "", ink, null, 0L,
                        Expect_jvmKt.rememberComposableLambda(647367864, ScreensLambda24(onBack, 0.toByte()), composer),
                        null, behavior, false, 0.0f, 0.0f, 0.0f, null, composer, 100688262, 64194
                    )
                } else {
                    // Skipping leaves the existing app bar and its remembered lambda untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Tag 1 is a scroll step, not a composable. consumedSoFar is shared across
                // repeated calls and holds the distance already consumed, in the same sign
                // convention as target.
                val consumedSoFar = first as Ref.FloatRef
                val logic = second as ScrollingLogic
                val scope = third as `ScrollingLogic$nestedScrollScope$1`
                val target = p1 as Float
                // Only the remaining distance is requested. With target 30 and 10 already
                // consumed, 20 is sign-adjusted by reverseIfNeeded and turned into an Offset along
                // logic's axis.
                val offset = logic.toOffset_tuRUvjQ(logic.reverseIfNeeded(target - consumedSoFar.element))
                // The scroll runs on the ScrollingLogic captured by scope, not on logic itself.
                // logic is used only to convert values between Float and Offset.
                val outerLogic = scope.`this$0`
                // The consumed Offset is turned back into a Float and passed through
                // reverseIfNeeded again. That returns it to target's sign convention before it is
                // added to the total.
                val consumed = logic.reverseIfNeeded(
                    logic.toFloat_k_4lQ0M(outerLogic.performScroll_3eAAhYA(outerLogic.outerStateScope, offset, 1))
                )
                // Accumulating lets the caller call this repeatedly toward one target. For
                // example, if 12 of the requested 20 are consumed, element goes from 10 to 22, and
                // the next call asks for 8.
                consumedSoFar.element += consumed
                return Unit
            }
            2 -> {
                // Tag 2 forwards to CoreTextFieldRootBox. It ignores the incoming p2 and passes
                // fixed flags through updateChangedFlags, so it never skips on its own.
                val modifier = first as Modifier
                val manager = second as TextFieldSelectionManager
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                BasicTextKt.CoreTextFieldRootBox(modifier, manager, content, composer, Updater.updateChangedFlags(385))
                return Unit
            }
            3 -> {
                // Tag 3 emits a Box-style layout node directly. Children are aligned top-start and
                // the measure policy's propagateMinConstraints is true. state is only handed to
                // the position callback.
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The position callback lives in this group's remember slot. Empty marks the
                    // first composition, when an AuthorCardLambda4 is built around state with tag
                    // 7 and stored. There are no keys, so every later recomposition reuses that
                    // first instance.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Companion.Empty) {
                        onPositioned = AuthorCardLambda4(state, 7.toByte())
                        composer.updateRememberedValue(onPositioned)
                    }
                    // onGloballyPositioned is appended after the incoming modifier, so the
                    // callback receives this node's coordinates each time it is placed.
                    val positioned = RulerKt.onGloballyPositioned(modifier, onPositioned as Function1<*, *>)
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, true)
                    // The key hash, the composition locals and the materialized modifier are read
                    // at the composer's current position, before the node group opens.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, positioned)
                    // The order here matters: open a reusable node, create it when inserting or
                    // reuse the existing one otherwise, apply the setters, compose content, then
                    // end(true). Content's nodes become children of this node only because content
                    // runs before the node is ended.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The appliers write the measure policy, the composition locals and the key
                    // hash before reconcile_impl, and the modifier last. Every setter targets the
                    // node opened just above.
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // Content is called with flags 0 and no scope receiver, unlike the column
                    // branch, which passes ColumnScopeInstance.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Tag 4 wraps content in the common composition locals for owner and handler, with
                // fixed flags and no skip test of its own.
                val owner = first as Owner
                val handler = second as AndroidUriHandler
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                CompositionLocalsKt.ProvideCommonCompositionLocals(
                    owner, handler, content, composer, Updater.updateChangedFlags(1)
                )
                return Unit
            }
            5 -> {
                // Tag 5 sets up two launched effects keyed on the composition's owner, then
                // provides context's composition locals around content.
                val composition = first as WrappedComposition
                val context = second as ComposeViewContext
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val owner = composition.owner
                    // Each effect object is rebuilt when the WrappedComposition instance differs
                    // from the one seen last time, or when nothing is remembered yet; otherwise
                    // the stored object is reused. The two objects differ only in their tag byte,
                    // 0 and 1.
                    val compositionChanged = composer.changedInstance(composition)
                    var effect = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (compositionChanged || effect === empty) {
                        effect = `WrappedComposition$setContent$1$2$1$1`(composition, null, 0.toByte())
                        composer.updateRememberedValue(effect)
                    }
                    // LaunchedEffect is keyed only on owner, so its coroutine restarts only when
                    // owner changes. A freshly built effect object alone does not restart a
                    // running one.
                    Updater.LaunchedEffect(composer, owner, effect as Function2<*, *, *>)
                    // changedInstance is called again because each call compares against its own
                    // slot. Reusing the first result would leave the second effect's slot out of
                    // step.
                    val compositionChanged1 = composer.changedInstance(composition)
                    var effect1 = composer.rememberedValue()
                    if (compositionChanged1 || effect1 === empty) {
                        effect1 = `WrappedComposition$setContent$1$2$1$1`(composition, null, 1.toByte())
                        composer.updateRememberedValue(effect1)
                    }
                    Updater.LaunchedEffect(composer, owner, effect1 as Function2<*, *, *>)
                    // The composition locals are provided only after both effects are registered,
                    // and content runs inside them with flags 0.
                    context.`ProvideCompositionLocals$ui`(owner, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Tag 6 reads the slots in the order the Dialog constructor stored them:
                // onDismissRequest from third, properties from first and content from second.
                val onDismissRequest = third as Function0<*>
                val properties = first as DialogProperties
                val content = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                AndroidDialog_androidKt.Dialog(
                    onDismissRequest, properties, content, composer, Updater.updateChangedFlags(385)
                )
                return Unit
            }
            7 -> {
                // Tag 7 reads function from third and function1 from second, which undoes the swap
                // made by the NavigationEventState constructor.
                val state = first as NavigationEventState<*>
                val function = third as Function0<*>
                val function1 = second as Function0<*>
                val composer = p1 as GapComposer
                ResultKt.NavigationBackHandler(state, function, function1, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                // Tag 8 forwards the list and both callbacks to SubmissionListDialog with fixed
                // flags; p2 is ignored.
                val list = first as List<*>
                val onSelect = second as Function1<*, *>
                val onDismiss = third as Function0<*>
                val composer = p1 as GapComposer
                AppPrefs.SubmissionListDialog(list, onSelect, onDismiss, composer, Updater.updateChangedFlags(385))
                return Unit
            }
            9 -> {
                // Tag 9 draws two setting rows, each with a cached icon, a fixed label and a count
                // taken from state. The skip test is the same as in the rail icon.
                val state = first as AceUiState
                val onSubmissionsClick = third as Function0<*>
                val onParticipatedClick = second as Function0<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The send icon follows the same build-once pattern, stored in
                    // CloseableKt._sendRegular.
                    var sendIcon = CloseableKt._sendRegular
                    if (sendIcon == null) {
                        val builder = ImageVector.Builder(
                            name = "Send.Regular",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 1148.4f,
                            viewportHeight = 1148.4f
                        )
                        // The same vertical flip is used, here about 1148.4. For example, the
                        // first point's y of 196.7 is drawn at 951.7.
                        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1148.4f, emptyList())
                        builder.addPath(
                            pathData = listOf(
                                MoveTo(981.7f, 196.7f),
                                LineTo(1048.7f, 930.7f),
                                QuadTo(1052.7f, 969.7f, 1030.7f, 1000.7f),
                                QuadTo(1008.7f, 1031.7f, 971.7f, 1041.7f),
                                QuadTo(934.7f, 1051.7f, 899.7f, 1034.7f),
                                LineTo(160.7f, 675.7f),
                                QuadTo(123.7f, 657.7f, 109.7f, 621.2f),
                                QuadTo(95.7f, 584.7f, 108.7f, 547.2f),
                                QuadTo(121.7f, 509.7f, 157.7f, 489.7f),
                                LineTo(358.7f, 381.7f),
                                QuadTo(367.7f, 376.7f, 372.7f, 367.7f),
                                QuadTo(377.7f, 358.7f, 377.7f, 347.7f),
                                VerticalTo(178.7f),
                                QuadTo(377.7f, 148.7f, 397.7f, 127.7f),
                                QuadTo(417.7f, 106.7f, 447.2f, 103.7f),
                                QuadTo(476.7f, 100.7f, 500.7f, 118.7f),
                                LineTo(610.7f, 203.7f),
                                QuadTo(618.7f, 210.7f, 629.7f, 211.2f),
                                QuadTo(640.7f, 211.7f, 650.7f, 206.7f),
                                LineTo(828.7f, 113.7f),
                                QuadTo(860.7f, 96.7f, 895.2f, 103.2f),
                                QuadTo(929.7f, 109.7f, 954.2f, 135.2f),
                                QuadTo(978.7f, 160.7f, 981.7f, 196.7f),
                                Close,
                                MoveTo(572.7f, 282.7f),
                                LineTo(478.7f, 205.7f),
                                QuadTo(474.7f, 201.7f, 469.2f, 204.7f),
                                QuadTo(463.7f, 207.7f, 463.7f, 213.7f),
                                VerticalTo(362.7f),
                                QuadTo(463.7f, 388.7f, 449.7f, 411.7f),
                                QuadTo(435.7f, 434.7f, 412.7f, 446.7f),
                                LineTo(198.7f, 560.7f),
                                QuadTo(189.7f, 564.7f, 186.7f, 573.2f),
                                QuadTo(183.7f, 581.7f, 187.2f, 590.2f),
                                QuadTo(190.7f, 598.7f, 198.7f, 602.7f),
                                LineTo(888.7f, 931.7f),
                                LineTo(530.7f, 521.7f),
                                QuadTo(523.7f, 513.7f, 524.7f, 502.2f),
                                QuadTo(525.7f, 490.7f, 534.7f, 483.7f),
                                LineTo(560.7f, 463.7f),
                                QuadTo(568.7f, 457.7f, 579.2f, 458.7f),
                                QuadTo(589.7f, 459.7f, 596.7f, 467.7f),
                                LineTo(958.7f, 881.7f),
                                LineTo(896.7f, 215.7f),
                                QuadTo(895.7f, 202.7f, 884.7f, 196.7f),
                                QuadTo(873.7f, 190.7f, 862.7f, 196.7f),
                                LineTo(676.7f, 292.7f),
                                QuadTo(651.7f, 305.7f, 623.7f, 303.2f),
                                QuadTo(595.7f, 300.7f, 572.7f, 282.7f),
                                Close
                            ),
                            fill = SolidColor(Color.Black)
                        )
                        builder.clearGroup()
                        sendIcon = builder.build()
                        CloseableKt._sendRegular = sendIcon
                    }
                    // The first row shows state.contributed as text via toString and calls
                    // onSubmissionsClick when clicked. The two trailing integers are fixed flag
                    // values.
                    AppPrefs.SettingRow(
                        sendIcon, "\u6211\u7684\u63d0\u4ea4", state.contributed.toString(),
                        false, false, onSubmissionsClick, composer, 48, 52
                    )
                    // The album icon is cached separately in CloseableKt._albumRegular, so each of
                    // the three icons is built at most once.
                    var albumIcon = CloseableKt._albumRegular
                    if (albumIcon == null) {
                        val builder = ImageVector.Builder(
                            name = "Album.Regular",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 1198.8f,
                            viewportHeight = 1198.8f
                        )
                        // Here the flip is about 1198.8. For example, the first point's y of 139.0
                        // is drawn at 1059.8.
                        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1198.8f, emptyList())
                        builder.addPath(
                            pathData = listOf(
                                MoveTo(265.5f, 139.0f),
                                QuadTo(218.0f, 163.5f, 194.9f, 208.7f),
                                QuadTo(183.1f, 232.9f, 180.2f, 266.1f),
                                QuadTo(177.4f, 299.3f, 177.4f, 377.7f),
                                VerticalTo(822.1f),
                                QuadTo(177.4f, 900.4f, 180.2f, 933.6f),
                                QuadTo(183.1f, 966.8f, 194.9f, 990.1f),
                                QuadTo(218.9f, 1036.3f, 265.5f, 1060.7f),
                                QuadTo(289.7f, 1072.4f, 322.9f, 1075.2f),
                                QuadTo(356.0f, 1078.1f, 433.4f, 1078.1f),
                                HorizontalTo(765.4f),
                                QuadTo(842.8f, 1078.1f, 876.0f, 1075.2f),
                                QuadTo(909.1f, 1072.4f, 933.3f, 1060.7f),
                                QuadTo(979.9f, 1036.3f, 1003.9f, 990.1f),
                                QuadTo(1015.7f, 966.8f, 1018.6f, 933.6f),
                                QuadTo(1021.4f, 900.4f, 1021.4f, 822.1f),
                                VerticalTo(377.7f),
                                QuadTo(1021.4f, 299.3f, 1018.6f, 266.1f),
                                QuadTo(1015.7f, 232.9f, 1003.9f, 208.7f),
                                QuadTo(980.9f, 163.5f, 933.3f, 139.0f),
                                QuadTo(909.1f, 126.4f, 876.0f, 123.6f),
                                QuadTo(842.8f, 120.7f, 765.4f, 120.7f),
                                HorizontalTo(433.4f),
                                QuadTo(356.0f, 120.7f, 322.9f, 123.6f),
                                QuadTo(289.7f, 126.4f, 265.5f, 139.0f),
                                Close,
                                MoveTo(887.3f, 366.4f),
                                QuadTo(908.5f, 377.6f, 917.7f, 397.8f),
                                QuadTo(923.3f, 407.9f, 924.7f, 422.8f),
                                QuadTo(926.0f, 437.8f, 926.0f, 473.0f),
                                VerticalTo(868.7f),
                                QuadTo(926.0f, 904.9f, 924.7f, 919.4f),
                                QuadTo(923.3f, 933.9f, 917.7f, 943.9f),
                                QuadTo(908.5f, 964.3f, 887.3f, 975.5f),
                                QuadTo(877.2f, 980.9f, 862.0f, 981.9f),
                                QuadTo(846.7f, 982.8f, 812.1f, 982.8f),
                                HorizontalTo(386.7f),
                                QuadTo(352.9f, 982.8f, 337.3f, 981.9f),
                                QuadTo(321.6f, 980.9f, 311.5f, 975.5f),
                                QuadTo(290.3f, 964.3f, 281.1f, 943.9f),
                                QuadTo(275.5f, 933.9f, 274.1f, 919.4f),
                                QuadTo(272.8f, 904.9f, 272.8f, 868.7f),
                                VerticalTo(473.0f),
                                QuadTo(272.8f, 437.8f, 274.1f, 422.8f),
                                QuadTo(275.5f, 407.9f, 281.1f, 397.8f),
                                QuadTo(290.3f, 377.6f, 311.5f, 366.4f),
                                QuadTo(321.6f, 361.0f, 337.3f, 360.0f),
                                QuadTo(352.9f, 359.1f, 386.7f, 359.1f),
                                HorizontalTo(812.1f),
                                QuadTo(846.7f, 359.1f, 862.0f, 360.0f),
                                QuadTo(877.2f, 361.0f, 887.3f, 366.4f),
                                Close,
                                MoveTo(509.2f, 478.4f),
                                LineTo(497.7f, 526.9f),
                                QuadTo(492.1f, 554.5f, 484.6f, 562.0f),
                                QuadTo(477.0f, 569.6f, 449.5f, 575.2f),
                                LineTo(400.9f, 585.7f),
                                QuadTo(372.7f, 591.9f, 355.7f, 597.0f),
                                QuadTo(338.7f, 602.1f, 335.8f, 607.0f),
                                QuadTo(329.8f, 617.8f, 335.8f, 628.5f),
                                QuadTo(338.7f, 634.2f, 352.5f, 638.1f),
                                QuadTo(366.2f, 642.0f, 400.9f, 649.8f),
                                LineTo(449.5f, 661.1f),
                                QuadTo(468.6f, 664.9f, 476.6f, 669.1f),
                                QuadTo(484.7f, 673.4f, 488.9f, 681.4f),
                                QuadTo(493.1f, 689.5f, 497.7f, 708.6f),
                                LineTo(509.2f, 758.1f),
                                QuadTo(516.7f, 791.3f, 520.7f, 805.8f),
                                QuadTo(524.8f, 820.3f, 530.5f, 823.3f),
                                QuadTo(541.3f, 829.0f, 551.0f, 823.3f),
                                QuadTo(555.9f, 820.4f, 560.1f, 807.1f),
                                QuadTo(564.4f, 793.6f, 569.4f, 771.4f),
                                LineTo(572.3f, 758.1f),
                                LineTo(584.7f, 706.6f),
                                QuadTo(590.3f, 681.0f, 597.9f, 673.4f),
                                QuadTo(605.4f, 665.9f, 631.9f, 661.1f),
                                LineTo(680.6f, 649.8f),
                                QuadTo(714.8f, 643.1f, 729.3f, 638.7f),
                                QuadTo(743.8f, 634.2f, 746.8f, 628.5f),
                                QuadTo(752.5f, 617.8f, 746.8f, 607.0f),
                                QuadTo(743.8f, 602.1f, 726.3f, 597.0f),
                                QuadTo(708.8f, 591.9f, 680.6f, 585.7f),
                                LineTo(628.1f, 574.3f),
                                QuadTo(605.3f, 569.5f, 597.8f, 561.5f),
                                QuadTo(590.3f, 553.5f, 583.8f, 526.9f),
                                LineTo(572.3f, 478.4f),
                                QuadTo(564.7f, 443.9f, 560.8f, 429.9f),
                                QuadTo(556.9f, 416.0f, 551.0f, 413.1f),
                                QuadTo(541.3f, 407.4f, 530.5f, 413.1f),
                                QuadTo(524.8f, 416.0f, 520.9f, 429.9f),
                                QuadTo(517.0f, 443.7f, 509.2f, 478.4f),
                                Close,
                                MoveTo(727.6f, 720.4f),
                                LineTo(718.0f, 756.7f),
                                QuadTo(715.3f, 768.0f, 710.6f, 772.2f),
                                QuadTo(705.9f, 776.4f, 693.7f, 780.1f),
                                LineTo(657.5f, 790.6f),
                                QuadTo(655.6f, 791.6f, 652.6f, 791.6f),
                                QuadTo(642.6f, 794.5f, 636.0f, 796.9f),
                                QuadTo(629.5f, 799.4f, 627.6f, 802.4f),
                                QuadTo(625.7f, 804.3f, 626.1f, 807.3f),
                                QuadTo(626.5f, 810.3f, 627.6f, 813.4f),
                                QuadTo(630.3f, 816.2f, 635.7f, 818.3f),
                                QuadTo(641.1f, 820.3f, 649.9f, 823.2f),
                                LineTo(657.5f, 825.1f),
                                LineTo(693.7f, 834.7f),
                                QuadTo(705.9f, 838.3f, 710.6f, 843.0f),
                                QuadTo(715.3f, 847.6f, 718.0f, 859.0f),
                                LineTo(727.6f, 895.2f),
                                QuadTo(735.1f, 922.1f, 739.3f, 924.1f),
                                QuadTo(741.4f, 926.0f, 744.9f, 926.0f),
                                QuadTo(748.4f, 926.0f, 750.3f, 924.1f),
                                QuadTo(755.4f, 922.1f, 762.0f, 895.2f),
                                LineTo(773.5f, 856.2f),
                                QuadTo(776.2f, 845.8f, 780.5f, 841.6f),
                                QuadTo(784.7f, 837.4f, 796.0f, 834.7f),
                                LineTo(832.3f, 825.1f),
                                LineTo(838.0f, 823.2f),
                                QuadTo(847.6f, 820.3f, 853.8f, 818.3f),
                                QuadTo(860.1f, 816.2f, 862.0f, 813.4f),
                                QuadTo(863.2f, 810.3f, 863.6f, 807.3f),
                                QuadTo(864.0f, 804.3f, 862.0f, 802.4f),
                                QuadTo(860.1f, 799.2f, 852.0f, 796.4f),
                                QuadTo(843.9f, 793.5f, 832.3f, 790.6f),
                                LineTo(796.0f, 780.1f),
                                QuadTo(783.6f, 776.4f, 779.4f, 772.7f),
                                QuadTo(775.3f, 769.0f, 772.6f, 756.7f),
                                LineTo(762.0f, 720.4f),
                                QuadTo(759.2f, 708.0f, 756.2f, 699.8f),
                                QuadTo(753.3f, 691.6f, 750.3f, 690.5f),
                                QuadTo(748.4f, 688.7f, 744.9f, 688.7f),
                                QuadTo(741.4f, 688.6f, 739.3f, 690.5f),
                                QuadTo(736.3f, 691.6f, 733.4f, 699.8f),
                                QuadTo(730.4f, 708.0f, 727.6f, 720.4f),
                                Close
                            ),
                            fill = SolidColor(Color.Black)
                        )
                        builder.clearGroup()
                        albumIcon = builder.build()
                        CloseableKt._albumRegular = albumIcon
                    }
                    // The second row shows state.participatedSeries through toString and calls
                    // onParticipatedClick. It passes different fixed flags from the first row.
                    AppPrefs.SettingRow(
                        albumIcon, "\u6211\u53c2\u4e0e\u8fc7\u7684\u5267", state.participatedSeries.toString(),
                        false, false, onParticipatedClick, composer, 196656, 20
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Tag 10 forwards the style list, the current selection and the selection callback
                // to StyleRadioGroup, ignoring p2.
                val styles = first as List<*>
                val selected = second as String
                val onSelect = third as Function1<*, *>
                val composer = p1 as GapComposer
                TagStylePickerKt.StyleRadioGroup(styles, selected, onSelect, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                // Tag 11 emits a Column-style node directly, arranged from the top and aligned to
                // the start. padding is appended after the incoming modifier, so it applies inside
                // whatever that modifier already sets.
                val modifier = first as Modifier
                val padding = second as PaddingValues
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val padded = OffsetKt.padding(modifier, padding)
                    // columnMeasurePolicy is obtained through the composer, so it can be
                    // remembered across recompositions instead of rebuilt on each run.
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // Content receives ColumnScopeInstance as its receiver, which is what lets it
                    // use column-scoped modifiers, and it is passed flags 6.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Tag 12 is handled outside this when block; it takes the same composer and changed
            // arguments.
            12 -> return navigationRailIcon(p1, p2)
            else -> {
                // Any tag not matched above lands here and wraps content in MiuixTheme with the
                // controller and text styles, using fixed flags.
                val controller = first as ThemeController
                val textStyles = second as TextStyles
                val content = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                MiuixThemeKt.MiuixTheme(controller, textStyles, content, composer, Updater.updateChangedFlags(385))
                return Unit
            }
        }
    }
}
