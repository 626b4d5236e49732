/*
 * Holds four non-composable lambda bodies, selected by classId. One adds three items to a lazy
 * list, one draws an optional bitmap over node content, one saves a theme mode and reports it, and
 * one turns a drag delta into a damped offset. The fields first, second, third and flag are set
 * once by one of three constructors, two of which fix classId themselves. Each branch casts those
 * fields back to its own types.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.emoji2.text.EmojiProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

@Suppress("UNCHECKED_CAST")
class ScreensLambda20 : Function1<Any?, Unit> {
    @JvmField val classId: Byte
    @JvmField val first: Any?
    @JvmField val flag: Boolean
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(animatable: Animatable<*, *>, flag: Boolean, channel: Channel<*>, function: Function1<*, *>) {
        // This constructor always selects classId 3, which only the else branch handles.
        this.classId = 3
        this.first = animatable
        this.flag = flag
        this.second = channel
        this.third = function
    }

    /**
     * General constructor: the caller chooses classId, and the function always lands in second.
     */
    constructor(first: Any?, function: Function<*>, flag: Boolean, third: Any?, classId: Byte) {
        this.classId = classId
        this.first = first
        this.second = function
        this.flag = flag
        this.third = third
    }

    /**
     * Selects branch 1 and stores bitmap in first and function in second, which is the order
     * branch 1 casts them back from.
     */
    constructor(function: Function0<*>, flag: Boolean, bitmap: AndroidImageBitmap, filter: BlendModeColorFilter) {
        this.classId = 1
        this.second = function
        this.flag = flag
        this.first = bitmap
        this.third = filter
    }

    override fun invoke(p1: Any?): Unit {
        // classId selects which captured lambda body runs.
        when (classId.toInt()) {
            0 -> {
                val state = first as AceUiState
                val function = second as Function0<*>
                val function1 = third as Function0<*>
                val content = p1 as LazyListIntervalContent
                // Items are added in a fixed order, each with a null key: ScreensLambda31 with
                // second, then ScreensLambda18 with flag, then ScreensLambda31 with third. They
                // therefore sit at list positions 0, 1 and 2.
                val firstItem = ScreensLambda31(state, function, 0.toByte())
                LazyListIntervalContent.`item$default`(
                    content,
                    null,
                    ComposableLambdaImpl(1154642821, true, firstItem),
                    3,
                )
                val secondItem = ScreensLambda18(flag, state, 3.toByte())
                LazyListIntervalContent.`item$default`(
                    content,
                    null,
                    ComposableLambdaImpl(352364654, true, secondItem),
                    3,
                )
                val thirdItem = ScreensLambda31(state, function1, 1.toByte())
                LazyListIntervalContent.`item$default`(
                    content,
                    null,
                    ComposableLambdaImpl(7448909, true, thirdItem),
                    3,
                )
            }

            1 -> {
                val function = second as Function0<*>
                val bitmap = first as AndroidImageBitmap
                val filter = third as BlendModeColorFilter
                val scope = p1 as LayoutNodeDrawScope
                // Node content is drawn first, so the bitmap, when drawn, lies on top of it.
                scope.drawContent()
                val canvasDrawScope = scope.canvasDrawScope
                // The image is drawn only when function returns true on this draw pass; otherwise
                // only the node content shows.
                if (function.invoke() as Boolean) {
                    if (flag) {
                        // Mirror the image horizontally around the canvas center.
                        val center = canvasDrawScope.getCenter_F1C5BW0()
                        val drawContext: EmojiProcessor = canvasDrawScope.drawContext
                        // The size is captured before the transform so the finally block can pass
                        // it with drawContext to the helper. Because that step is in finally, it
                        // runs even if drawImage throws.
                        val previousSize = drawContext.getSize_NH_jbRc()
                        drawContext.getCanvas().save()
                        try {
                            (drawContext.mSpanFactory as DrawResult).scale_0AR0LA0(-1.0f, 1.0f, center)
                            DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter)
                        } finally {
                            `ObjectListKt$$ExternalSyntheticOutline0`.m(drawContext, previousSize)
                        }
                    } else {
                        DrawScope.`drawImage_gbVJVH8$default`(scope, bitmap, filter)
                    }
                }
            }

            2 -> {
                val context: Context = first as MainActivity
                val function = second as Function2<Any?, Any?, Any?>
                val state = third as MutableState<*>
                val mode = p1 as AppPrefs.ThemeMode
                // Writes mode.name under theme_mode in the private "ace" preferences file, so
                // renaming an enum constant changes the stored value. apply() updates memory now
                // and writes to disk in the background.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                sharedPreferences.edit().putString("theme_mode", mode.name).apply()
                // Then calls function with isDark's result for this mode and flag, plus a
                // ScreensLambda26 that captures mode and state.
                function.invoke(
                    AppPrefs.isDark(mode, flag),
                    ScreensLambda26(mode, state, 27.toByte()),
                )
            }

            else -> {
                val animatable = first as Animatable<*, *>
                val channel: SendChannel<Any?> = second as Channel<Any?>
                val function = third as Function1<Any?, Any?>
                val delta = p1 as Float
                var newOffset = (animatable.value as Number).toFloat() + delta
                // Drags past zero, and positive drags while the flag is unset, move at a tenth of their delta.
                if (newOffset < 0.0f) {
                    // Example: value -20 and delta -10 give -30, so this line yields -21. Value 5
                    // and delta -10 give 4, which the next check clamps to 0.
                    newOffset = delta * 0.1f + (animatable.value as Number).toFloat()
                    if (newOffset > 0.0f) {
                        newOffset = 0.0f
                    }
                } else if (newOffset >= 0.0f && !flag) {
                    // With flag unset, value 0 and delta 30 become 3. A negative delta here is
                    // applied in full, for example value 10 and delta -4 give 6. With flag set, a
                    // non-negative result keeps the full delta.
                    val dampedDelta = if (delta > 0.0f) delta * 0.1f else delta
                    newOffset = (animatable.value as Number).toFloat() + dampedDelta
                    if (newOffset < 0.0f) {
                        newOffset = 0.0f
                    }
                }
                // trySend does not suspend. The new offset also goes to function, and the
                // Animatable itself is not changed here.
                channel.trySend_JP2dKIU(newOffset)
                function.invoke(newOffset)
            }
        }
    }
}
