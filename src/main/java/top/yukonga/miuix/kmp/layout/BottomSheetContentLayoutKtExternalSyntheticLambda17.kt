/*
 * Repeats one call to BottomSheetColumn_5lL684c using the values captured in the fields and the
 * composer passed to invoke. The fields are passed strictly by position, so each field's type, not
 * its name, shows what it carries. For example, iconColor is a CoroutineScope, enableDrag is a
 * Channel, and maxVectorCacheSize is an Animatable.
 */
package top.yukonga.miuix.kmp.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import top.yukonga.miuix.kmp.theme.MiuixThemeKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The last three Int fields are flag words, and they are never passed as sheet arguments.
 */
class BottomSheetContentLayoutKtExternalSyntheticLambda17(
    val title: String,
    val backIcon: Function2<*, *, *>,
    val closeIcon: Function2<*, *, *>,
    val headerActions: Long,
    val cornerRadius: Float,
    val titleFontWeight: Float,
    val confirmButton: Long,
    val canConfirm: Long,
    val autoDismiss: Boolean,
    val showConfirmButton: Long,
    val bottomPadding: Boolean,
    val mirrorTextStyle: Float,
    val titleTextStyle: Float,
    val visibleRange: Boolean,
    val snapshot: ParcelableSnapshotMutableIntState,
    val maxVectorCacheSize: Animatable<*, *>,
    val connection: NestedScrollConnection,
    val iconColor: CoroutineScope,
    val enableDrag: Channel<*>,
    val onSettle: Function1<*, *>,
    val onDismiss: Function1<*, *>,
    val root: Modifier,
    val addEffect: ComposableLambdaImpl,
    val suppressionBits: Int,
    val composableLambda: Int,
    val decodeId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as GapComposer
        // Only the first flag word gets bit 0 set, which forces the callee's body to run. The
        // callee takes its flags split across three ints, so the other two words are passed
        // through updateChangedFlags without that bit.
        val changed = Updater.updateChangedFlags(suppressionBits or 1)
        val changed1 = Updater.updateChangedFlags(composableLambda)
        val changed2 = Updater.updateChangedFlags(decodeId)
        // The second argument of invoke is ignored, so what this call does depends only on the
        // captured fields and the composer.
        MiuixThemeKt.BottomSheetColumn_5lL684c(
            title,
            backIcon,
            closeIcon,
            headerActions,
            cornerRadius,
            titleFontWeight,
            confirmButton,
            canConfirm,
            autoDismiss,
            showConfirmButton,
            bottomPadding,
            mirrorTextStyle,
            titleTextStyle,
            visibleRange,
            snapshot,
            maxVectorCacheSize,
            connection,
            iconColor,
            enableDrag,
            onSettle,
            onDismiss,
            root,
            addEffect,
            composer,
            changed,
            changed1,
            changed2,
        )
        // The column's output goes through the composer, so invoke returns only Unit.
        return Unit
    }
}
