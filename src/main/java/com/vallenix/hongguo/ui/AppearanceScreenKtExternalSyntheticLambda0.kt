/*
 * Runs one of seven bodies picked by a byte tag, each a one-argument callback used by the Compose
 * UI. The bodies fill a lazy list with two appearance items, clamp and report an Animatable's
 * value each frame, advance an InfiniteTransition each frame, drive a fling and a mouse-wheel
 * scroll animation, start a text input session, and draw a squircle background. The four arg slots
 * hold whatever a body captured. The constructor used fixes both the tag and which slot holds
 * which value, so the casts in invoke must follow that slot order. Ref holders passed in are
 * shared with the caller and changed across frames.
 */
package com.vallenix.hongguo.ui

import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.gestures.ForEachGestureKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$doFlingAnimation$2$reverseScope$1`
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$18$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.emoji2.text.EmojiProcessor
import com.vallenix.hongguo.AceDialogsExternalSyntheticLambda16
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import top.yukonga.miuix.kmp.squircle.SquircleBackgroundKt
import top.yukonga.miuix.kmp.squircle.SquircleShaderBrush

/**
 * Function object shared by several lambdas; [classId] selects the body that runs.
 */
class AppearanceScreenKtExternalSyntheticLambda0 private constructor(
    val classId: Byte,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : (Any?) -> Any? {

    /**
     * Sets tag 1 and stores the state in arg3 and the optional callback in arg1, matching the
     * casts in the tag-1 body.
     */
    constructor(
        animatable: Animatable<*, *>,
        state: AnimationState<*, *>,
        function: Function1<*, *>?,
        ref: Ref.BooleanRef,
    ) : this(1, animatable, function, ref, state)

    /**
     * Sets tag 0 and stores the theme mode, its callback, the string and the second callback in
     * that order, so arg2 holds the string that feeds the second list item.
     */
    constructor(
        mode: AppPrefs.ThemeMode,
        function: Function1<*, *>,
        s: String,
        function1: Function1<*, *>,
    ) : this(0, mode, function, s, function1)

    // The third and fourth arguments are stored crosswise.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, id: Byte) :
        this(id, first, second, fourth, third)

    /**
     * Each body casts p0 and the captured args to the types it expects, so a tag paired with other
     * stored types fails with ClassCastException. Any tag other than 0 to 5 falls to the drawing
     * body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val mode = arg0 as AppPrefs.ThemeMode
                val function = arg1 as Function1<*, *>
                val s = arg2 as String
                val function1 = arg3 as Function1<*, *>
                // p0 is the lazy list content builder, and the two items are appended in this
                // order, so the theme item comes first.
                val content = p0 as LazyListIntervalContent
                val themeItem = ScreensKtExternalSyntheticLambda19(mode, function, 5.toByte())
                // Appends an item with a null key whose composable content wraps themeItem.
                LazyListIntervalContent.`item$default`(
                    content, null,
                    ComposableLambdaImpl(-350510894, true, themeItem), 3
                )
                val secondItem = ScreensKtExternalSyntheticLambda19(s, function1, 6.toByte())
                LazyListIntervalContent.`item$default`(
                    content, null,
                    ComposableLambdaImpl(1443958473, true, secondItem), 3
                )
                Unit
            }
            1 -> {
                val animatable = arg0 as Animatable<Any?, AnimationVector>
                val state = arg3 as AnimationState<Any?, AnimationVector>
                val function = arg1 as Function1<Any?, Any?>?
                val ref = arg2 as Ref.BooleanRef
                val scope = p0 as AnimationScope<Any?, AnimationVector>
                ArcSplineKt.updateState(scope, animatable.internalState)
                val valueState = scope.`value$delegate`
                // A frame value outside the Animatable's bounds comes back changed from
                // clampToBounds. For example, bounds 0..1 and a frame value of 1.2 give 1.0, which
                // takes the stop branch.
                val clamped = animatable.clampToBounds(valueState.value)
                // On a bound hit, the clamped value is written to both states and the callback
                // runs once. The scope is then marked stopped and cancelled, and ref.element
                // becomes true for whoever holds the same BooleanRef.
                if (clamped != valueState.value) {
                    animatable.internalState.`value$delegate`.value = clamped
                    state.`value$delegate`.value = clamped
                    function?.invoke(animatable)
                    scope.`isRunning$delegate`.value = false
                    scope.onCancel.invoke()
                    ref.element = true
                } else if (function != null) {
                    function.invoke(animatable)
                }
                Unit
            }
            2 -> {
                val state = arg0 as MutableState<*>
                val transition = arg1 as InfiniteTransition
                val ref = arg3 as Ref.FloatRef
                val scope = arg2 as CoroutineScope
                val frameTimeNanos = p0 as Long
                // If state holds a non-null State, its numeric value is used as the current time
                // in place of the frame time.
                val override = state.value as State<*>?
                val currentTimeNanos =
                    if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val startTimeNanos = transition.startTimeNanos
                val vector = transition._animations
                // The clock restarts on the first frame, while startTimeNanos is still
                // Long.MIN_VALUE. It also restarts when the duration scale differs from the one
                // cached in ref. Either way, every child is flagged to re-base its play time.
                if (startTimeNanos == Long.MIN_VALUE ||
                    ref.element != ArcSplineKt.getDurationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = vector.content
                    val size = vector.size
                    for (i in 0 until size) {
                        (content[i] as InfiniteTransition.TransitionAnimationState<*, *>).startOnTheNextFrame = true
                    }
                    ref.element = ArcSplineKt.getDurationScale(scope.coroutineContext)
                }
                val durationScale = ref.element
                if (durationScale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    val content = vector.content
                    val size = vector.size
                    for (i in 0 until size) {
                        val animationState = content[i] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        val mutableTargetValue = animationState.animation.mutableTargetValue
                        animationState.`value$delegate`.value = mutableTargetValue
                        animationState.startOnTheNextFrame = true
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, 1,000,000,000 ns elapsed
                    // with a scale of 2.0 gives children 500,000,000 ns.
                    val scaledPlayTimeNanos =
                        ((currentTimeNanos - transition.startTimeNanos) / durationScale).toLong()
                    val content = vector.content
                    val size = vector.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val animationState = content[i] as InfiniteTransition.TransitionAnimationState<Any?, *>
                        var isFinished = animationState.isFinished
                        if (!isFinished) {
                            animationState.`this$0`.`refreshChildNeeded$delegate`.value = false
                            // A flagged child takes the current scaled time as its zero point, so
                            // its own play time is 0 on this frame.
                            if (animationState.startOnTheNextFrame) {
                                animationState.startOnTheNextFrame = false
                                animationState.playTimeNanosOffset = scaledPlayTimeNanos
                            }
                            val playTimeNanos = scaledPlayTimeNanos - animationState.playTimeNanosOffset
                            val valueFromNanos = animationState.animation.getValueFromNanos(playTimeNanos)
                            animationState.`value$delegate`.value = valueFromNanos
                            isFinished = animationState.animation.isFinishedFromNanos(playTimeNanos)
                            animationState.isFinished = isFinished
                        }
                        if (!isFinished) {
                            allFinished = false
                        }
                    }
                    // The transition stays running while any child is unfinished. With no
                    // children, allFinished stays true and isRunning becomes false.
                    transition.`isRunning$delegate`.value = !allFinished
                }
                Unit
            }
            3 -> {
                val lastValue = arg0 as Ref.FloatRef
                val reverseScope = arg1 as `ScrollingLogic$doFlingAnimation$2$reverseScope$1`
                val velocityLeft = arg3 as Ref.FloatRef
                val scope = p0 as AnimationScope<Any?, AnimationVector>
                // delta is how far the animation moved since the last frame. For example, a value
                // of 30 after a lastValue of 20 asks the scroll to move 10.
                val delta = (scope.`value$delegate`.value as Number).toFloat() - lastValue.element
                val consumed = reverseScope.scrollBy(delta)
                // lastValue follows the animation value even when part of delta was not consumed,
                // so the next delta measures only new motion.
                lastValue.element = (scope.`value$delegate`.value as Number).toFloat()
                // The current velocity, converted from its vector form, is written into
                // velocityLeft on every frame.
                velocityLeft.element =
                    (scope.typeConverter.convertFromVector.invoke(scope.velocityVector) as Number).toFloat()
                // If consumed differs from delta by more than 0.5, the animation is stopped and
                // cancelled. For example, delta 10 and consumed 9 differ by 1.
                if (abs(delta - consumed) > 0.5f) {
                    scope.`isRunning$delegate`.value = false
                    scope.onCancel.invoke()
                }
                Unit
            }
            4 -> {
                val lastValue = arg0 as Ref.FloatRef
                val logic = arg1 as MouseWheelScrollingLogic
                val nestedScrollScope = arg3 as `ScrollingLogic$nestedScrollScope$1`
                // arg2 is invoked with the accumulated value and must return a Boolean.
                val shouldStop = arg2 as SnowBackdropKtSnowScene11ExternalSyntheticLambda0
                val scope = p0 as AnimationScope<Any?, AnimationVector>
                val valueState = scope.`value$delegate`
                val onCancel = scope.onCancel
                val isRunning = scope.`isRunning$delegate`
                val delta = (valueState.value as Number).toFloat() - lastValue.element
                // A delta that isLowScrollingDelta reports as low is not dispatched and does not
                // advance lastValue, so it carries into the next frame's delta.
                if (!ForEachGestureKt.isLowScrollingDelta(delta)) {
                    // If the part of the dispatch left unconsumed is not low, the animation stops
                    // and cancels at once, and the predicate below is never asked.
                    if (!ForEachGestureKt.isLowScrollingDelta(
                            delta - logic.dispatchMouseWheelScroll(nestedScrollScope, delta)
                        )
                    ) {
                        isRunning.value = false
                        onCancel.invoke()
                        return Unit
                    }
                    // Only a delta that was dispatched advances lastValue.
                    lastValue.element += delta
                }
                // The animation stops as soon as arg2 returns true for the accumulated value.
                if (shouldStop.invoke(lastValue.element) as Boolean) {
                    isRunning.value = false
                    onCancel.invoke()
                }
                Unit
            }
            5 -> {
                val state = arg0 as LegacyTextFieldState
                val service = arg1 as TextInputService
                val value = arg3 as TextFieldValue
                val options = arg2 as ImeOptions
                // A session is started only for a focused field; an unfocused one goes straight to
                // the return value.
                if (state.hasFocus) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    val onImeActionPerformed = state.onImeActionPerformed
                    val sessionHolder = Regex(1.toByte())
                    val onEditCommand = AuthorCardKtExternalSyntheticLambda23(
                        processor, onValueChange, sessionHolder, 6.toByte()
                    )
                    val platformTextInputService = service.platformTextInputService
                    // startInput runs before the session object exists, so the edit-command
                    // callback reaches the session through sessionHolder, which is filled in
                    // below.
                    platformTextInputService.startInput(value, options, onEditCommand, onImeActionPerformed)
                    val session = TextInputSession(service, platformTextInputService)
                    // The new session is recorded as the service's current one and also on the
                    // field state.
                    service._currentInputSession.set(session)
                    sessionHolder.nativePattern = session
                    state.inputSession = session
                }
                `CoreTextFieldKt$CoreTextField$lambda$18$0$$inlined$onDispose$1`()
            }
            else -> {
                val brush = arg0 as SquircleShaderBrush
                val color = arg1 as Color
                val layer = arg3 as GraphicsLayer
                val paint = arg2 as AndroidPaint
                val scope = p0 as LayoutNodeDrawScope
                val canvasDrawScope = scope.canvasDrawScope
                // Size is packed in one Long, with the width's float bits in the high 32 bits and
                // the height's in the low 32. If the larger side is at most 2048, the color,
                // content and corner mask are drawn directly.
                if (max(
                        Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt()),
                        Float.fromBits((canvasDrawScope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    ) <= 2048.0f
                ) {
                    // The color fill comes first, so the content draws over it.
                    DrawScope.`drawRect_n_J9OG0$default`(scope, color.value, 0L, 0L, 0.0f, 126)
                    scope.drawContent()
                    SquircleBackgroundKt.maskSquircleCorners(scope, brush, true, true)
                } else {
                    // Large surfaces: record the content once, then draw it in horizontal bands.
                    val drawContentBlock = AceDialogsExternalSyntheticLambda16(scope, 27.toByte())
                    val packedSize = canvasDrawScope.getSize_NH_jbRc()
                    // The float size is converted to whole pixels for the layer by truncation, so
                    // a size of 300.7 × 5000.2 is recorded as 300 × 5000.
                    val intSize =
                        (Float.fromBits((packedSize shr 32).toInt()).toInt().toLong() shl 32) or
                            (Float.fromBits((packedSize and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL)
                    val drawNode = scope.drawNode
                    // The content is recorded into the layer once, and every band below redraws
                    // that same layer.
                    layer.record_mL_hObY(
                        scope, scope.layoutDirection, intSize,
                        AuthorCardKtExternalSyntheticLambda23(scope, drawNode, drawContentBlock, 14.toByte())
                    )
                    val width = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt())
                    val height = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                    val canvas = canvasDrawScope.drawContext.canvas
                    val topSize = canvasDrawScope.getSize_NH_jbRc()
                    // The top band height is the larger of the effective corners at indices 0 and
                    // 1, and the bottom band uses indices 2 and 3. For example, corners of 40 and
                    // 24 give 40.
                    val topCorner = max(
                        brush.effectiveCornerPx_d16Qtg0(0, topSize),
                        brush.effectiveCornerPx_d16Qtg0(1, topSize)
                    )
                    val bottomSize = canvasDrawScope.getSize_NH_jbRc()
                    val bottomCorner = max(
                        brush.effectiveCornerPx_d16Qtg0(2, bottomSize),
                        brush.effectiveCornerPx_d16Qtg0(3, bottomSize)
                    )
                    // When the two corner bands meet or overlap, the whole height is drawn as one
                    // masked band. For example, a height of 60 with corners of 40 and 30 does
                    // this.
                    if (height <= topCorner + bottomCorner) {
                        SquircleBackgroundKt.`drawSquircleBanded_YJ7xMek$maskedBand`(
                            canvas, width, paint, color, scope, layer, brush,
                            0.0f, height, true, true, false
                        )
                    } else {
                        // Band edges are rounded outward into the corner bands. A top corner of
                        // 40.3, a height of 5000 and a bottom corner of 24.5 give bandTop 41 and
                        // bandBottom 4975.
                        val bandTop = ceil(topCorner)
                        val bandBottom = floor(height - bottomCorner)
                        if (topCorner > 0.0f) {
                            SquircleBackgroundKt.`drawSquircleBanded_YJ7xMek$maskedBand`(
                                canvas, width, paint, color, scope, layer, brush,
                                0.0f, bandTop, true, false, true
                            )
                        }
                        val clipWidth = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt())
                        val drawContext = canvasDrawScope.drawContext
                        val savedSize = drawContext.getSize_NH_jbRc()
                        // The middle band is clipped and drawn without a mask. The finally block
                        // runs the restore step with savedSize even if drawing throws.
                        drawContext.canvas.save()
                        try {
                            ((drawContext.mSpanFactory as DrawResult).block as EmojiProcessor).canvas
                                .clipRect_N_I0leg(0.0f, bandTop, clipWidth, bandBottom, 1)
                            DrawScope.`drawRect_n_J9OG0$default`(scope, color.value, 0L, 0L, 0.0f, 126)
                            // The middle band is filled with the color, and the recorded layer is
                            // drawn inside the clip.
                            RectKt.drawLayer(scope, layer)
                        } finally {
                            `ObjectListKt$$ExternalSyntheticOutline0`.m(drawContext, savedSize)
                        }
                        // The bottom masked band covers bandBottom down to the full height and is
                        // skipped when the bottom corner is zero.
                        if (bottomCorner > 0.0f) {
                            SquircleBackgroundKt.`drawSquircleBanded_YJ7xMek$maskedBand`(
                                canvas, width, paint, color, scope, layer, brush,
                                bandBottom, height, false, true, true
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}
