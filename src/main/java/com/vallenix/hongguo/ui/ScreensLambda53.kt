/*
 * Holds four composable or callback bodies picked by classId, each reading its inputs from the six
 * untyped captured values and the two invoke arguments. Branch 0 emits five AppPrefs.ToggleRow
 * calls fed by fields of an AceUiState and the callbacks in value1 to value5. Branch 1 forwards
 * its captures to AppPrefs.AppearanceScreen. Branch 2 finishes onboarding by writing consent
 * values to the "ace" preferences and then refreshing app state. Every other classId builds a
 * report form: an ID text field, a two-column grid of reason chips, an optional error line and a
 * submit button. Each branch casts slots back by position, so callers must fill value0 to value5
 * in the order that branch expects.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.os.BundleKt
import com.vallenix.hongguo.`AceDialogs$$ExternalSyntheticLambda2`

// classId selects which of the merged lambda bodies runs.
class ScreensLambda53(
    val value0: Any?,
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val value4: Any?,
    val value5: Any?,
    val classId: Byte
) : (Any?, Any?) -> Any? {

    /**
     * Reorders its arguments so the string lands in value0, the two Function1 callbacks in value1
     * and value2, the theme mode in value3, the Function0 in value4 and the list state in value5,
     * matching the casts in branch 1; classId is fixed at 1 whatever the caller passes.
     */
    constructor(
        str: String,
        themeMode: AppPrefs.ThemeMode,
        function1: Function1<*, *>,
        function12: Function1<*, *>,
        function0: Function0<*>,
        lazyListState: LazyListState,
        i: Int
    ) : this(str, function1, function12, themeMode, function0, lazyListState, 1)

    /**
     * Runs the body chosen by classId; a cast of any slot or argument to the wrong type throws
     * ClassCastException, so slot contents must match the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val unit = Unit
        // Branches 0, 1 and 3+ treat arg0 as the composer and arg1 as changed flags, while branch
        // 2 treats both arguments as Int consent values.
        when (classId.toInt()) {
            0 -> {
                val state = value0 as AceUiState
                val composer = arg0 as GapComposer
                val flags = arg1 as Int
                // When shouldExecute returns false, the body is skipped and skipToGroupEnd keeps
                // the previously emitted rows.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Each row pairs one AceUiState flag with the callback in the matching slot,
                    // so value1 to value5 must line up with enabled, hideDisputed, recommendOnly,
                    // immersiveBottom and maxQuality in that order.
                    AppPrefs.ToggleRow("启用标签展示", null, state.enabled, value1 as Function1<Any?, Unit>, false, composer, 6, 18)
                    AppPrefs.ToggleRow("不展示被反驳过的标签", null, state.hideDisputed, value2 as Function1<Any?, Unit>, false, composer, 6, 18)
                    AppPrefs.ToggleRow("仅展示推荐标签", null, state.recommendOnly, value3 as Function1<Any?, Unit>, false, composer, 6, 18)
                    AppPrefs.ToggleRow("沉浸式下栏", null, state.immersiveBottom, value4 as Function1<Any?, Unit>, false, composer, 6, 18)
                    AppPrefs.ToggleRow("保持统一画质", null, state.maxQuality, value5 as Function1<Any?, Unit>, false, composer, 24582, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = arg0 as GapComposer
                // The changed flags for the screen come from Updater.updateChangedFlags on a fixed
                // constant rather than from arg1.
                val dirty = Updater.updateChangedFlags(196609)
                AppPrefs.AppearanceScreen(
                    value0 as String,
                    value3 as AppPrefs.ThemeMode,
                    value1 as Function1<Any?, Unit>,
                    value2 as Function1<Any?, Unit>,
                    value4 as Function0<Unit>,
                    value5 as LazyListState,
                    composer,
                    dirty
                )
            }
            2 -> {
                val context = value0 as Context
                val consent = arg0 as Int
                val crossBorder = arg1 as Int
                // age18 is set only when consent is exactly 1; consent 0 or any other value stores
                // age18 as 0.
                val age18 = if (consent == 1) 1 else 0
                Log.i("ACE_ONBOARD", "finishOnboarding consent=$consent xborder=$crossBorder age18=$age18")
                val p = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the reads below already see these values.
                p.edit().putBoolean("onboard_done", true).putInt("net_consent", consent).putInt("xborder", crossBorder).putInt("age18", age18).apply()
                // Runs after the edit so AppPrefs.sync reads the new onboarding values.
                AppPrefs.sync(context)
                // Reads back net_consent from the same file, so value1 gets the consent just
                // written; the default 0 applies only if the key were absent.
                val sharedPreferences = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                (value1 as MutableState<Int>).value = sharedPreferences.getInt("net_consent", 0)
                (value2 as MutableState<Boolean>).value = true
                // Reload is called after both states are set, using value3 and the MutableState in
                // value4.
                AceApp.reload(context, value3 as String, value4 as MutableState<Any?>)
                // The toast text depends only on whether consent equals 1, so any other value gets
                // the local-only message.
                AceApp.toast(value5 as AceToastHost, if (consent == 1) "欢迎使用，已开启共享评价" else "已进入纯本地模式，不会发出任何请求")
            }
            else -> {
                val colors = value0 as AceColors
                val idState = value1 as MutableState<String>
                val errorState = value2 as MutableState<String?>
                val submitAction = value3 as Function2<*, *, *>
                val kindState = value4 as MutableState<String?>
                val closeAction = value5 as Function0<*>
                val composer = arg0 as GapComposer
                val flags = arg1 as Int
                val findRef = "在红果打开该剧后，本模块浮层顶部会显示当前剧 ID。"
                // Each REPORT_KINDS entry is read as a pair of strings: first is the key stored in
                // kindState, second is the chip label.
                val kinds: List<Pair<*, *>> = REPORT_KINDS
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    TextKt.Text_Nvy7gAk("举报会提交到共享评价库留痕。我们不会公开你的身份，但同一门类短时间内反复提交会被限流。", null, colors.ink2, BundleKt.getSp(13), null, null, 0L, null, BundleKt.getSp(20), 0, false, 0, 0, null, composer, 24576, 48, 260074)
                    val companion = Modifier.Companion
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 14.0f))
                    val weight = FontWeight.SemiBold
                    TextKt.Text_Nvy7gAk("剧集 ID", null, colors.ink, BundleKt.getSp(13), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))
                    // Full-width 46-unit-high field clipped to a 14-radius rounded shape and
                    // filled with colors.surface2.
                    val fieldBackground = ImageKt.background_bw27NRU(ClipKt.clip(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 46.0f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)), colors.surface2, ColorKt.RectangleShape)
                    // Adds a 1-unit colors.line border on the same rounded shape, then 12 units of
                    // padding inside it.
                    val fieldModifier = OffsetKt.`padding_VpY3zN4$default`(ImageKt.border_xT4_qwU(1.0f, colors.line, fieldBackground, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.0f)), 12.0f, 0.0f, 2)
                    // Children start at the left and are centred vertically, so the placeholder
                    // text lines up with the input line.
                    val fieldPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.CenterVertically, composer, 48)
                    val fieldKeyHash = composer.compositeKeyHashCode.hashCode()
                    val fieldLocals = composer.currentCompositionLocalScope()
                    val fieldMaterialized = AbsoluteAlignment.materializeModifier(composer, fieldModifier)
                    // Opens the row node by hand: a new LayoutNode is created while inserting,
                    // otherwise the existing one is reused. The setters must follow before any
                    // child is emitted.
                    composer.startReusableNode()
                    val nodeConstructor = LayoutNode.Constructor
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, fieldPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, fieldLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, fieldKeyHash, setKeyHash)
                    // Runs between the key-hash setter and the modifier setter, so the modifier is
                    // applied after the node's other properties are set.
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, fieldMaterialized, setModifier)
                    val value = idState.value
                    val textStyle = TextStyle(colors.ink, BundleKt.getSp(15), null, null, 0L, 0, 0L, 16777212)
                    val solidColor = SolidColor(colors.prime)
                    val keyboardOptions = KeyboardOptions(115)
                    val fillWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The change callback is rebuilt only when idState or errorState changes, or
                    // on first composition, when rememberedValue returns Composer.Empty.
                    val fieldChanged = composer.changed(idState) or composer.changed(errorState)
                    var onValueChange = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (fieldChanged || onValueChange === empty) {
                        onValueChange = `ReportSheetKt$$ExternalSyntheticLambda2`(idState, errorState, 0.toByte())
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The field shows idState.value and reports edits through the remembered
                    // callback; the cursor is painted with colors.prime.
                    BasicTextFieldKt.BasicTextField(value, onValueChange as Function1<Any?, Unit>, fillWidth, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, solidColor, null, composer, 102236544, 48792)
                    // The placeholder is drawn only for an empty ID. Both branches open and close
                    // a replace group with their own key, so the group layout stays consistent
                    // when the text toggles between empty and filled.
                    if (idState.value.length == 0) {
                        composer.startReplaceGroup(1831874186)
                        TextKt.Text_Nvy7gAk("红果剧集页的剧 ID", null, colors.ink3, BundleKt.getSp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1831959715)
                        composer.end(false)
                    }
                    // Closes the row node opened above, so the placeholder and the field are
                    // siblings inside it.
                    composer.end(true)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                    TextKt.Text_Nvy7gAk(findRef, null, colors.ink3, BundleKt.getSp(11), null, null, 0L, null, BundleKt.getSp(17), 0, false, 0, 0, null, composer, 24582, 48, 260074)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 14.0f))
                    TextKt.Text_Nvy7gAk("举报原因", null, colors.ink, BundleKt.getSp(13), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    composer.startReplaceGroup(68165491)
                    // Report kinds are laid out two per row.
                    kinds.chunked(2).forEachIndexed { rowIndex, row ->
                        val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        // Chips in a row are 8 units apart and top-aligned; with five kinds,
                        // chunked(2) yields rows of 2, 2 and 1.
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())), Alignment.Top, composer, 6)
                        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocals = composer.currentCompositionLocalScope()
                        val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                        // Each chip row emits its own node in the same order as the field row:
                        // create or reuse, then set the policy, locals, key hash and modifier.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, rowLocals, setLocals)
                        Updater.set_impl(composer, rowKeyHash, setKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, rowMaterialized, setModifier)
                        composer.startReplaceGroup(1881785946)
                        for (pair in row) {
                            val first = pair.first as String
                            val second = pair.second as String
                            // A chip is selected only when kindState holds its key; a null
                            // kindState leaves every chip unselected.
                            val selected = kindState.value == first
                            // The click callback is remembered per chip and rebuilt when kindState
                            // or that chip's key changes.
                            val chipChanged = composer.changed(kindState) or composer.changed(first)
                            var onClick = composer.rememberedValue()
                            if (chipChanged || onClick === empty) {
                                onClick = `ReportSheetKt$$ExternalSyntheticLambda3`(first, kindState, 0.toByte())
                                composer.updateRememberedValue(onClick)
                            }
                            AppPrefs.PillChip(second, selected, onClick as Function0<Unit>, composer, 0)
                        }
                        // Closes the chip group, then end(true) closes the row node.
                        composer.end(false)
                        composer.end(true)
                        // Adds an 8-unit spacer after every row but the last: with 3 rows, spacers
                        // follow rows 0 and 1. The list is re-chunked on each pass to get the row
                        // count.
                        if (rowIndex != kinds.chunked(2).size - 1) {
                            composer.startReplaceGroup(1745587527)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                        } else {
                            composer.startReplaceGroup(-1721333640)
                        }
                        composer.end(false)
                    }
                    // Closes the group opened around the whole chip grid.
                    composer.end(false)
                    val str = errorState.value
                    // A null error leaves an empty group; any non-null message is shown in
                    // colors.bad below a 10-unit gap.
                    if (str == null) {
                        composer.startReplaceGroup(2113564749)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2113564750)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10.0f))
                        TextKt.Text_Nvy7gAk(str, null, colors.bad, BundleKt.getSp(12), null, null, 0L, null, BundleKt.getSp(18), 0, false, 0, 0, null, composer, 24576, 48, 260074)
                        composer.end(false)
                    }
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // The submit callback is rebuilt whenever any of the five captured states or
                    // actions changes, so it never holds stale references.
                    val submitChanged = composer.changed(idState) or composer.changed(errorState) or composer.changed(submitAction) or composer.changed(kindState) or composer.changed(closeAction)
                    var onSubmit = composer.rememberedValue()
                    if (submitChanged || onSubmit === empty) {
                        // Captures the submit and close actions plus the ID, error and kind
                        // states; what it does with them lies in
                        // AceDialogs$$ExternalSyntheticLambda2.
                        val submitLambda = `AceDialogs$$ExternalSyntheticLambda2`(submitAction, closeAction, idState, errorState, kindState)
                        composer.updateRememberedValue(submitLambda)
                        onSubmit = submitLambda
                    }
                    AppPrefs.GlassButton("提交举报", onSubmit as Function0<Unit>, null, composer, 6)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10.0f))
                    TextKt.Text_Nvy7gAk("举报只做记录，不会立即下架内容；需要人工核实的会另行处理。", null, colors.ink3, BundleKt.getSp(11), null, null, 0L, null, BundleKt.getSp(17), 0, false, 0, 0, null, composer, 24582, 48, 260074)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))
                } else {
                    // Skipped compositions keep the form emitted last time.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit.
        return unit
    }
}
