/*
 * Recomposes the page scaffold with the arguments it was first called with, serving as the restart
 * callback for that composable's scope. The second argument is ignored. Only the composer is taken
 * from the call.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

/**
 * Restart callback that recomposes [ScreensKt.AcePageScaffold_jIwJxvA] with the captured arguments.
 */
class ScreensLambda16(
  @JvmField val title: String,
  @JvmField val listState: LazyListState,
  @JvmField val scrollBehavior: Function0<*>,
  @JvmField val outerPadding: Float,
  @JvmField val actions: Function2<*, *, *>,
  @JvmField val content: Function1<*, *>,
  @JvmField val withWideLayout: Int,
  windowSizeClass: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Stored as a `Byte` and widened back to `Int` when passed on, so values outside the `Byte`
   * range would wrap.
   */
  @JvmField val windowSizeClass: Byte = windowSizeClass.toByte()

  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    val composer = p1 as GapComposer
    // Setting bit 0 forces the restarted call to run rather than skip, because it is only invoked
    // after its scope has been invalidated.
    val updatedFlags = Updater.updateChangedFlags(withWideLayout or 1)
    ScreensKt.AcePageScaffold_jIwJxvA(title, listState, scrollBehavior, outerPadding, actions, content,
        composer, updatedFlags, windowSizeClass.toInt())
    return Unit
  }
}
