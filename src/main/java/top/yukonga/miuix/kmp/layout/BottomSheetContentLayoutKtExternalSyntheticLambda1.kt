/*
 * Shows a bottom sheet overlay as part of a composition. It registers a navigation back handler,
 * starts an effect keyed on sheetOpen, optionally draws a full-screen dim layer, and then emits a
 * bottom-aligned Box that catches taps outside the sheet and hosts BottomSheetContent_bSyzXDk.
 * Each callback it builds is cached in the composer's slots with
 * rememberedValue/updateRememberedValue and rebuilt only when one of its keys changes, so the
 * order of these remember steps must stay the same on every recomposition. The same heightState,
 * alphaState, offsetAnim and channel objects are handed to several callbacks and to the sheet
 * body, so all of them share one set of state objects.
 */
package top.yukonga.miuix.kmp.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.`ContextMenuUiKt$$ExternalSyntheticLambda4`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.`RememberNavigationEventStateKt$$ExternalSyntheticLambda0`
import com.vallenix.hongguo.ui.ScreensKtExternalSyntheticLambda47
import com.vallenix.hongguo.ui.SnowBackdropKtSnowSceneExternalSyntheticLambda0
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import top.yukonga.miuix.kmp.theme.Colors
import top.yukonga.miuix.kmp.theme.ColorsKt
import top.yukonga.miuix.kmp.theme.MiuixThemeKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Captures every value the sheet body needs, so the composer can call invoke with only itself and
 * a change-flag int.
 */
class BottomSheetContentLayoutKtExternalSyntheticLambda1(
    val scope: CoroutineScope,
    val onBack: Function1<*, *>,
    val sheetOpen: Boolean,
    val density: Density,
    val info: WindowInfo,
    val offsetAnim: Animatable<*, *>,
    val channel: Channel<*>,
    val dragEnabled: Boolean,
    val alphaAnim: Animatable<*, *>,
    val heightState: ParcelableSnapshotMutableIntState,
    val alphaState: ParcelableSnapshotMutableFloatState,
    val onDismiss: Function0<*>,
    val modifier: Modifier,
    val title: String,
    val titleColor: Long,
    val cornerRadius: Float,
    val elevation: Float,
    val containerColor: Long,
    val scrimColor: Long,
    val enableDrag: Boolean,
    val showContentRow: Long,
    val content: Boolean,
    val composable: ComposableLambdaImpl
) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        // The low two bits of changed decide whether the body may skip: changed = 2 means the
        // caller reports no change, so the composer may skip, while changed = 3 forces the body to
        // run.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // NavigationEventState remember
            var navigationEventState = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so the NavigationEventState
            // is created on first composition and reused after that.
            if (navigationEventState == Composer.Empty) {
                navigationEventState = NavigationEventState()
                composer.updateRememberedValue(navigationEventState)
            }
            val state: NavigationEventState = navigationEventState as NavigationEventState

            // The key list is empty, so this lambda is normally built once on first composition
            // and then reused.
            val keys: List<*> = emptyList<Any?>()
            val keysChanged = composer.changedInstance(keys) or composer.changedInstance(keys)
            var rememberState = composer.rememberedValue()
            if (keysChanged || rememberState == Composer.Empty) {
                rememberState = `RememberNavigationEventStateKt$$ExternalSyntheticLambda0`(state, 0.toByte())
                composer.updateRememberedValue(rememberState)
            }

            // Runs the remembered lambda after each composition that gets applied.
            Updater.SideEffect(rememberState as Function0<*>, composer)

            val scopeChanged = composer.changedInstance(scope)
            val onBackChanged = composer.changedInstance(onBack)
            val backHandled = scopeChanged or onBackChanged
            var backLambda = composer.rememberedValue()
            // Rebuilt only when the scope or onBack instance changes, so the handler does not get
            // a new callback on every recomposition.
            if (backHandled || backLambda == Composer.Empty) {
                backLambda = BottomSheetContentLayoutKtExternalSyntheticLambda3(scope, onBack, 0.toByte())
                composer.updateRememberedValue(backLambda)
            }
            val backFn = backLambda as Function0<*>

            // The drag lambda is rebuilt when sheetOpen, scope, density, info, offsetAnim or
            // onBack changes. heightState, alphaState and onDismiss are not keys, so the cached
            // lambda keeps whatever instances it captured when it was built.
            val dragKeysChanged = composer.changed(sheetOpen)
            val alphaKeysChanged = composer.changedInstance(scope)
            var dragKeysFlag = alphaKeysChanged or dragKeysChanged
            val densityChanged = composer.changed(density)
            var changedDrag = dragKeysFlag or densityChanged
            val infoChanged = composer.changed(info)
            var changedInfo = changedDrag or infoChanged
            val offsetKeysChanged = composer.changedInstance(offsetAnim)
            val onBackKeysChanged = composer.changedInstance(onBack)
            changedInfo = changedInfo or offsetKeysChanged or onBackKeysChanged

            var dragLambda = composer.rememberedValue()
            if (changedInfo || dragLambda == Composer.Empty) {
                dragLambda = BottomSheetContentLayoutKtExternalSyntheticLambda4(sheetOpen, scope, density,
                    offsetAnim, heightState, alphaState, info, onDismiss, onBack)
                composer.updateRememberedValue(dragLambda)
            }

            // Both callbacks come from the slots above, so the handler gets the same instances
            // across recompositions unless their keys change.
            ResultKt.NavigationBackHandler(state, backFn, dragLambda as Function0<*>, composer, 0)

            // The effect lambda is rebuilt when state, sheetOpen or the channel instance changes.
            val visibilityKeysChanged = composer.changed(state)
            val sheetKeysChanged = composer.changed(sheetOpen)
            var openChanged = visibilityKeysChanged or sheetKeysChanged
            val scopeRefChanged = composer.changedInstance(channel)
            openChanged = openChanged or scopeRefChanged
            var launchLambda = composer.rememberedValue()
            if (openChanged || launchLambda == Composer.Empty) {
                launchLambda = BottomSheetContentLayoutKtBottomSheetContentLayout431(state, heightState,
                    sheetOpen, channel, alphaState, null)
                composer.updateRememberedValue(launchLambda)
            }
            // Because the effect is keyed on sheetOpen, flipping sheetOpen cancels the running
            // effect and starts the remembered lambda again.
            Updater.LaunchedEffect(composer, sheetOpen, launchLambda as Function2<*, *, *>)

            // Each branch opens a replace group with its own key, so toggling dragEnabled swaps
            // the whole group instead of misaligning the slots that follow.
            if (dragEnabled) {
                composer.startReplaceGroup(-770626470)
                // 全屏遮罩层
                val dimmingColor: Long =
                    (composer.consume(ColorsKt.LocalColors) as Colors).windowDimming.value.toLong()
                val dimmingKeysChanged = composer.changed(dimmingColor) or composer.changedInstance(alphaAnim)
                var dimmingFn = composer.rememberedValue()
                if (dimmingKeysChanged || dimmingFn == Composer.Empty) {
                    // The draw lambda captures the colour together with alphaState and alphaAnim,
                    // so the dim layer's look depends on those values as well as on the colour.
                    dimmingFn = BottomSheetContentLayoutKtExternalSyntheticLambda5(dimmingColor, alphaState, alphaAnim)
                    composer.updateRememberedValue(dimmingFn)
                }
                BoxKt.Box(Modifier.fillMaxSize().drawBehind(dimmingFn as DrawScope.() -> Unit), composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-770283393)
                composer.end(false)
            }

            // 点击外部区域关闭
            val tapKeyChanged = composer.changed(sheetOpen)
            var tapHandler = composer.rememberedValue()
            if (tapKeyChanged || tapHandler == Composer.Empty) {
                tapHandler = BottomSheetContentLayoutKtBottomSheetContentLayout451(sheetOpen, onDismiss)
                composer.updateRememberedValue(tapHandler)
            }
            val pointerInputModifier =
                Modifier.fillMaxSize().pointerInput(sheetOpen, tapHandler as PointerInputEventHandler)
            val semanticsKeyChanged = composer.changed(sheetOpen)
            var semanticsFn = composer.rememberedValue()
            if (semanticsKeyChanged || semanticsFn == Composer.Empty) {
                // Rebuilt only when sheetOpen changes, so onDismiss is not a key and the cached
                // lambda keeps the onDismiss it captured.
                semanticsFn = BottomSheetContentLayoutKtExternalSyntheticLambda6(sheetOpen, onDismiss, 0.toByte())
                composer.updateRememberedValue(semanticsFn)
            }
            val semanticsInputModifier =
                pointerInputModifier.semantics(properties = semanticsFn as SemanticsPropertyReceiver.() -> Unit)
            // BottomCenter alignment pins the sheet to the bottom edge of the full-size Box, and
            // false means the child is not forced to the Box's minimum size.
            val stackLayoutPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localScope = composer.currentCompositionLocalScope()
            val composedSemanticsModifier = composer.materializeModifier(semanticsInputModifier)
            // Emits the Box's layout node in place. It reuses the existing node unless the
            // composer is inserting, then sets the measure policy, composition locals, key hash
            // and modifier. The node stays open until composer.end(true), so everything composed
            // in between becomes its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, stackLayoutPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localScope, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, composedSemanticsModifier, ComposeUiNode.SetModifier)

            // The graphics-layer lambda is rebuilt when alphaAnim, density, info or offsetAnim
            // changes, and heightState is captured but is not a key.
            val layerKeysChanged = composer.changedInstance(alphaAnim) or composer.changed(density) or
                composer.changed(info) or composer.changedInstance(offsetAnim)
            var layerFn = composer.rememberedValue()
            if (layerKeysChanged || layerFn == Composer.Empty) {
                layerFn = SnowBackdropKtSnowSceneExternalSyntheticLambda0(alphaAnim, heightState, density,
                    offsetAnim, info, 5.toByte())
                composer.updateRememberedValue(layerFn)
            }
            // then(modifier) applies the caller's modifier after the graphics layer, so it acts
            // inside the layer's transform.
            val graphicsLayerModifier =
                Modifier.graphicsLayer(layerFn as GraphicsLayerScope.() -> Unit).then(modifier)

            val dismissKeyChanged = composer.changed(sheetOpen)
            var dismissCallback = composer.rememberedValue()
            if (dismissKeyChanged || dismissCallback == Composer.Empty) {
                dismissCallback = `ContextMenuUiKt$$ExternalSyntheticLambda4`(sheetOpen, onDismiss, 1.toByte())
                composer.updateRememberedValue(dismissCallback)
            }
            val dismissFn = dismissCallback as Function0<*>
            // These two empty groups use fixed keys, so the slot layout stays the same on every
            // pass.
            composer.startReplaceGroup(685368314)
            composer.end(false)
            composer.startReplaceGroup(685545882)
            composer.end(false)
            // rememberComposableLambda stores the wrapper of onDismiss and composable under a
            // fixed key, so recompositions reuse one lambda instance.
            val contentLambda = Expect_jvmKt.rememberComposableLambda(1065726283,
                ScreensKtExternalSyntheticLambda47(onDismiss, composable), composer)
            MiuixThemeKt.BottomSheetContent_bSyzXDk(title, titleColor, cornerRadius, elevation, containerColor,
                scrimColor, enableDrag, showContentRow, sheetOpen, heightState, offsetAnim, alphaState, channel,
                dismissFn, graphicsLayerModifier, content, null, null, contentLambda, composer, 805306368)
            composer.end(true)
        } else {
            // Skipping keeps all remembered slots and the emitted node as they are.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
