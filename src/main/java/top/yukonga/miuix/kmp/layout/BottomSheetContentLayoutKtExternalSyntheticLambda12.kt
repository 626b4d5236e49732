/*
 * Starts the settle step after a drag is released: it cancels the settle job stored earlier, sets
 * dragState to true, and launches a new coroutine built from the captured values and the release
 * velocity. jobState is the hand-off between calls, because each call reads the previous job from
 * it and writes its own job back, so only the newest job is left uncancelled.
 */
package top.yukonga.miuix.kmp.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class BottomSheetContentLayoutKtExternalSyntheticLambda12(
    val jobState: MutableState<Any?>,
    val dragState: MutableState<Any?>,
    val scope: CoroutineScope,
    val offsetAnim: Animatable<*, *>,
    val density: Density,
    val sheetOpen: Boolean,
    val onDismiss: Function0<*>,
    val heightState: ParcelableSnapshotMutableIntState,
    val alphaState: ParcelableSnapshotMutableFloatState,
    val settledState: MutableState<*>,
    val onSettled: Function1<*, *>,
) : Function1<Float, Unit> {
    override fun invoke(velocity: Float) {
        (jobState.value as Job?)?.cancel(null)
        // 标记正在 settle
        dragState.value = true
        // The velocity passed to invoke is the only value that does not come from the fields, so
        // each release builds a fresh block.
        val settleBlock =
            BottomSheetContentLayoutKtBottomSheetContentperformSettle111(
                offsetAnim,
                density,
                sheetOpen,
                velocity,
                onDismiss,
                heightState,
                alphaState,
                dragState,
                settledState,
                onSettled,
                null,
            )
        // The job is stored so that the next release can cancel it before starting its own.
        jobState.value = scope.launch(block = settleBlock as suspend CoroutineScope.() -> Unit)
    }
}
