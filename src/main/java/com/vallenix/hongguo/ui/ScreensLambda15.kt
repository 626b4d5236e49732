/*
 * Lays out the body of a scaffold as a lazy column. The column fills the available space, is inset
 * by the scaffold's inner padding and forwards nested scroll to the collapsing top bar's
 * connection. The horizontal padding comes from `outerPadding` and the vertical padding is fixed.
 * Items are spaced 12 apart, and `listState` and `content` are passed straight through.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.input.nestedscroll.NestedScrollNodeKt
import kotlin.math.MathKt
import top.yukonga.miuix.kmp.basic.ExitUntilCollapsedScrollBehavior

/**
 * Scaffold body: a lazy column padded by the scaffold insets and wired to the collapsing top bar.
 */
class ScreensLambda15(
  @JvmField val scrollBehavior: ExitUntilCollapsedScrollBehavior,
  @JvmField val outerPadding: Float,
  @JvmField val listState: LazyListState,
  @JvmField val content: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val innerPadding = p1 as PaddingValues
    val composer = p2 as GapComposer
    var changed = p3 as Int
    // When bits 0x6 are unset, the padding's change state is unknown, so it is worked out here:
    // 0x4 means changed and 0x2 means unchanged. For example, an incoming 0x10 becomes 0x12, which
    // masks under 0x13 to 18, so the composer may skip.
    if ((changed and 0x6) == 0) {
      changed = changed or (if (composer.changed(innerPadding)) 0x4 else 0x2)
    }
    if (composer.shouldExecute((changed and 0x13) != 18, changed and 0x1)) {
      val modifier = NestedScrollNodeKt.`nestedScroll$default`(OffsetKt.padding(SizeKt.FillWholeMaxSize,
          innerPadding), scrollBehavior.nestedScrollConnection)
      // The padding is applied inside the scroll area, so it scrolls with the items, while
      // `innerPadding` above offsets the whole list.
      val contentPadding = PaddingValuesImpl(outerPadding, 12.0f, outerPadding, 12.0f)
      MathKt.LazyColumn(24576, 488, null, null,
          Arrangement.SpacedAligned(12.0f, `Arrangement$$ExternalSyntheticLambda0`(0.toByte())), contentPadding,
          listState, composer, null, modifier, content, false)
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
