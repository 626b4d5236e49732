/*
 * Supplies the bodies of two lazy-list items from one class: classId 0 renders a titled card of
 * five boolean switches, and classId 1 renders a centered header with a logo, title, version text
 * and a card of four entries. The two public constructors fix classId and pack their arguments
 * into the untyped slots arg1 to arg5. Each item body casts those slots back when it composes.
 * invoke dispatches on classId and forwards the scope, composer and changed flags it receives.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.BundleKt
import io.github.abu_dula.hongguo.R
import top.yukonga.miuix.kmp.basic.CardKt

/**
 * Lazy-list item content. [classId] 0 draws the feature switches card, 1 the about header.
 * [arg1] holds the header's layer state for the about header, otherwise the first switch callback.
 */
class ScreensLambda34 private constructor(
  private val uiState: AceUiState,
  private val classId: Byte,
  private val arg1: Any?,
  private val arg2: Any?,
  private val arg3: Any?,
  private val arg4: Any?,
  private val arg5: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Feature-switch form: the five callbacks fill arg1 to arg5 in order, so every slot holds a
     * (Boolean) -> Unit when featureSwitchesItem casts it.
     */
    constructor(
        state: AceUiState,
        onCache: (Boolean) -> Unit,
        onEpisodeOverride: (Boolean) -> Unit,
        onAdjust: (Boolean) -> Unit,
        onVisual: (Boolean) -> Unit,
        onPro: (Boolean) -> Unit,
    ) : this(state, 0.toByte(), onCache, onEpisodeOverride, onAdjust, onVisual, onPro)

    /**
     * About-header form: layerState goes into arg1 and the four entry callbacks into arg2 to arg5.
     * A slot of the wrong type only surfaces as a ClassCastException once the item composes.
     */
    constructor(
        layerState: State<Float>,
        state: AceUiState,
        onFirstEntry: () -> Unit,
        onSecondEntry: () -> Unit,
        onThirdEntry: () -> Unit,
        onFourthEntry: () -> Unit,
    ) : this(state, 1.toByte(), layerState, onFirstEntry, onSecondEntry, onThirdEntry, onFourthEntry)

    /**
     * Wraps the switch content in a card with a fixed title. The five casts hold only for
     * instances built by the first constructor.
     */
    private val featureSwitchesItem: (LazyItemScopeImpl, GapComposer, Int) -> Unit =
        { _, composer, changed ->
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                AppPrefs.AceCard(
                    null, "功能开关", null, null, null, false, false,
                    Expect_jvmKt.rememberComposableLambda(
                        391684555,
                        ScreensLambda53(
                            uiState,
                            arg1 as ((Boolean) -> Unit),
                            arg2 as ((Boolean) -> Unit),
                            arg3 as ((Boolean) -> Unit),
                            arg4 as ((Boolean) -> Unit),
                            arg5 as ((Boolean) -> Unit),
                            0,
                        ),
                        composer,
                    ),
                    composer, 100663344, 253,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

    private val aboutHeaderItem: (LazyItemScopeImpl, GapComposer, Int) -> Unit =
        { _, composer, changed ->
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                val companion = Modifier.Companion
                val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // The layer block is created only on the first composition of this slot and then
                // stored, so later recompositions hand the same block to graphicsLayer and never
                // rebuild it from arg1.
                var layerBlock = composer.rememberedValue()
                if (layerBlock === Composer.Empty) {
                    layerBlock = ScreensLambda56(arg1 as State<Float>, 0)
                    composer.updateRememberedValue(layerBlock)
                }
                val layered = ColorKt.graphicsLayer(modifier, layerBlock as (GraphicsLayerScope.() -> Unit))
                val horizontal = Alignment.CenterHorizontally
                // Children are stacked from the top and centered horizontally, which applies to
                // the logo, both texts and the entries card below.
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val materialized = AbsoluteAlignment.materializeModifier(composer, layered)
                // Inlined Column: emit the layout node and apply its policy, locals, key and modifier.
                composer.startReusableNode()
                // A new layout node is created only while the composer is inserting; on
                // recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // The policy, locals and key hash are set before reconcile_impl, and the modifier
                // is applied after it, as the last property.
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                ImageKt.Image(
                    RectKt.painterResource(R.drawable.about_logo, composer),
                    "icon",
                    ClipKt.clip(
                        SizeKt.size_3ABfNKs(companion, 100.0f),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(22.0f),
                    ),
                    null, null, 0.0f, null, composer, 56, 120,
                )
                // The default mask 5 sets bits 0 and 2, so start and end keep their defaults and
                // only top 12 and bottom 5 apply.
                val titleModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 12.0f, 0.0f, 5.0f, 5)
                val titleSize = BundleKt.getSp(35)
                val weight = FontWeight.Bold
                TextKt.Text_Nvy7gAk(
                    "ACE短剧标签", titleModifier, AboutOnSnowTitle, titleSize, weight, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 1597878, 0, 262056,
                )
                // uiState.moduleVersion is shown unchanged at 14 sp under the 35 sp bold title.
                val moduleVersion = uiState.moduleVersion
                val versionSize = BundleKt.getSp(14)
                TextKt.Text_Nvy7gAk(
                    moduleVersion, null, AboutOnSnowSub, versionSize, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 24960, 0, 262122,
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                // The entries card spans the full width with horizontal padding of 12 (mask 2
                // leaves vertical at its default) and zero content padding. Its content receives
                // the four callbacks from arg2 to arg5.
                CardKt.Card_EUb7tLY(
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f, 0.0f, 2),
                    PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f),
                    null,
                    Expect_jvmKt.rememberComposableLambda(
                        -341733623,
                        ScreensLambda17(
                            arg2 as (() -> Unit),
                            arg3 as (() -> Unit),
                            arg4 as (() -> Unit),
                            arg5 as (() -> Unit),
                            1,
                        ),
                        composer,
                    ),
                    composer, 24966, 10,
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 24.0f))
                // Closes the node opened by startReusableNode, so every child above must be
                // emitted before this call.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * The primary constructor is private, so classId is always 0 or 1, and 1 takes the
     * about-header path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (classId.toInt()) {
            0 -> featureSwitchesItem(p1 as LazyItemScopeImpl, p2 as GapComposer, p3 as Int)
            else -> aboutHeaderItem(p1 as LazyItemScopeImpl, p2 as GapComposer, p3 as Int)
        }
}
