/*
 * Provides composable content that renders one of two headers for the same text, chosen by
 * classId: 0 gives the thanks header and any other value the author header.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

/**
 * Composable content: [classId] 0 draws the thanks section header, any other value the author panel header.
 */
class ScreensLambda40(
  private val text: String,
  changed: Int,
  private val classId: Byte,
) : (Any?, Any?) -> Any? {

    /**
     * Both headers discard the incoming changed flags and pass their own fixed values through
     * updateChangedFlags.
     */
    private val thanksHeader: (GapComposer, Int) -> Unit =
        { composer, _ -> ThanksSectionHeader(text, composer, Updater.updateChangedFlags(1)) }

    private val authorHeader: (GapComposer, Int) -> Unit =
        { composer, _ -> AuthorPanelHeader(text, composer, Updater.updateChangedFlags(7)) }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (classId.toInt()) {
            0 -> thanksHeader(p1 as GapComposer, p2 as Int)
            else -> authorHeader(p1 as GapComposer, p2 as Int)
        }
}
