/*
 * Runs one of fourteen unrelated Compose, gesture, layout and lock callbacks from a single
 * `Function3`, chosen by `classId`. The fixed `captured` object supplies the state each branch
 * needs, and the three arguments are cast to whatever that branch expects. The composable branches
 * read and remember values on the `GapComposer` they receive, so each depends on being called in
 * the same composition order every time. The measure branches return a `MeasureResult` from
 * `scope.layout`. The lock branches ignore their arguments. Any branch throws `ClassCastException`
 * if its arguments or `captured` do not match its casts.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.NoIndicationInstance
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.`LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.`TextFieldPointerModifier_commonKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.`TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.core.os.BundleKt
import com.vallenix.hongguo.AceDialogsLambda16
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import top.yukonga.miuix.kmp.basic.`NavigationBarKt$$ExternalSyntheticLambda14`
import top.yukonga.miuix.kmp.basic.NavigationRailDefaults
import top.yukonga.miuix.kmp.basic.NavigationRailExpandInfo
import top.yukonga.miuix.kmp.theme.Colors
import top.yukonga.miuix.kmp.theme.ColorsKt
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils
import top.yukonga.miuix.kmp.utils.`MiuixPopupUtils$Companion$DialogEntry$3$1$1$1`
import kotlin.io.CloseableKt

/**
 * Shared body of several composable, gesture and layout callbacks; [classId] selects which one runs.
 */
class ScreensLambda12(@JvmField val captured: Any?, @JvmField val classId: Byte) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * The `extra` argument is dropped, so instances built through this constructor behave exactly
   * like the two-argument form.
   */
  constructor(captured: Any?, extra: Any?, classId: Byte) : this(captured, classId)

  /**
   * Dispatches on `classId`, and any value above 12 falls to the dialog-dimming branch. The empty
   * map is shared by the layout branches as their alignment-line map. `Composer.Companion.Empty`
   * marks a remember slot that has not been filled yet.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val emptyMap = emptyMap<Any?, Any?>()
    val empty = Composer.Companion.Empty
    when (classId.toInt()) {
      0 -> {
        val section = captured as AboutText.Section
        val composer = p2 as GapComposer
        val changed = p3 as Int
        // The composable branches decide whether to skip from bits 0x11 of `changed`. For example,
        // `changed = 16` masks to 16, so the composer may skip and just move to the group end.
        // `changed = 17` masks to 17, so the header is always emitted.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          ScreensKt.ThanksSectionHeader(section.title, composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val composer = p2 as GapComposer
        composer.startReplaceGroup(-353972293)
        composer.startReplaceGroup(1257603829)
        composer.end(false)
        // The `IndicationModifier` is remembered once and rebuilt only when the composer reports
        // that `NoIndicationInstance` changed. The outer and inner replace groups are each closed
        // by one of the two `end(false)` calls.
        val changed = composer.changed(NoIndicationInstance.INSTANCE)
        var indication = composer.rememberedValue()
        if (changed || indication === empty) {
          indication = IndicationModifier()
          composer.updateRememberedValue(indication)
        }
        val modifier = indication as IndicationModifier
        composer.end(false)
        return modifier
      }
      2 -> {
        val observer = captured as `LongPressTextDragObserverKt$$ExternalSyntheticLambda0`
        val change = p2 as PointerInputChange
        val position = change.position
        // The drag starts at the pointer's current position with `SelectionAdjustment.None`, so
        // the selection begins at the exact offset without snapping to words or paragraphs.
        observer.`f$0`.onStart_3MmeM6k(position, SelectionAdjustment.Companion.None)
        return Unit
      }
      3 -> {
        val onTap = captured as `TextFieldPointerModifier_commonKt$$ExternalSyntheticLambda1`
        val composer = p2 as GapComposer
        composer.startReplaceGroup(-102778667)
        // The coroutine scope and the nullable press state are remembered once and kept for the
        // life of this group. `rememberUpdatedState` lets the pointer handler always see the
        // latest `onTap` without being rebuilt.
        var scopeValue = composer.rememberedValue()
        if (scopeValue === empty) {
          scopeValue = Updater.createCompositionCoroutineScope(composer)
          composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as CoroutineScope
        var pressValue = composer.rememberedValue()
        if (pressValue === empty) {
          pressValue = Updater.`mutableStateOf$default`(null)
          composer.updateRememberedValue(pressValue)
        }
        val pressState = pressValue as MutableState<*>
        val onTapState = Updater.rememberUpdatedState(onTap, composer)
        val interactionChanged = composer.changed(null)
        var disposeValue = composer.rememberedValue()
        if (interactionChanged || disposeValue === empty) {
          disposeValue = AuthorCardLambda4(pressState, 5.toByte())
          composer.updateRememberedValue(disposeValue)
        }
        Updater.DisposableEffect(null as Any?, disposeValue as Function1<*, *>, composer)
        // The handler is rebuilt when the scope instance or the `onTap` state object changes,
        // which keeps the gesture coroutine from holding stale references.
        val gestureChanged = composer.changedInstance(scope) or composer.changed(null) or composer.changed(onTapState)
        var handlerValue = composer.rememberedValue()
        if (gestureChanged || handlerValue === empty) {
          handlerValue = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(scope, pressState, onTapState)
          composer.updateRememberedValue(handlerValue)
        }
        val handler = handlerValue as PointerInputEventHandler
        val modifier = SuspendingPointerInputFilterKt.pointerInput(Modifier, null, handler)
        composer.end(false)
        return modifier
      }
      4 -> {
        val node = captured as CoreTextFieldSemanticsModifierNode
        // Sets the text selection from semantics and returns whether it was applied. If
        // `relativeToOriginal` is false, the offsets are first mapped back through
        // `offsetMapping`.
        var start = p1 as Int
        var end = p2 as Int
        val relativeToOriginal = p3 as Boolean
        var handled = true
        if (!relativeToOriginal) {
          start = node.offsetMapping.transformedToOriginal(start)
        }
        if (!relativeToOriginal) {
          end = node.offsetMapping.transformedToOriginal(end)
        }
        if (node.enabled) {
          val selection = node.value.selection
          // The selection is packed as start in the high and end in the low 32 bits.
          if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
            val min = Math.min(start, end)
            val handleState = HandleState.None
            // Offsets must lie within 0 and the text length. For example, with text of length 5, a
            // request of (2, 7) fails here: the toolbar is hidden, the handle is cleared and the
            // call returns false.
            if (min >= 0 && Math.max(start, end) <= node.value.annotatedString.text.length) {
              // A non-empty range from transformed offsets enters selection mode. Any other
              // request only hides the toolbar and clears the handle before the new value is sent
              // through `onValueChange`.
              if (!relativeToOriginal && start != end) {
                node.manager.`enterSelectionMode$foundation`(true)
              } else {
                val manager = node.manager
                manager.updateFloatingToolbar(false)
                manager.setHandleState(handleState)
              }
              node.state.onValueChange.invoke(
                TextFieldValue(node.value.annotatedString, TextRangeKt.TextRange(start, end), null)
              )
            } else {
              val manager = node.manager
              manager.updateFloatingToolbar(false)
              manager.setHandleState(handleState)
              handled = false
            }
          } else {
            // A request equal to the current selection returns false, and no value change is sent.
            handled = false
          }
        } else {
          handled = false
        }
        return handled
      }
      5 -> {
        val manager = captured as TextFieldSelectionManager
        val modifier = p1 as Modifier
        val composer = p2 as GapComposer
        composer.startReplaceGroup(1980580247)
        val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
        // The magnifier size starts as `IntSize(0)`. The centre lambda is rebuilt per manager
        // instance and the size callback per density, and both share this one size state.
        var sizeValue = composer.rememberedValue()
        if (sizeValue === empty) {
          sizeValue = Updater.`mutableStateOf$default`(IntSize(0L))
          composer.updateRememberedValue(sizeValue)
        }
        val magnifierSize = sizeValue as MutableState<*>
        val managerChanged = composer.changedInstance(manager)
        var centerValue = composer.rememberedValue()
        if (managerChanged || centerValue === empty) {
          centerValue = ScreensLambda26(manager, magnifierSize, 13.toByte())
          composer.updateRememberedValue(centerValue)
        }
        val center = centerValue as Function0<*>
        val densityChanged = composer.changed(density)
        var sizeCallbackValue = composer.rememberedValue()
        if (densityChanged || sizeCallbackValue === empty) {
          sizeCallbackValue = `TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`(density, magnifierSize, 0.toByte())
          composer.updateRememberedValue(sizeCallbackValue)
        }
        val onSizeChanged = sizeCallbackValue as Function1<*, *>
        SelectionMagnifierKt.UnspecifiedAnimationVector2D
        // The magnifier is attached through `composed`, so the returned modifier wraps the
        // incoming one instead of replacing it.
        val magnifierModifier = AbsoluteAlignment.`composed$default`(
          modifier,
          ScreensLambda19(center, onSizeChanged, 2.toByte())
        )
        composer.end(false)
        return magnifierModifier
      }
      6 -> {
        val text = captured as String
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
              0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      7 -> {
        val onClick = captured as Function0<*>
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Builds a card with a fixed title. Its content is a remembered composable lambda that
          // forwards `onClick`, keyed so the same lambda instance survives recomposition.
          AppPrefs.AceCard(null, "其他", null, null, null, false, false,
              Expect_jvmKt.rememberComposableLambda(-1576305773,
                  ScreensLambda24(onClick, 3.toByte()), composer), composer,
              100663344, 253)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      8 -> {
        val handler = captured as AceDialogsLambda16
        handler.invoke(p1 as Throwable)
        return Unit
      }
      9 -> {
        val mutex = captured as MutexImpl
        // Clears the owner field before unlocking so that `unlock(null)` accepts the release
        // whatever owner was recorded. All three arguments are ignored.
        MutexImpl.`owner$volatile$FU`.set(mutex, null)
        mutex.unlock(null)
        return Unit
      }
      10 -> {
        val semaphore = captured as SemaphoreAndMutexImpl
        // Releases one permit. All three arguments are ignored.
        semaphore.release()
        return Unit
      }
      11 -> {
        val offsetState = captured as State<*>
        val scope = p1 as MeasureScope
        val measurable = p2 as Measurable
        val constraints = p3 as Constraints
        // The offset is read from state in dp and rounded to pixels. For example, 8 dp at density
        // 2 gives 16 px.
        val offsetPx = scope.roundToPx_0680j_4((offsetState.value as Dp).value)
        // The child is measured with the height bounds shifted by minus the offset, and the layout
        // then reports the child height plus the offset. With 16 px, a 40 px child yields a 56 px
        // layout, and the child is placed using that offset.
        val placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(0, -offsetPx, constraints.value))
        return scope.layout(placeable.width, placeable.height + offsetPx, emptyMap,
            `NavigationBarKt$$ExternalSyntheticLambda14`(placeable, offsetPx, 0.toByte()))
      }
      12 -> {
        val info = captured as NavigationRailExpandInfo
        val scope = p1 as MeasureScope
        val measurable = p2 as Measurable
        val constraints = p3 as Constraints
        val placeable = measurable.measure_BRTryo0(Constraints.`copy_Zbe2FdA$default`(constraints.value,
            0, 0, 0, 0, 14))
        // Expansion progress is clamped to 0..1, so overshooting animations cannot push the item
        // past either end.
        val progress = CloseableKt.coerceIn((info.progress.value as Number).toFloat(), 0.0f, 1.0f)
        // Moves the item from centred in the collapsed width to the expanded margin.
        val offsetX = Math.round(BundleKt.lerp((scope.toPx_0680j_4(info.collapsedWidth) - placeable.width)
            / 2.0f, scope.toPx_0680j_4(NavigationRailDefaults.ExpandedItemHorizontalMargin), progress))
        // The layout takes the full maximum width of the incoming constraints, whatever the
        // child's own width.
        return scope.layout(Constraints.getMaxWidth_impl(constraints.value), placeable.height, emptyMap,
            `NavigationBarKt$$ExternalSyntheticLambda14`(placeable, offsetX, 1.toByte()))
      }
      else -> {
        val dialogState = captured as MiuixPopupUtils.DialogState
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // The dim colour is read from the theme as its packed `Long` value, so it can serve
          // directly as a remember key.
          val dimColor = ((composer.consume(ColorsKt.LocalColors) as Colors).`windowDimming$delegate`
              .value as Color).value
          val dimAlpha = dialogState.`dimAlpha$delegate`.value as MutableState<*>
          val fillElement: FillElement = SizeKt.FillWholeMaxSize
          // The pointer handler is remembered once and keyed on `Unit`, so the full-size layer
          // keeps one input coroutine for its whole lifetime.
          var tapValue = composer.rememberedValue()
          if (tapValue === empty) {
            tapValue = `MiuixPopupUtils$Companion$DialogEntry$3$1$1$1`.INSTANCE
            composer.updateRememberedValue(tapValue)
          }
          val modifier = SuspendingPointerInputFilterKt.pointerInput(fillElement, Unit,
              tapValue as PointerInputEventHandler)
          // The draw lambda is rebuilt only when the alpha state object or the dim colour changes.
          // The `Box` then paints behind itself on the full-size, input-consuming modifier.
          val drawChanged = composer.changed(dimAlpha) or composer.changed(dimColor)
          var drawValue = composer.rememberedValue()
          if (drawChanged || drawValue === empty) {
            drawValue = AceToastsLambda5(dimAlpha, dimColor, 3.toByte())
            composer.updateRememberedValue(drawValue)
          }
          BoxKt.Box(ClipKt.drawBehind(modifier, drawValue as Function1<*, *>), composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
