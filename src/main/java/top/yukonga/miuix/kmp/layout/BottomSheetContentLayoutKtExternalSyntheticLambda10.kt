/*
 * Maps a drag step to a new sheet offset: movement past the top edge is damped to 10 percent,
 * downward movement is also damped when the sheet is not open, and the downward result never goes
 * below zero.
 */
package top.yukonga.miuix.kmp.layout

import kotlin.jvm.functions.Function2

class BottomSheetContentLayoutKtExternalSyntheticLambda10(
    val sheetOpen: Boolean,
) : Function2<Float, Float, Float> {
    override fun invoke(
        currentOffset: Float,
        delta: Float,
    ): Float {
        val dragOffset = currentOffset + delta
        // For example, offset 0 with delta -20 gives -2. Offset 5 with delta -20 gives 3, which is
        // clamped to 0.
        return if (dragOffset < 0f) {
            // 向上拖动越界部分加阻尼
            val damped = currentOffset + delta * 0.1f
            if (damped > 0f) 0f else damped
        } else if (!sheetOpen) {
            // 向下拖动加阻尼
            val damped = if (delta > 0f) delta * 0.1f else delta
            val result = currentOffset + damped
            if (result < 0f) 0f else result
        } else {
            dragOffset
        }
    }
}
