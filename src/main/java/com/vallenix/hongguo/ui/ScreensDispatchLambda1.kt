/*
 * Bundles many unrelated callbacks behind one function type: the class id fixed at construction
 * picks the branch, and the two captures and the single argument are cast to whatever that branch
 * needs. Ids 0 to 17 each have their own branch and every other id falls to the last one. The
 * branches cover building lazy-list items, placing measured children on a graphics layer, setting
 * up a text input session, wiring composition content to a lifecycle, popup and dialog effects,
 * heatmap and reveal drawing, badge placement and inset subtraction. A capture or argument of the
 * wrong type for the chosen id throws ClassCastException at its cast. Most branches return Unit;
 * the session, effect and cache-draw branches return the object they build.
 */
package com.vallenix.hongguo.ui

import android.os.Looper
import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.InputMethodSession
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$5$0$$inlined$onDispose$1`
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle
import com.vallenix.hongguo.AceDialogsLambda16
import com.vallenix.hongguo.DisplayControllerLambda7
import top.yukonga.miuix.kmp.basic.BadgeEndRuler
import top.yukonga.miuix.kmp.basic.BadgeTopRuler
import top.yukonga.miuix.kmp.basic.MutableWindowInsets
import top.yukonga.miuix.kmp.squircle.SquircleShaderBrush
import top.yukonga.miuix.kmp.utils.MiuixOverscrollEffectNode
import top.yukonga.miuix.kmp.utils.`MiuixOverscrollEffectNode$$ExternalSyntheticLambda1`
import top.yukonga.miuix.kmp.utils.`MiuixPopupUtils$Companion$DialogLayout$lambda$13$0$$inlined$onDispose$1`
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils.DialogState
import top.yukonga.miuix.kmp.utils.SinkFeedback.SinkFeedbackNode
import top.yukonga.miuix.kmp.utils.TiltFeedback.TiltFeedbackNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Function object whose class id selects which of the captured behaviours runs.
 */
class ScreensDispatchLambda1(
    val capture1: Any?,
    val capture2: Any?,
    val classId: Byte,
) : (Any?) -> Any? {
    /**
     * The id is read on every call but never changes, so one instance always runs the same branch
     * with the same captures.
     */
    override fun invoke(value0: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val personAction = capture1 as Function2<*, *, *>
                val personCallback = capture2 as Function1<*, *>
                val content = value0 as LazyListIntervalContent
                // Sections are emitted in list order, each as one header item followed by one item
                // per person, so the list shows a header above its people.
                for (section in AboutText.SECTIONS) {
                    // Lazy list keys must be unique across the whole list; the "hdr-" prefix keeps
                    // header keys apart from person keys, but two people with the same name would
                    // still collide.
                    content.item(
                        key = "hdr-${section.title}",
                        content = ComposableLambdaImpl(828382490, true, ScreensDispatchLambda12(section, 0.toByte()))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                    for (person in section.people) {
                        content.item(
                            key = person.name,
                            content = ComposableLambdaImpl(
                                -702682292,
                                true,
                                AceShellLambda0(person, personAction, personCallback, 3.toByte()),
                            ) as @Composable LazyItemScope.() -> Unit,
                        )
                    }
                }
                Unit
            }
            1 -> {
                val capturedValue1 = capture1 as Placeable
                val capturedValue2 = capture2 as BlockGraphicsLayerModifier
                with(value0 as Placeable.PlacementScope) {
                    // The child is placed at the origin with no offset, and only the modifier's
                    // layer block changes how it is drawn; branches 2, 13, 17 and the fallback
                    // follow the same pattern with a different source for the layer block.
                    capturedValue1.placeWithLayer(0, 0, layerBlock = capturedValue2.layerBlock)
                }
                Unit
            }
            2 -> {
                val capturedValue1 = capture1 as Placeable
                val capturedValue2 = capture2 as SimpleGraphicsLayerModifier
                with(value0 as Placeable.PlacementScope) {
                    capturedValue1.placeWithLayer(0, 0, layerBlock = capturedValue2.layerBlock)
                }
                Unit
            }
            3 -> {
                val capturedValue1 = capture1 as LegacyTextInputMethodRequest
                val capturedValue2 = capture2 as AndroidPlatformTextInputSession
                // The coroutine scope is only type-checked; the session is built from the captured
                // request and a wrapper around the platform session.
                value0 as CoroutineScope
                InputMethodSession(capturedValue1, DisplayControllerLambda7(capturedValue2, 3.toByte()))
            }
            4 -> {
                val wrappedComposition = capture1 as WrappedComposition
                val originalContent = capture2 as ComposableLambdaImpl
                val composeContext = value0 as ComposeViewContext
                // Once the composition is disposed, calls are ignored and the new content is
                // dropped.
                if (!wrappedComposition.disposed) {
                    val lifecycleOwner = composeContext.lifecycleOwner
                    val view = composeContext.view
                    val lifecycle = lifecycleOwner.lifecycle
                    // Keep the latest content.
                    wrappedComposition.lastContent = originalContent
                    if (wrappedComposition.addedToLifecycle == null) {
                        // Register with the lifecycle on the view's looper.
                        if (Looper.myLooper() != view.handler.getLooper()) {
                            // Lifecycle observers are added from the view's thread, so when called
                            // from another looper the registration is posted to the view instead
                            // of done here.
                            view.post(AppNetTask(wrappedComposition, lifecycle, 3.toByte()))
                        } else {
                            // The field is set before addObserver, which can deliver the current
                            // lifecycle state to the observer at once, so the observer already
                            // sees itself as registered when that happens.
                            wrappedComposition.addedToLifecycle = lifecycle
                            lifecycle.addObserver(wrappedComposition)
                        }
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        // Already registered and at least CREATED: set the content now.
                        wrappedComposition.original.setContent(
                            ComposableLambdaImpl(
                                -1723985096,
                                true,
                                ScreensDispatchLambda4(wrappedComposition, composeContext, originalContent, 5.toByte()),
                            ) as @Composable () -> Unit,
                        )
                    }
                }
                Unit
            }
            5 -> {
                val popupLayout = capture1 as PopupLayout
                val positionProvider = capture2 as PopupPositionProvider
                value0 as DisposableEffectScope
                // The new provider must be stored before updatePosition runs, or the popup would
                // be positioned with the old one.
                popupLayout.positionProvider = positionProvider
                popupLayout.updatePosition()
                `AndroidPopup_androidKt$Popup$lambda$5$0$$inlined$onDispose$1`()
            }
            6 -> {
                val values = capture1 as List<*>
                val theme = capture2 as AuthorTheme
                with(value0 as DrawScope) {
                    // Draws a 26-week by 7-day grid that fills the width: 25 gaps of one stroke
                    // plus 26 cells. At a width of 400 px and a stroke of 4 px, each cell is (400
                    // − 100) / 26 ≈ 11.5 px and each step is about 15.5 px.
                    val stroke = 2f.dp.toPx()
                    val cell = (size.width - 25 * stroke) / 26
                    val step = cell + stroke
                    val levels = listOf(0.07f, 0.28f, 0.5f, 0.75f, 1.0f)
                    for (week in 0 until 26) for (wd in 0 until 7) {
                        // values must hold at least 182 entries in week-major order, and each must
                        // be 0 to 4 to index levels, where 0 is faint and 4 is full accent.
                        val v = (values[week * 7 + wd] as Number).toInt()
                        drawRect(
                            color = theme.accent.copy(alpha = levels[v]),
                            topLeft = Offset(week * step, wd * step),
                            size = Size(cell, cell),
                        )
                    }
                }
                Unit
            }
            7 -> {
                val animProgress = capture1 as Animatable<*, *>
                val touchPos = capture2 as MutableState<*>
                val scope = value0 as LayoutNodeDrawScope
                // The content is drawn first and the radial gradient is drawn over it.
                scope.drawContent()
                val canvasDrawScope = scope.canvasDrawScope
                // A Size packs width into the high 32 bits and height into the low 32 bits as
                // float bits; the touch Offset below uses the same packing for x and y.
                val width = Float.fromBits((canvasDrawScope.size.packedValue shr 32).toInt())
                val height = Float.fromBits((canvasDrawScope.size.packedValue and 0xFFFFFFFFL).toInt())
                val anchor = touchPos.value as Offset
                // The touch point is clamped into the canvas, so a touch outside it starts the
                // circle from the nearest edge.
                val ax = Float.fromBits((anchor.packedValue shr 32).toInt()).coerceIn(0f, width)
                val ay = Float.fromBits((anchor.packedValue and 0xFFFFFFFFL).toInt()).coerceIn(0f, height)
                // maxRadius is the distance to the farthest corner, so at full progress the circle
                // covers the whole canvas.
                val maxRadius = hypot(max(ax, width - ax).toDouble(), max(ay, height - ay).toDouble()).toFloat()
                // Example: on a 1000 × 2000 canvas touched at (200, 500), maxRadius = hypot(800,
                // 1500) = 1700, and 14% of that is 238, which is capped to a 200 px soft edge.
                val feather = (maxRadius * 0.14f).coerceIn(72f, 200f)
                val p = (animProgress.value as Number).toFloat()
                // With p = 0.5 that example gives r = 1900 × 0.5 = 950 and clear = 750 / 950 ≈
                // 0.79, so the first 79% of the radius is solid and the rest fades out. The floor
                // keeps r above zero for the division below.
                val r = ((maxRadius + feather) * p).coerceAtLeast(0.001f)
                val clear = ((r - feather) / r).coerceIn(0f, 1f)
                val shader =
                    if (p <= 0f) {
                        Brush.radialGradient(
                            0f to Color.Transparent,
                            1f to Color.Transparent,
                            center = Offset(ax, ay),
                            radius = r,
                        )
                    } else {
                        Brush.radialGradient(
                            0f to Color.White,
                            clear to Color.White,
                            1f to Color.Transparent,
                            center = Offset(ax, ay),
                            radius = r,
                        )
                    }
                scope.drawRect(brush = shader)
                Unit
            }
            8 -> {
                val handler = capture1 as HandlerContext
                val runnable = capture2 as AppNetTask
                value0 as Throwable?
                handler.handler.removeCallbacks(runnable)
                Unit
            }
            9 -> {
                val actionPlaceable = capture1 as Placeable
                val titlePlaceable = capture2 as Placeable
                with(value0 as Placeable.PlacementScope) {
                    // A badge no wider than 6 dp counts as compact and is tucked closer to the
                    // corner: 6 dp in from the end and 6 dp down, instead of 12 dp and 14 dp.
                    val compactActionBadge = actionPlaceable.width <= 6.dp.roundToPx()
                    val actionEnd = if (compactActionBadge) 6.dp else 12.dp
                    val actionTop = if (compactActionBadge) 6.dp else 14.dp
                    titlePlaceable.placeRelative(0, 0)
                    // When no end ruler is provided, the infinite default converts to
                    // Int.MAX_VALUE and the title-based position wins. With a 300 px title, a 40
                    // px badge and a density of 2, badgeX = 300 − 24 = 276.
                    val badgeX = min(
                        titlePlaceable.width - actionEnd.roundToPx(),
                        BadgeEndRuler.current(Float.POSITIVE_INFINITY).toInt() - actionPlaceable.width,
                    )
                    // The top ruler defaults to negative infinity, which converts to
                    // Int.MIN_VALUE, so the badge sits its height minus the top inset above the
                    // title unless a ruler pushes it lower.
                    val badgeY = max(
                        -actionPlaceable.height + actionTop.roundToPx(),
                        BadgeTopRuler.current(Float.NEGATIVE_INFINITY).toInt(),
                    )
                    actionPlaceable.placeRelative(badgeX, badgeY)
                }
                Unit
            }
            10 -> {
                val state = capture1 as MutableWindowInsets
                val outer = capture2 as WindowInsets
                val excluded = value0 as WindowInsets
                // The stored insets become the outer insets with the argument's insets subtracted,
                // and each call replaces the previous value.
                val subtracted = ExcludeInsets(outer, excluded)
                state.insets = subtracted
                Unit
            }
            11 -> {
                val BackHandler = capture1 as MutableState<Boolean>
                val popupState = capture2 as MutableInteractionSourceImpl
                value0 as DisposableEffectScope
                `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(BackHandler, popupState, 8.toByte())
            }
            12 -> {
                val styledBrush = capture1 as SquircleShaderBrush
                val glassColor = capture2 as Color
                val scope = value0 as CacheDrawScope
                val paint = Paint()
                // Throws if the draw scope has no graphics context provider. The layer and paint
                // are created once per cache pass and reused by every draw until the cache is
                // rebuilt.
                val drawLayer = scope.graphicsContextProvider!!.invoke().createGraphicsLayer()
                scope.onDrawWithContent(AppearanceScreenLambda0(styledBrush, glassColor, drawLayer, paint, 6.toByte()))
            }
            13 -> {
                val placeable = capture1 as Placeable
                val overscrollEffectNode = capture2 as MiuixOverscrollEffectNode
                with(value0 as Placeable.PlacementScope) {
                    placeable.placeWithLayer(
                        0,
                        0,
                        layerBlock = `MiuixOverscrollEffectNode$$ExternalSyntheticLambda1`(overscrollEffectNode, 1.toByte()),
                    )
                }
                Unit
            }
            14 -> {
                val lean = capture1 as SnapshotStateList<PopupPositionProvider>
                val animatedPositionProvider = capture2 as SnapshotStateList<PopupPositionProvider>
                value0 as DisposableEffectScope
                `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(lean, animatedPositionProvider, 10.toByte())
            }
            15 -> {
                val dialogState = capture1 as DialogState
                val mDialogList = capture2 as SnapshotStateList<DialogState>
                value0 as DisposableEffectScope
                `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(dialogState, mDialogList, 9.toByte())
            }
            16 -> {
                val dialogList = capture1 as MutableList<DialogState>
                val dialogState = capture2 as DialogState
                value0 as DisposableEffectScope
                // A dialog is added only if no listed dialog shares its show state, so running the
                // effect again does not add a duplicate entry.
                if (dialogList.none { it.showState == dialogState.showState }) {
                    dialogList.add(dialogState)
                }
                `MiuixPopupUtils$Companion$DialogLayout$lambda$13$0$$inlined$onDispose$1`(dialogState)
            }
            17 -> {
                val placeable = capture1 as Placeable
                val node = capture2 as SinkFeedbackNode
                with(value0 as Placeable.PlacementScope) {
                    placeable.placeWithLayer(0, 0, layerBlock = AceDialogsLambda16(node, 28.toByte()))
                }
                Unit
            }
            else -> {
                val placeable = capture1 as Placeable
                val node = capture2 as TiltFeedbackNode
                with(value0 as Placeable.PlacementScope) {
                    placeable.placeWithLayer(0, 0, layerBlock = AceDialogsLambda16(node, 29.toByte()))
                }
                Unit
            }
        }
    }
}
