/*
 * Re-invokes a composable call chosen by variant, using arguments stored at construction, and
 * returns Unit. Three slots hold untyped arguments, and number holds the incoming change flags
 * except in variant 2, where it holds the item index. Most branches pass updateChangedFlags(number
 * or 1), so the call is made with the lowest flag bit set. Variant 2 passes fixed flags instead,
 * and variant 8 sets the bit after updating. The constructors put arguments into different slots,
 * and each branch casts them back from the slots its constructor used.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProvider$SessionImpl`
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import kotlin.ResultKt
import kotlin.math.MathKt
import top.yukonga.miuix.kmp.basic.CardKt

// Recomposition lambda: re-invokes the captured composable call chosen by variant with the stored arguments.
class TagSheetsKtExternalSyntheticLambda4 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; 0 to 12 each have their own branch, and any other value builds
     * a BadgedBox.
     */
    @JvmField val variant: Byte
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val number: Int
    @JvmField val third: Any?

    constructor(itemProvider: LazyListItemProviderImpl, item: Any?, index: Int, extra: Any?, changed: Int) {
        // Always variant 2; number carries the index, and the changed argument is dropped.
        variant = 2
        first = itemProvider
        second = item
        number = index
        third = extra
    }

    /**
     * Puts onDismiss in second and the data provider in third, swapped from parameter order;
     * branch 5 reads them from these same slots.
     */
    constructor(session: `BasicTextContextMenuProvider$SessionImpl`, dataProvider: TextContextMenuDataProvider,
                onDismiss: Function0<*>, changed: Int) {
        variant = 5
        first = session
        third = dataProvider
        second = onDismiss
        number = changed
    }

    /**
     * Content always goes into third here, matching the branches that cast third to
     * ComposableLambdaImpl.
     */
    constructor(content: ComposableLambdaImpl, first: Any?, second: Any?, changed: Int, variant: Byte) {
        this.variant = variant
        this.third = content
        this.first = first
        this.second = second
        this.number = changed
    }

    /**
     * General constructor; callers must place each argument in the slot that their variant's
     * branch casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, variant: Byte) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.number = changed
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Read once into a local and reused in each branch's flag calculation.
        val number = this.number
        when (variant.toInt()) {
            0 -> {
                val title = first as String
                val onDismiss = second as Function0<*>
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Bit 0 is set before updating: number = 6 becomes 7, while number = 7 stays 7.
                AppPrefs.AceBottomSheet(title, onDismiss, content, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            1 -> {
                val colors = first as ContextMenuColors
                val modifier = second as Modifier
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                ContextMenuUiKt.ContextMenuColumn(colors, modifier, content, composer,
                    Updater.updateChangedFlags(number or 1))
                return Unit
            }
            2 -> {
                val itemProvider = first as LazyListItemProviderImpl
                val composer = composerArg as GapComposer
                // Fixed flags 1 here, because number holds the index passed as SkippableItem's
                // third argument, not flags.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                LazyLayoutKt.SkippableItem_JVlU9Rs(itemProvider, second, this.number, third, composer, updateChangedFlags)
                return Unit
            }
            3 -> {
                val holder = first as LazySaveableStateHolder
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // second is passed on uncast as the key for the saved state.
                holder.SaveableStateProvider(second, content, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            4 -> {
                val scope = first as TextLinkScope
                // The values array is passed on as an untyped array.
                val values = second as Array<*>
                val block = third as Function1<*, *>
                val composer = composerArg as GapComposer
                scope.StyleAnnotation(values, block, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            5 -> {
                val session = first as `BasicTextContextMenuProvider$SessionImpl`
                val dataProvider = third as TextContextMenuDataProvider
                val onDismiss = second as Function0<*>
                val composer = composerArg as GapComposer
                // dataProvider comes from third and onDismiss from second, matching the swapped
                // session constructor.
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(session, dataProvider, onDismiss, composer,
                    Updater.updateChangedFlags(number or 1))
                return Unit
            }
            6 -> {
                val modifier = first as Modifier
                val local = second as ProvidableCompositionLocal<*>
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                MathKt.ProvideBasicTextContextMenu(modifier, local, content, composer,
                    Updater.updateChangedFlags(number or 1))
                return Unit
            }
            7 -> {
                val offsetProvider = first as OffsetProvider
                val alignment = second as Alignment
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                MathKt.HandlePopup(offsetProvider, alignment, content, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            8 -> {
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Here the bit is set after updateChangedFlags rather than before, and first and
                // second are passed uncast as the content's two leading arguments.
                content.invoke(first, second, composer, Updater.updateChangedFlags(number) or 1)
                return Unit
            }
            9 -> {
                val holder = first as SaveableStateHolderImpl
                val content = third as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Same call as variant 3, but on the runtime's SaveableStateHolderImpl.
                holder.SaveableStateProvider(second, content, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            10 -> {
                val state = first as SubcomposeLayoutState
                val modifier = second as Modifier
                val measure = third as Function2<*, *, *>
                val composer = composerArg as GapComposer
                // The measure block is passed through untouched as the subcompose measure policy.
                RulerKt.SubcomposeLayout(state, modifier, measure, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            11 -> {
                val owner = first as LifecycleOwner
                val scope = second as LifecycleStartStopEffectScope
                val effect = third as Function1<*, *>
                val composer = composerArg as GapComposer
                // The start/stop effect runs for the captured owner and scope, with the flags
                // built the same way as the other branches.
                ResultKt.LifecycleStartEffectImpl(owner, scope, effect, composer,
                    Updater.updateChangedFlags(number or 1))
                return Unit
            }
            12 -> {
                val label = first as String
                val onClick = second as Function0<*>
                val modifier = third as Modifier
                val composer = composerArg as GapComposer
                // Arguments are stored as label, onClick and modifier, in GlassButton's parameter
                // order.
                AppPrefs.GlassButton(label, onClick, modifier, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
            else -> {
                // Every variant outside 0 to 12 lands here; the badge comes from third and the
                // main content from second.
                val badge = third as ComposableLambdaImpl
                val modifier = first as Modifier
                val content = second as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                CardKt.BadgedBox(badge, modifier, content, composer, Updater.updateChangedFlags(number or 1))
                return Unit
            }
        }
    }
}
