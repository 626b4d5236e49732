/*
 * Repeats one call to BottomSheetContent_bSyzXDk with arguments captured in the fields, so the
 * call can be run again later with nothing but a composer. invoke ignores its second argument and
 * derives the change flags from the stored flags field instead.
 */
package top.yukonga.miuix.kmp.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.Channel
import top.yukonga.miuix.kmp.theme.MiuixThemeKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * The fields follow the callee's parameter list position by position, and backIcon and closeIcon
 * may be null.
 */
class BottomSheetContentLayoutKtExternalSyntheticLambda13(
    val title: String,
    val titleColor: Long,
    val cornerRadius: Float,
    val elevation: Float,
    val containerColor: Long,
    val scrimColor: Long,
    val enableDrag: Boolean,
    val showContentRow: Long,
    val sheetOpen: Boolean,
    val heightState: ParcelableSnapshotMutableIntState,
    val offsetAnim: Animatable<*, *>,
    val alphaState: ParcelableSnapshotMutableFloatState,
    val channel: Channel<*>,
    val onDismiss: Function0<*>,
    val modifier: Modifier,
    val content: Boolean,
    val backIcon: Function2<*, *, *>?,
    val closeIcon: Function2<*, *, *>?,
    val composable: ComposableLambdaImpl,
    private val flags: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as GapComposer
        // The parent call's flags, plus bit 0. Bit 0 forces this call to run its body instead of
        // skipping. They do not depend on p2.
        val changed = Updater.updateChangedFlags(flags or 1)
        // The call is made directly, with no remember or skip logic here, so any caching or
        // skipping is left to BottomSheetContent_bSyzXDk.
        MiuixThemeKt.BottomSheetContent_bSyzXDk(
            title,
            titleColor,
            cornerRadius,
            elevation,
            containerColor,
            scrimColor,
            enableDrag,
            showContentRow,
            sheetOpen,
            heightState,
            offsetAnim,
            alphaState,
            channel,
            onDismiss,
            modifier,
            content,
            backIcon,
            closeIcon,
            composable,
            composer,
            changed,
        )
        // The composable's output goes through the composer, so invoke returns only Unit.
        return Unit
    }
}
