/*
 * Replays one AppPrefs.AceCard call with the stored arguments on whatever composer invoke
 * receives. The changed mask comes from the stored value, not from invoke's Int parameter.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.utils.PressFeedbackType

// Recomposes AceCard with the captured arguments.
class AceCardRestart(private val modifier: Modifier, private val title: String, private val onClick: () -> Unit, private val onLongClick: (() -> Unit)?, private val pressFeedbackType: PressFeedbackType, private val insideMargin: Boolean, private val showIndication: Boolean, private val content: ComposableLambdaImpl, private val changed: Int, defaults: Int) : (GapComposer, Int) -> Unit {
    /**
     * Only the low 16 bits of defaults are kept; toInt widens them back before the call.
     */
    private val defaults: Short = defaults.toShort()
    /**
     * OR-ing 1 sets bit 0 of the stored changed mask before updateChangedFlags sees it.
     */
    override fun invoke(composer: GapComposer, i: Int) { AppPrefs.AceCard(modifier, title, onClick, onLongClick, pressFeedbackType, insideMargin, showIndication, content, composer, Updater.updateChangedFlags(changed or 1), defaults.toInt()) }
}
