/*
 * Holds the bodies of several Compose lambdas in one Function3. classId picks which body runs, and
 * first and second hold the two captured values that each body casts back to its own types. Most
 * branches are composable content: they take the composer as p2 and the change mask as p3, and
 * they skip their work when shouldExecute reports nothing to do. Branch 2 instead returns a
 * Modifier built from remembered animation state. Branch 4 is not composable at all; it applies a
 * typeface span over a text range given by p1 to p3. Branches that remember values depend on
 * reading their slots in the same order on every recomposition.
 */
package com.vallenix.hongguo.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.`SelectionMagnifierKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.LayoutDirection
import androidx.emoji2.text.EmojiProcessor
import kotlinx.coroutines.flow.internal.`ChannelFlow$collect$2`
import top.yukonga.miuix.kmp.utils.MiuixPopupUtils

/**
 * first, second and classId are fixed at construction and no other state is kept, so an instance
 * runs the same branch with the same captures each time it is invoked.
 */
@Suppress("UNCHECKED_CAST")
class ScreensLambda19(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a classId 7 instance with the arguments swapped: function goes into first and mode
     * into second, which is the order branch 7 reads them back in.
     */
    constructor(mode: AppPrefs.ThemeMode, function: Function0<*>) : this(function, mode, 7)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the sentinel that rememberedValue returns for a slot with nothing
        // stored yet, so each "=== policy" test below is true only when that slot is first filled.
        val policy = Composer.Empty
        // classId selects which captured lambda body runs.
        when (classId.toInt()) {
            0 -> {
                val `$state` = this.first as Function0<*>
                val `$this_AceHeader` = this.second as Function0<*>
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                // The first argument is false only when bits 0x11 of $changed equal 16. For
                // example, $changed 16 gives false, while 17 or 0 give true. When shouldExecute
                // returns false, skipToGroupEnd keeps the group's earlier output.
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    // Renders a card with a fixed title string. Its body is a ScreensLambda25
                    // built from the two captured functions and remembered under a fixed key, so
                    // the wrapper instance is kept across recompositions.
                    AppPrefs.AceCard(
                        null,
                        "诊断",
                        null,
                        null,
                        null,
                        false,
                        false,
                        Expect_jvmKt.rememberComposableLambda(
                            -1272683461,
                            ScreensLambda25(`$state`, `$this_AceHeader`),
                            `$composer`,
                        ),
                        `$composer`,
                        100663344,
                        253,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val `$this_AceShell` = this.first as Function1<ContextMenuScope, Any?>
                val `$colors` = this.second as ContextMenuColors
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    // The ContextMenuScope is created on first composition and then reused,
                    // because later reads of this slot return the stored instance.
                    var remembered = `$composer`.rememberedValue()
                    if (remembered === policy) {
                        remembered = ContextMenuScope()
                        `$composer`.updateRememberedValue(remembered)
                    }
                    val contextMenuScope = remembered as ContextMenuScope
                    // The scope is reused, so items registered on the previous pass would
                    // otherwise remain alongside the ones $this_AceShell registers now.
                    contextMenuScope.composables.clear()
                    `$this_AceShell`.invoke(contextMenuScope)
                    // Content is composed only after the builder has filled the scope, so it uses
                    // this pass's items together with $colors.
                    contextMenuScope.`Content$foundation`(`$colors`, `$composer`, 0)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val `$currentPageOffsetFractionPx` = this.first as Function0<Any?>
                val `$baseEndPx` = this.second as Function1<Any?, Any?>
                val `$composer` = p2 as GapComposer
                // Branch 2 has no skip check and wraps its slots in a replace group that must be
                // closed by end(false) before the Modifier is returned. Its four remembered slots
                // are always read in this order.
                `$composer`.startReplaceGroup(759876635)
                var rememberedState = `$composer`.rememberedValue()
                if (rememberedState === policy) {
                    // derivedStateOf wraps the offset function, so readers of the State see a new
                    // value only when the snapshot values that function reads change.
                    rememberedState = SnapshotStateKt__DerivedStateKt.derivedStateOf(`$currentPageOffsetFractionPx`)
                    `$composer`.updateRememberedValue(rememberedState)
                }
                val `$targetOffsetInPx` = rememberedState as State<*>
                var rememberedAnimatable = `$composer`.rememberedValue()
                if (rememberedAnimatable === policy) {
                    // On first composition the Animatable starts at the current target Offset, so
                    // the animated value begins equal to the target.
                    val targetOffset = `$targetOffsetInPx`.value as Offset
                    rememberedAnimatable = Animatable(
                        targetOffset,
                        SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter,
                        Offset(SelectionMagnifierKt.OffsetDisplacementThreshold),
                        8,
                    )
                    `$composer`.updateRememberedValue(rememberedAnimatable)
                }
                val `$animatedOffset` = rememberedAnimatable as Animatable<*, *>
                // If a different Animatable instance appears at this slot position, the effect
                // block is rebuilt so it refers to that instance together with the target State.
                val animatableChanged = `$composer`.changedInstance(`$animatedOffset`)
                var rememberedEffect = `$composer`.rememberedValue()
                if (animatableChanged || rememberedEffect === policy) {
                    rememberedEffect = `ChannelFlow$collect$2`(`$targetOffsetInPx`, `$animatedOffset`, null, 10.toByte())
                    `$composer`.updateRememberedValue(rememberedEffect)
                }
                // LaunchedEffect is keyed on Unit, so its coroutine starts once when this group
                // enters composition. Recomposition does not restart it, even when
                // rememberedEffect is replaced.
                Updater.LaunchedEffect(`$composer`, Unit, rememberedEffect as Function2<Any?, Any?, Any?>)
                val internalState: AnimationState<*, *> = `$animatedOffset`.internalState
                // changed() both compares internalState and stores it in a slot, so it has to run
                // on every pass to keep slot positions aligned.
                val stateChanged = `$composer`.changed(internalState)
                var rememberedProvider = `$composer`.rememberedValue()
                if (stateChanged || rememberedProvider === policy) {
                    // The provider lambda is rebuilt only when internalState differs from the
                    // previous pass; otherwise the same Function0 instance is reused.
                    rememberedProvider = `SelectionMagnifierKt$$ExternalSyntheticLambda3`(internalState, 0.toByte())
                    `$composer`.updateRememberedValue(rememberedProvider)
                }
                // $baseEndPx turns the provider into the Modifier this branch returns as its
                // result; every other branch returns Unit.
                val modifier = `$baseEndPx`.invoke(rememberedProvider as Function0<*>) as Modifier
                `$composer`.end(false)
                return modifier
            }

            3 -> {
                val direction = this.first as LayoutDirection
                val content = this.second as ComposableLambdaImpl
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    // Provides direction as LocalLayoutDirection to everything composed inside
                    // content, so layouts there read it instead of the direction from the
                    // surrounding composition.
                    Updater.CompositionLocalProvider(
                        CompositionLocalsKt.LocalLayoutDirection.`defaultProvidedValue$runtime`(direction),
                        content,
                        `$composer`,
                        8,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val `$string` = this.first as Spannable
                val resolverLambda = this.second as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                // p1 is the span's style, and p2 to p3 give the start and end of the character
                // range it covers in $string.
                val `$hasValidValues` = p1 as SpanStyle
                val `$i` = p2 as Int
                val end = p3 as Int
                val fontFamily: SystemFontFamily? = `$hasValidValues`.fontFamily
                val fontWeight = `$hasValidValues`.fontWeight
                // Missing attributes fall back before resolving: no weight becomes
                // FontWeight.Normal, no style becomes 0 and no synthesis becomes 65535.
                val weight: FontWeight = fontWeight ?: FontWeight.Normal
                val fontStyle = `$hasValidValues`.fontStyle
                val fontStyleValue = fontStyle?.value ?: 0
                val fontSynthesis = `$hasValidValues`.fontSynthesis
                val fontSynthesisValue = fontSynthesis?.value ?: 65535
                val intrinsics = resolverLambda.`f$0` as AndroidParagraphIntrinsics
                // The cast requires fontFamilyResolver to be a FontFamilyResolverImpl; any other
                // resolver type throws ClassCastException here.
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, weight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // An Immutable result carries its Typeface directly. Any other result is wrapped,
                // together with the previously stored resolvedTypefaces, in a new EmojiProcessor
                // that replaces intrinsics.resolvedTypefaces. The Typeface is then read from that
                // wrapper, so each such resolution links to the one stored before it.
                if (result !is TypefaceResult.Immutable) {
                    val previous = intrinsics.resolvedTypefaces
                    val tracker = EmojiProcessor(result, previous)
                    intrinsics.resolvedTypefaces = tracker
                    typeface = tracker.mGlyphChecker as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not receive this typeface.
                `$string`.setSpan(TypefaceSpan(typeface, 0.toByte()), `$i`, end, 33)
                return Unit
            }

            5 -> {
                val currentMode = this.first as AppPrefs.ThemeMode
                val onModeChange = this.second as Function1<*, *>
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    // Passes currentMode and onModeChange into a remembered
                    // AppearanceScreenLambda4 built with selector 0 and hands it to CappedContent.
                    // Branch 6 does the same with TagStylePickerLambda1 and selector 1.
                    AppPrefs.CappedContent(
                        Expect_jvmKt.rememberComposableLambda(
                            915300643,
                            AppearanceScreenLambda4(currentMode, onModeChange, 0.toByte()),
                            `$composer`,
                        ),
                        `$composer`,
                        6,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val selectedHex = this.first as String
                val onSelect = this.second as Function1<*, *>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 0x1)) {
                    AppPrefs.CappedContent(
                        Expect_jvmKt.rememberComposableLambda(
                            -1881866534,
                            TagStylePickerLambda1(selectedHex, onSelect, 1.toByte()),
                            composer,
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                // Reads second as the mode and first as the function, matching the swapped storage
                // done by the secondary constructor. Reading them the other way round would fail
                // the casts.
                val currentMode = this.second as AppPrefs.ThemeMode
                val modeOptions = this.first as Function0<*>
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    AppPrefs.AceCard(
                        null,
                        "外观",
                        null,
                        null,
                        null,
                        false,
                        false,
                        Expect_jvmKt.rememberComposableLambda(
                            1041638196,
                            ScreensLambda47(currentMode, modeOptions, 0.toByte()),
                            `$composer`,
                        ),
                        `$composer`,
                        100663344,
                        253,
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // This branch handles every classId outside 0 to 7. It emits a full-size layout
                // node by hand, and the dialog content becomes that node's children.
                val `$state` = this.first as MiuixPopupUtils.DialogState
                val `$this_AceHeader` = this.second as SnapshotStateList<*>
                val `$composer` = p2 as GapComposer
                val `$changed` = p3 as Int
                if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 0x1)) {
                    val fillElement: FillElement = SizeKt.FillWholeMaxSize
                    // Uses a box measure policy aligned to TopStart; the helper may return a
                    // cached instance instead of building a new one.
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash: Int = `$composer`.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope: PersistentCompositionLocalHashMap =
                        `$composer`.currentCompositionLocalScope()
                    val materializeModifier: Modifier = AbsoluteAlignment.materializeModifier(`$composer`, fillElement)
                    // startReusableNode opens the node group. While inserting, a new LayoutNode is
                    // created; otherwise the existing node at this position is reused, and the
                    // setters below write only values that differ.
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(LayoutNode.Constructor)
                    } else {
                        `$composer`.useNode()
                    }
                    Updater.set_impl(`$composer`, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(`$composer`, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(`$composer`, currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(`$composer`)
                    Updater.set_impl(`$composer`, materializeModifier, ComposeUiNode.SetModifier)
                    (`$state`.`content$delegate`.value as Function2<Any?, Any?, Any?>).invoke(`$composer`, 0)
                    // end(true) closes the node opened by startReusableNode after the dialog
                    // content has been composed inside it.
                    `$composer`.end(true)
                    val showState: MutableState<*> = `$state`.showState
                    // The non-short-circuit or makes both changed() calls run on every pass, which
                    // keeps slot positions stable. The effect lambda is rebuilt when either the
                    // dialog state or the list differs from the previous pass.
                    val invalid = `$composer`.changed(`$state`) or `$composer`.changed(`$this_AceHeader`)
                    var rememberedEffect = `$composer`.rememberedValue()
                    if (invalid || rememberedEffect === policy) {
                        rememberedEffect = ScreensLambda1(`$state`, `$this_AceHeader`, 15.toByte())
                        `$composer`.updateRememberedValue(rememberedEffect)
                    }
                    // DisposableEffect is keyed on showState, so its block is disposed and run
                    // again when that key object changes, not on every recomposition.
                    Updater.DisposableEffect(showState, rememberedEffect as Function1<Any?, Any?>, `$composer`)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
