/*
 * Turns the sheet's current offset into the dim alpha stored in alphaState, so the dimming fades
 * as the sheet moves down.
 */
package top.yukonga.miuix.kmp.layout

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlin.jvm.functions.Function1

class BottomSheetContentLayoutKtExternalSyntheticLambda11(
    val heightState: ParcelableSnapshotMutableIntState,
    val sheetOpen: Boolean,
    val alphaState: ParcelableSnapshotMutableFloatState,
) : Function1<Float, Unit> {
    override fun invoke(offset: Float) {
        // A height of zero or less falls back to 500, which keeps the division finite. For
        // example, offset 100 with a height of 400 gives an alpha of 0.75, and an offset past the
        // height gives 0.
        val sheetH = heightState.intValue.let { if (it > 0) it.toFloat() else 500f }
        alphaState.floatValue =
            if (offset >= 0f && sheetOpen) {
                // dimmingAlpha = 1 - offset / sheetH
                1f - (offset / sheetH).coerceIn(0f, 1f)
            } else {
                // A negative offset, or a sheet that is not open, always gives full alpha.
                1f
            }
    }
}
