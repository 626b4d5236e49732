/*
 * Bundles many unrelated two-argument lambdas into one class and picks the body by classId in a
 * single when. Composable bodies take a composer and an Int of flags, then draw an author section,
 * a text, an icon or a title, or skip the group. Saver bodies take a SaveableHolder and reduce a
 * text style value to a primitive or a positional list. The last branches fold coroutine context
 * elements into a string or a combined context.
 */
package com.vallenix.hongguo.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.io.CloseableKt
import top.yukonga.miuix.kmp.basic.IconKt

// classId 决定执行哪一个 lambda 主体
class AuthorCardLambda6(val classId: Byte) :
    Function2<Any?, Any?, Any?> {

    /**
     * Ignores its first argument and keeps only classId, so both constructors build the same
     * lambda.
     */
    constructor(ignored: Int, classId: Byte) : this(classId)

    /**
     * Each branch casts both arguments to the types it expects, so a wrong type throws
     * ClassCastException. The result is Unit for composable bodies and the saved or combined value
     * otherwise.
     */
    override fun invoke(value1: Any?, value2: Any?): Any = when (classId) {
        0.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            // The incoming flags are only type-checked; the section is called with flags built
            // from 1 instead.
            value2 as Int
            AuthorGrid(Updater.updateChangedFlags(1), composer)
            Unit
        }
        1.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: UrlAnnotation = value2 as UrlAnnotation
            // A link annotation is saved as just its url string.
            it.url
        }
        2.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: SpanStyle = value2 as SpanStyle
            // The list is positional, with fourteen slots each holding one style property, so any
            // reader must use the same order. Color and TextUnit are rewrapped so their savers get
            // the typed value rather than the raw number.
            arrayListOf(
                SaversKt.save(Color(it.textForegroundStyle.getColor_0d7_KjU()), SaversKt.ColorSaver, holder),
                SaversKt.save(TextUnit(it.fontSize), SaversKt.TextUnitSaver, holder),
                SaversKt.save(it.fontWeight, SaversKt.FontWeightSaver, holder),
                SaversKt.save(it.fontStyle, SaversKt.FontStyleSaver, holder),
                SaversKt.save(it.fontSynthesis, SaversKt.FontSynthesisSaver, holder),
                -1,
                it.fontFeatureSettings,
                SaversKt.save(TextUnit(it.letterSpacing), SaversKt.TextUnitSaver, holder),
                SaversKt.save(it.baselineShift, SaversKt.BaselineShiftSaver, holder),
                SaversKt.save(it.textGeometricTransform, SaversKt.TextGeometricTransformSaver, holder),
                SaversKt.save(it.localeList, SaversKt.LocaleListSaver, holder),
                SaversKt.save(Color(it.background), SaversKt.ColorSaver, holder),
                SaversKt.save(it.textDecoration, SaversKt.TextDecorationSaver, holder),
                SaversKt.save(it.shadow, SaversKt.ShadowSaver, holder)
            )
        }
        3.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: TextLinkStyles = value2 as TextLinkStyles
            // Saves the four link states in fixed order (normal, focused, hovered, pressed), each
            // through the span style saver.
            arrayListOf(SaversKt.save(it.style, SaversKt.SpanStyleSaver, holder), SaversKt.save(it.focusedStyle, SaversKt.SpanStyleSaver, holder), SaversKt.save(it.hoveredStyle, SaversKt.SpanStyleSaver, holder), SaversKt.save(it.pressedStyle, SaversKt.SpanStyleSaver, holder))
        }
        4.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: PlatformParagraphStyle = value2 as PlatformParagraphStyle
            // Stores the font padding flag as is, then the emoji mode through its own saver.
            arrayListOf(it.includeFontPadding, SaversKt.save(EmojiSupportMatch(it.emojiSupportMatch), TextRangeKt.emojiSupportMatchSaver, holder))
        }
        5.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: EmojiSupportMatch = value2 as EmojiSupportMatch
            // Emoji mode, line break and linearity are each reduced to one raw value that can be
            // stored directly.
            it.value
        }
        6.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: LineBreak = value2 as LineBreak
            it.mask
        }
        7.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: TextMotion = value2 as TextMotion
            // Linearity goes through its saver first, followed by the subpixel positioning flag as
            // a plain boolean.
            arrayListOf(SaversKt.save(TextMotion.Linearity(it.linearity), TextRangeKt.TextMotionLinearitySaver, holder), it.subpixelTextPositioning)
        }
        8.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            val it: TextMotion.Linearity = value2 as TextMotion.Linearity
            it.value
        }
        9.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            // Worked example: flags 2 gives (2 and 3) == 2, so the call gets false and 0, while
            // flags 3 gives true and 1. When shouldExecute returns false the group is skipped;
            // when it returns true this branch draws nothing.
            if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            // Branches 11 to 16 follow branch 0: cast the composer, type-check the flags and draw
            // one author section with fresh flags.
            AuthorProjectsPanel(Updater.updateChangedFlags(1), composer)
            Unit
        }
        12.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            AuthorProfileCard(Updater.updateChangedFlags(1), composer)
            Unit
        }
        13.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            AuthorSkillsPanel(Updater.updateChangedFlags(1), composer)
            Unit
        }
        14.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            AuthorContactPanel(Updater.updateChangedFlags(1), composer)
            Unit
        }
        15.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            AuthorHeatmapPanel(Updater.updateChangedFlags(1), composer)
            Unit
        }
        16.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            AuthorToyTerminal(Updater.updateChangedFlags(1), composer)
            Unit
        }
        17.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                // Draws the text only when the composer says to run; otherwise skipToGroupEnd
                // passes over the group without drawing it.
                TextKt.Text_Nvy7gAk("撤回这条提交？", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                // Built exactly like branch 17, with a different string.
                TextKt.Text_Nvy7gAk("撤回后共享库里该标签的计数会减 1（此操作不可撤销）。", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                // Back arrow icon with a text label; branch 22 draws the same icon the same way.
                IconKt.Icon_ww6aTOc_2(CloseableKt.getBack(), "返回", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                // Large title drawn through AppPrefs.AceBigTitle; branch 21 makes the same call
                // with a shorter string.
                AppPrefs.AceBigTitle("ACE短剧标签", null, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                AppPrefs.AceBigTitle("标签", null, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            val flags: Int = value2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                IconKt.Icon_ww6aTOc_2(CloseableKt.getBack(), "返回", null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23.toByte() -> {
            val holder: SaveableHolder = value1 as SaveableHolder
            // A null page saves as the empty string; otherwise its name is stored.
            val it: SubPage? = value2 as SubPage?
            it?.name ?: ""
        }
        24.toByte() -> {
            val composer: GapComposer = value1 as GapComposer
            value2 as Int
            // Runs the prewarm composable with fresh flags; the incoming flags are only
            // type-checked.
            AppPrefs.SnowPrewarm(Updater.updateChangedFlags(1), composer)
            Unit
        }
        25.toByte() -> {
            value1 as Boolean
            // The Boolean is cast but not used. The function runs once for its effect, and its
            // result is dropped.
            val function: Function0<*> = value2 as Function0<*>
            function()
            Unit
        }
        26.toByte() -> {
            val acc: String = value1 as String
            val element: CoroutineContext.Element = value2 as CoroutineContext.Element
            // Fold step for printing a context: the first element starts the string, and each
            // later one is appended after a comma. Folding A then B gives "A" and then "A, B".
            if (acc.isEmpty()) element.toString() else acc + ", " + element
        }
        27.toByte() -> {
            val context: CoroutineContext = value1 as CoroutineContext
            val element: CoroutineContext.Element = value2 as CoroutineContext.Element
            // Removing the element's key first lets an element with the same key replace the old
            // one instead of appearing twice.
            val removed = context.minusKey(element.key)
            // If nothing else remains, the element stands alone without a CombinedContext wrapper.
            if (removed == EmptyCoroutineContext) {
                element
            } else {
                // When an interceptor is present, it is split out and kept last, after the
                // remaining elements.
                when (val interceptor = removed[ContinuationInterceptor]) {
                    // With no interceptor, the new element goes on the right, after everything
                    // already present.
                    null -> CombinedContext(removed, element)
                    else -> {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // If only the interceptor was left, the result is the element and then the
                        // interceptor; otherwise it is the rest, then the element, then the
                        // interceptor.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
        28.toByte() -> {
            val context: CoroutineContext = value1 as CoroutineContext
            val element: CoroutineContext.Element = value2 as CoroutineContext.Element
            // Adds the element through plus on the context.
            context.plus(element)
        }
        else -> {
            // Any classId outside 0 to 28 lands here and behaves exactly like branch 28.
            val context: CoroutineContext = value1 as CoroutineContext
            val element: CoroutineContext.Element = value2 as CoroutineContext.Element
            context.plus(element)
        }
    }
}
