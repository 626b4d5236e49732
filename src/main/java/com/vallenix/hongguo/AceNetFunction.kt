/*
 * A single function object whose classId chooses among unrelated callbacks. These include a whoami
 * follow-up, Compose semantics setters, a view diagnostic string and Xposed hook bodies that
 * schedule screen tasks after the hooked call. Others log, negate an integer, look up a SubPage or
 * build Compose transition specs. Every branch first casts its one argument, so a wrong argument
 * type throws ClassCastException. Branches 3 and 4 only check the type and return Unit, and any
 * classId not listed casts to Int and returns 8.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.window.layout.WindowMetricsCalculator
import com.vallenix.hongguo.ui.AceMotionEase
import com.vallenix.hongguo.ui.AceTab
import com.vallenix.hongguo.ui.AppPrefs
import com.vallenix.hongguo.ui.OnboardEasingOutCubic
import com.vallenix.hongguo.ui.SubPage
import io.github.libxposed.api.XposedInterface
import org.json.JSONObject

class AceNetFunction(private val classId: Byte) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    return when (classId) {
      0.toByte(), 9.toByte() -> {
        p1 as JSONObject
        // whoami 成功后补传离线队列
        AceNet.io.execute(AceNetMaintenance(2))
        Unit
      }
      1.toByte() -> {
        val receiver = p1 as SemanticsPropertyReceiver
        receiver.set(SemanticsProperties.IsDialog, Unit)
        Unit
      }
      2.toByte() -> {
        val receiver = p1 as SemanticsPropertyReceiver
        receiver.set(SemanticsProperties.IsPopup, Unit)
        Unit
      }
      3.toByte() -> {
        p1 as Long
        Unit
      }
      4.toByte() -> {
        p1 as Placeable.PlacementScope
        Unit
      }
      6.toByte() -> {
        val calculator = p1 as WindowMetricsCalculator
        calculator
      }
      7.toByte() -> {
        val child = p1 as View
        val parent = child.parent as? View
        // The parent id is printed in hex, or "-" when the parent is not a View.
        val pid = if (parent != null) "0x" + Integer.toHexString(parent.id) else "-"
        "vis=${child.visibility} a=${child.alpha} shown=${child.isShown} parent=$pid"
      }
      8.toByte() -> {
        val chain = p1 as XposedInterface.Chain
        // The hooked method runs first, and its result is returned unchanged. Scheduling errors
        // are swallowed so they cannot affect the hooked call.
        val result = chain.proceed()
        // 约 700ms 后再处理一次当前 Activity
        try {
          val act = chain.thisObject as? Activity
          if (act != null) {
            CleanScreen.main.postDelayed(CleanScreenTask(act, 0), 700L)
          }
        } catch (_: Throwable) {}
        result
      }
      10.toByte() -> {
        val chain = p1 as XposedInterface.Chain
        val result = chain.proceed()
        try {
          (chain.thisObject as? Activity)
            ?.let { ImmersiveBottom.main.postDelayed(CleanScreenTask(it, 1), 300L) }
        } catch (_: Throwable) {}
        result
      }
      11.toByte() -> {
        val s = p1 as String
        try { Log.i("ACE", s) } catch (_: Throwable) {}
        Unit
      }
      12.toByte() -> {
        // Branches 12 and 13 both negate: 5 becomes -5.
        val it = p1 as Int
        -it
      }
      13.toByte() -> {
        val it = p1 as Int
        -it
      }
      15.toByte() -> {
        val name = p1 as String
        // An unknown name gives null.
        SubPage.entries.find { it.name == name }
      }
      24.toByte() -> {
        val segment = p1 as AnimatedContentTransitionScope<SubPage>
        val slide = tween<IntOffset>(320, easing = AceMotionEase)
        val fade = tween<Float>(300, easing = AceMotionEase)
        when {
          // Moving deeper slides the new page up from below by 2/16 of its height while the old
          // one leaves upward. Example: height 1600 enters from +200 and exits to -200. Moving
          // shallower mirrors this, and equal depth only cross-fades.
          AppPrefs.navDepth(segment.targetState) > AppPrefs.navDepth(segment.initialState) ->
            slideInVertically(slide) { it * 2 / 16 } + fadeIn(fade) togetherWith slideOutVertically(slide) { -it * 2 / 16 } + fadeOut(fade)
          AppPrefs.navDepth(segment.targetState) < AppPrefs.navDepth(segment.initialState) ->
            slideInVertically(slide) { -it * 2 / 16 } + fadeIn(fade) togetherWith slideOutVertically(slide) { it * 2 / 16 } + fadeOut(fade)
          else ->
            fadeIn(fade) togetherWith fadeOut(fade)
        }
      }
      25.toByte() -> {
        val segment = p1 as AnimatedContentTransitionScope<AceTab>
        val slide = tween<IntOffset>(320, easing = AceMotionEase)
        val fade = tween<Float>(300, easing = AceMotionEase)
        // Tabs compare by ordinal and slide by a quarter of the height, e.g. 300 px for 1200. An
        // equal ordinal falls to the downward branch.
        if (segment.targetState.ordinal > segment.initialState.ordinal)
          slideInVertically(slide) { it * 3 / 12 } + fadeIn(fade) togetherWith slideOutVertically(slide) { -it * 3 / 12 } + fadeOut(fade)
        else
          slideInVertically(slide) { -it * 3 / 12 } + fadeIn(fade) togetherWith slideOutVertically(slide) { it * 3 / 12 } + fadeOut(fade)
      }
      26.toByte() -> {
        p1 as AnimatedContentTransitionScope<*>
        // Branches 26 and 27 are identical. Content enters with a fixed 8 px upward slide over 320
        // ms, while the old content fades out over 180 ms.
        fadeIn(tween<Float>(320, easing = OnboardEasingOutCubic)) +
          slideInVertically(tween<IntOffset>(320, easing = OnboardEasingOutCubic)) { 8 } togetherWith
          fadeOut(tween<Float>(180))
      }
      27.toByte() -> {
        p1 as AnimatedContentTransitionScope<*>
        fadeIn(tween<Float>(320, easing = OnboardEasingOutCubic)) +
          slideInVertically(tween<IntOffset>(320, easing = OnboardEasingOutCubic)) { 8 } togetherWith
          fadeOut(tween<Float>(180))
      }
      else -> {
        p1 as Int
        8
      }
    }
  }
}
