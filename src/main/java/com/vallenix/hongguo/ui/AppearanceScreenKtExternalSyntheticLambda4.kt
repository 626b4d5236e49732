/*
 * Holds two-argument composable callbacks for the theme setting, chosen by a byte tag. Tag 0
 * renders the theme card for the captured mode, tag 1 builds a row with one segment per theme
 * mode, and any other tag re-runs the card with updated change flags. All three bodies read the
 * same captured mode and function. Each segment click calls function with that segment's own mode.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

/**
 * Composable function object for the theme card; [classId] selects the body that runs.
 */
class AppearanceScreenKtExternalSyntheticLambda4(
    val mode: AppPrefs.ThemeMode,
    val function: (AppPrefs.ThemeMode) -> Unit,
    val classId: Byte,
) : (Any?, Any?) -> Any? {

    /**
     * The Int argument is ignored, and this form always sets tag 2.
     */
    constructor(mode: AppPrefs.ThemeMode, function: (AppPrefs.ThemeMode) -> Unit, unused: Int) :
        this(mode, function, 2.toByte())

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                // The low bits of changed go to shouldExecute. When it returns false,
                // skipToGroupEnd keeps the earlier output instead of running the card.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    AppPrefs.ThemeCard(mode, function, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Row with one segment per theme mode.
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier, 1.0f), 16.0f, 16.0f)
                    val policy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())),
                        Alignment.Top, composer, 6
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // A new LayoutNode is created while inserting, otherwise the existing one is
                    // reused. Policy, locals, key hash and modifier are then set on it, and the
                    // two end calls below close the replace group and then the node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-516456474)
                    for (segmentMode in AppPrefs.ThemeMode.entries) {
                        val selected = segmentMode == mode
                        // The click lambda is rebuilt only when function or this segment's ordinal
                        // changed, or when nothing is remembered yet. Otherwise the remembered
                        // instance is reused.
                        val invalid = composer.changed(function) or composer.changed(segmentMode.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = ScreensKtExternalSyntheticLambda26(function, segmentMode, 24.toByte())
                            composer.updateRememberedValue(onClick)
                        }
                        // Each segment gets weight 1 with fill, so N modes split the row width
                        // equally after spacing.
                        @Suppress("UNCHECKED_CAST")
                        AppPrefs.ThemeSegment(
                            segmentMode, selected, onClick as () -> Unit,
                            LayoutWeightElement(1.0f, true), composer, 0
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p0 as GapComposer
                // The card is called again with updateChangedFlags(1) as its changed argument.
                AppPrefs.ThemeCard(mode, function, composer, Updater.updateChangedFlags(1))
                Unit
            }
        }
    }
}
