/*
 * Adds two items to a lazy list in a fixed order: first a ScreensLambda41 built from both counts
 * and the first two actions, then an AceShellLambda0 with selector 4 built from state and the last
 * two actions.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * All seven values are captured at construction and passed through unchanged, so every invocation
 * adds the same two items.
 */
class ScreensLambda22(
    @JvmField val count: Int,
    @JvmField val firstAction: Function0<*>,
    @JvmField val count2: Int,
    @JvmField val secondAction: Function0<*>,
    @JvmField val state: AceUiState,
    @JvmField val thirdAction: Function0<*>,
    @JvmField val fourthAction: Function0<*>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val content = p1 as LazyListIntervalContent
        val firstItem = ScreensLambda41(count, firstAction, count2, secondAction)
        LazyListIntervalContent.`item$default`(
            content,
            null,
            ComposableLambdaImpl(-2137182480, true, firstItem),
            3,
        )
        val secondItem = AceShellLambda0(state, thirdAction, fourthAction, 4.toByte())
        LazyListIntervalContent.`item$default`(
            content,
            null,
            ComposableLambdaImpl(-1663654375, true, secondItem),
            3,
        )
    }
}
