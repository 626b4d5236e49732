/*
 * Bundles four composable bodies into one two-argument function object. invoke reads its arguments
 * as a composer and a change-flag int, uses classId to pick a body, and casts first and second to
 * the values that body captured. Body 0 draws a settings row whose vector icon is built once and
 * cached in a shared static field. Bodies 1 and 2 emit a Column or a Box layout node and run
 * captured content inside it, and any other id provides a dismiss callback through a composition
 * local around captured content. Every body first asks the composer whether it must run, and skips
 * its group when it need not.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import kotlin.io.CloseableKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import top.yukonga.miuix.kmp.basic.`ScaffoldKt$ScaffoldLayout$contentPadding$1$1`
import top.yukonga.miuix.kmp.theme.DismissStateKt

/**
 * first and second hold the captured values of the body that classId selects. Their types differ
 * from id to id, so they are stored as Any and cast inside invoke. A classId paired with values of
 * the wrong types makes those casts throw ClassCastException.
 */
public class ScreensKtExternalSyntheticLambda47(
    val first: Any,
    val second: Any,
    val classId: Byte
) : Function2<Any?, Any?, Any> {

    /**
     * Stores impl as first and function as second under id 3. Since 3 matches no explicit branch,
     * invoke routes it to the else body, which reads first as a ComposableLambdaImpl and second as
     * a Function0.
     */
    constructor(function: Function0<*>, impl: ComposableLambdaImpl) : this(impl, function, 3)

    // Dispatches on classId to one of the merged composable bodies.
    override fun invoke(p1: Any?, p2: Any?): Any {
        // These four ComposeUiNode setters are the targets Updater.set_impl writes to the current
        // layout node in bodies 1 and 2. Go by the right-hand side, not the local names: applier
        // holds the modifier setter and composerConstructor the key-hash setter.
        val applier = ComposeUiNode.Companion.SetModifier
        val composerConstructor = ComposeUiNode.Companion.SetCompositeKeyHash
        val localMap = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        // LayoutNode.Constructor is the factory that createNode uses when a body inserts a node
        // for the first time.
        val intValue = LayoutNode.Constructor
        val modifier = Modifier.Companion
        val unit = Unit
        // Compared with the low two bits of the change flags in every body's skip check.
        val flags = 2
        // Only 0, 1 and 2 have their own branches. Every other value, including the 3 set by the
        // secondary constructor, falls through to else.
        when (this.classId.toInt()) {
            0 -> {
                val mode = this.first as AppPrefs.ThemeMode
                val onSelect = this.second as Function0<Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Passes the low bit of changed, and whether its low two bits differ from 2, to
                // shouldExecute. For example, changed = 2 gives 0 and false. When the call returns
                // false, skipToGroupEnd keeps this group's earlier output and nothing below runs.
                if (!composer
                        .shouldExecute((changed and 1), (changed and 3) != flags)
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is built only while the shared field is null. After the first
                    // build, later compositions reuse the stored instance.
                    var scaleX: ImageVector? = CloseableKt._themeRegular
                    if (scaleX == null) {
                        // The icon is 24 by 24 dp, drawn from a square viewport 1264.8 units on
                        // each side, so path coordinates are scaled by about 24/1264.8.
                        val builder = ImageVector.Builder(
                            "Theme.Regular",
                            Dp(24.0f),
                            Dp(24.0f),
                            1264.8f,
                            1264.8f
                        )
                        // The arguments are name, rotation, pivot x and y, scale x and y,
                        // translation x and y, and clip path. With scaleY at -1 and translationY
                        // at 1264.8, the group flips the paths upside down inside the viewport. A
                        // path point at y = 105.4 therefore lands at 1264.8 - 105.4 = 1159.4.
                        builder.addGroup(
                            "",
                            0.0f,
                            0.0f,
                            0.0f,
                            1.0f,
                            -1.0f,
                            0.0f,
                            1264.8f,
                            emptyList()
                        )
                        // Three closed subpaths, each starting with a MoveTo and ending with
                        // Close, written in the unflipped coordinates that the group above
                        // inverts.
                        val pathNodes = listOf(
                            PathNode.MoveTo(776.9f, 273.4f), PathNode.LineTo(752.9f, 458.4f),
                            PathNode.QuadTo(750.9f, 475.4f, 760.4f, 489.4f), PathNode.QuadTo(
                                769.9f,
                                503.4f,
                                786.9f,
                                508.4f
                            ), PathNode.LineTo(910.9f, 538.4f), PathNode.LineTo(922.9f, 541.4f),
                            PathNode.QuadTo(933.9f, 544.4f, 944.9f, 546.9f), PathNode.QuadTo(
                                955.9f,
                                549.4f,
                                964.9f,
                                553.4f
                            ), PathNode.QuadTo(994.9f, 564.4f, 1010.9f, 584.4f), PathNode.QuadTo(
                                1027.9f,
                                605.4f,
                                1032.9f,
                                636.4f
                            ), PathNode.QuadTo(1035.9f, 651.4f, 1035.9f, 669.4f), PathNode.LineTo(
                                1037.9f,
                                691.4f
                            ), PathNode.LineTo(1052.9f, 961.4f), PathNode.QuadTo(
                                1056.9f,
                                1017.4f,
                                1055.9f,
                                1036.4f
                            ), PathNode.QuadTo(
                                1051.9f,
                                1076.4f,
                                1034.9f,
                                1102.4f
                            ), PathNode.QuadTo(1022.9f, 1117.4f, 1014.9f, 1123.4f),
                            PathNode.QuadTo(991.9f, 1144.4f, 951.9f, 1151.4f), PathNode.QuadTo(
                                930.9f,
                                1154.4f,
                                879.9f,
                                1156.4f
                            ), PathNode.HorizontalTo(876.9f), PathNode.QuadTo(
                                785.9f,
                                1159.4f,
                                630.9f,
                                1159.4f
                            ), PathNode.QuadTo(507.9f, 1159.4f, 387.9f, 1155.4f),
                            PathNode.HorizontalTo(384.9f), PathNode.QuadTo(
                                333.9f,
                                1153.4f,
                                312.9f,
                                1150.4f
                            ), PathNode.QuadTo(275.9f, 1145.4f, 249.9f, 1123.4f),
                            PathNode.QuadTo(235.9f, 1111.4f, 229.9f, 1101.4f), PathNode.QuadTo(
                                210.9f,
                                1074.4f,
                                208.9f,
                                1034.4f
                            ), PathNode.QuadTo(207.9f, 1007.4f, 210.9f, 959.4f), PathNode.LineTo(
                                229.9f,
                                687.4f
                            ), PathNode.QuadTo(231.9f, 657.4f, 235.9f, 633.4f), PathNode.QuadTo(
                                240.9f,
                                602.4f,
                                256.9f,
                                584.4f
                            ), PathNode.QuadTo(274.9f, 564.4f, 302.9f, 553.4f), PathNode.QuadTo(
                                319.9f,
                                547.4f,
                                353.9f,
                                538.4f
                            ), PathNode.LineTo(473.9f, 508.4f), PathNode.QuadTo(
                                490.9f,
                                503.4f,
                                500.4f,
                                489.4f
                            ), PathNode.QuadTo(509.9f, 475.4f, 507.9f, 458.4f),
                            PathNode.LineTo(482.9f, 273.4f), PathNode.QuadTo(
                                476.9f,
                                229.4f,
                                495.4f,
                                190.9f
                            ), PathNode.QuadTo(513.9f, 152.4f, 549.9f, 128.9f),
                            PathNode.QuadTo(585.9f, 105.4f, 629.9f, 105.4f), PathNode.QuadTo(
                                673.9f,
                                105.4f,
                                709.9f,
                                128.9f
                            ), PathNode.QuadTo(745.9f, 152.4f, 764.4f, 190.9f),
                            PathNode.QuadTo(782.9f, 229.4f, 776.9f, 273.4f), PathNode.Close,
                            PathNode.MoveTo(569.9f, 261.4f), PathNode.LineTo(594.9f, 447.4f),
                            PathNode.QuadTo(601.9f, 497.4f, 572.9f, 539.4f), PathNode.QuadTo(
                                543.9f,
                                581.4f,
                                494.9f,
                                593.4f
                            ), PathNode.LineTo(377.9f, 623.4f), PathNode.QuadTo(
                                344.9f,
                                632.4f,
                                330.9f,
                                637.4f
                            ), PathNode.QuadTo(326.9f, 639.4f, 324.9f, 641.9f),
                            PathNode.QuadTo(322.9f, 644.4f, 321.9f, 650.4f), PathNode.QuadTo(
                                319.9f,
                                658.4f,
                                316.9f,
                                699.4f
                            ), PathNode.LineTo(949.9f, 700.4f), PathNode.QuadTo(
                                948.9f,
                                672.4f,
                                945.9f,
                                650.4f
                            ), PathNode.QuadTo(944.9f, 644.4f, 942.9f, 641.4f), PathNode.QuadTo(
                                940.9f,
                                638.4f,
                                936.9f,
                                637.4f
                            ), PathNode.QuadTo(926.9f, 633.4f, 887.9f, 623.4f), PathNode.LineTo(
                                766.9f,
                                593.4f
                            ), PathNode.QuadTo(716.9f, 581.4f, 687.9f, 539.4f), PathNode.QuadTo(
                                658.9f,
                                497.4f,
                                665.9f,
                                446.4f
                            ), PathNode.LineTo(689.9f, 261.4f), PathNode.QuadTo(
                                692.9f,
                                234.4f,
                                674.9f,
                                213.9f
                            ), PathNode.QuadTo(656.9f, 193.4f, 629.9f, 193.4f),
                            PathNode.QuadTo(602.9f, 193.4f, 584.9f, 213.9f), PathNode.QuadTo(
                                566.9f,
                                234.4f,
                                569.9f,
                                261.4f
                            ), PathNode.Close, PathNode.MoveTo(296.9f, 1030.4f),
                            PathNode.QuadTo(298.9f, 1047.4f, 304.4f, 1053.9f), PathNode.QuadTo(
                                309.9f,
                                1060.4f,
                                326.9f,
                                1063.4f
                            ), PathNode.QuadTo(344.9f, 1066.4f, 390.9f, 1067.4f), PathNode.QuadTo(
                                508.9f,
                                1071.4f,
                                630.9f,
                                1071.4f
                            ), PathNode.QuadTo(783.9f, 1071.4f, 873.9f, 1068.4f),
                            PathNode.QuadTo(919.9f, 1067.4f, 938.9f, 1064.4f), PathNode.QuadTo(
                                953.9f,
                                1062.4f,
                                961.4f,
                                1053.4f
                            ), PathNode.QuadTo(968.9f, 1044.4f, 967.9f, 1026.4f),
                            PathNode.LineTo(964.9f, 964.4f), PathNode.LineTo(953.9f, 788.4f),
                            PathNode.HorizontalTo(310.9f), PathNode.LineTo(298.9f, 963.4f),
                            PathNode.QuadTo(295.9f, 1013.4f, 296.9f, 1030.4f), PathNode.Close
                        )
                        // Fills the paths with solid black. clearGroup closes the flip group
                        // opened by addGroup, and build then turns the builder into the finished
                        // ImageVector.
                        scaleX = builder.addPath(
                            pathNodes,
                            fill = SolidColor(Color.Black)
                        ).clearGroup().build()
                        // Written to a shared static field, so every later call of this body uses
                        // the same icon object.
                        CloseableKt._themeRegular = scaleX
                    }
                    // Passes the icon, a fixed title string, the selected mode's label, two false
                    // flags and onSelect to the row. The trailing integers are passed to the
                    // composable call as they stand.
                    AppPrefs.SettingRow(
                        scaleX,
                        "外观",
                        mode.label,
                        false,
                        false,
                        onSelect,
                        composer,
                        196656,
                        20
                    )
                }
                // Every branch returns Unit, which satisfies the Any return type.
                return unit
            }

            1 -> {
                // Body 1 expects first to be the padding values and second the column content.
                val innerPadding = this.first as PaddingValuesImpl
                val content = this.second as ComposableLambdaImpl
                val composer2 = p1 as GapComposer
                val changed = p2 as Int
                if (!composer2
                        .shouldExecute((changed and 1), (changed and 3) != flags)
                ) {
                    composer2.skipToGroupEnd()
                } else {
                    // The captured padding is applied to a plain modifier, so the column's
                    // children sit inside it.
                    val columnModifier = OffsetKt.padding(modifier, innerPadding)
                    val hAlignment = Alignment.Companion.Start
                    // Vertical arrangement Top with horizontal alignment Start: children stack
                    // from the top and line up on the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        hAlignment,
                        composer2,
                        0
                    )
                    // The key hash, the current composition locals and the materialized modifier
                    // are read from the composer before the node starts, then written into the
                    // node by the setters below.
                    val hash = composer2.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer2.currentCompositionLocalScope()
                    val actualModifier =
                        AbsoluteAlignment.materializeModifier(composer2, columnModifier)
                    // Opens a node group. On first composition the composer is inserting, so a new
                    // LayoutNode is created; on recomposition the existing node at this position
                    // is reused.
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(intValue)
                    } else {
                        composer2.useNode()
                    }
                    // Configures the node in a fixed order: measure policy, then composition
                    // locals, then key hash, then reconcile_impl, then the modifier. All of this
                    // happens before content runs, so the children compose under an already
                    // configured node.
                    Updater.set_impl(composer2, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer2, compositionLocalMap, localMap)
                    Updater.set_impl(composer2, hash, composerConstructor)
                    Updater.reconcile_impl(composer2)
                    Updater.set_impl(composer2, actualModifier, applier)
                    // Runs the content with ColumnScopeInstance as its receiver, which gives it
                    // column-scoped modifiers. The final 6 is passed through as that call's change
                    // flags.
                    content.invoke(ColumnScopeInstance.INSTANCE, composer2, 6)
                    // Closes the node group opened by startReusableNode. Each start must be
                    // matched by this end, or the composer's group structure is left unbalanced.
                    composer2.end(true)
                }
                return unit
            }

            2 -> {
                // Body 2 is the reverse of body 1: first is the content and second the padding
                // object.
                val content2 = this.first as ComposableLambdaImpl
                val padding = this.second as `ScaffoldKt$ScaffoldLayout$contentPadding$1$1`
                val composer3 = p1 as GapComposer
                val changed2 = p2 as Int
                if (!composer3
                        .shouldExecute((changed2 and 1), (changed2 and 3) != flags)
                ) {
                    composer3.skipToGroupEnd()
                } else {
                    // Top-start alignment with propagateMinConstraints set to false. Unlike body
                    // 1, the box uses the bare Modifier and adds no padding itself.
                    val boxPolicy =
                        BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val hash2 = composer3.compositeKeyHashCode.hashCode()
                    val compositionLocalMap2 = composer3.currentCompositionLocalScope()
                    val actualModifier2 =
                        AbsoluteAlignment.materializeModifier(composer3, modifier)
                    composer3.startReusableNode()
                    if (composer3.inserting) {
                        // Same create-or-reuse choice and setter sequence as body 1, only with the
                        // box policy and the unpadded modifier.
                        composer3.createNode(intValue)
                    } else {
                        composer3.useNode()
                    }
                    Updater.set_impl(composer3, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer3, compositionLocalMap2, localMap)
                    Updater.set_impl(composer3, hash2, composerConstructor)
                    Updater.reconcile_impl(composer3)
                    Updater.set_impl(composer3, actualModifier2, applier)
                    // The content receives the padding object as its first argument, so applying
                    // that padding is left to the content.
                    content2.invoke(padding, composer3, 6)
                    composer3.end(true)
                }
                return unit
            }

            else -> {
                // The else body expects second to be the dismiss callback and first the content,
                // which matches the argument order of the secondary constructor.
                val onDismiss = this.second as Function0<Unit>
                val content3 = this.first as ComposableLambdaImpl
                val composer4 = p1 as GapComposer
                val changed3 = p2 as Int
                if (!composer4
                        .shouldExecute((changed3 and 1), (changed3 and 3) != flags)
                ) {
                    composer4.skipToGroupEnd()
                } else {
                    // Pairs LocalDismissState with onDismiss, so composables inside the provider
                    // that read that local get this callback.
                    val dismissProvider =
                        DismissStateKt.LocalDismissState provides onDismiss
                    // Makes the pairing active only for the wrapped lambda.
                    // rememberComposableLambda keeps a single lambda instance under the given key
                    // across recompositions, and that lambda wraps content3.
                    Updater.CompositionLocalProvider(
                        dismissProvider,
                        Expect_jvmKt.rememberComposableLambda(
                            -1244543477,
                            TagSheetsKtExternalSyntheticLambda3(content3, 8),
                            composer4
                        ),
                        composer4,
                        56
                    )
                }
                // Reached whether or not the body ran, so invoke returns Unit on every path.
                return unit
            }
        }
    }
}
