/*
 * Serves four separate jobs from one function object, chosen by classId: filling a lazy list with
 * a spacer and an about item, placing measured children inside a box, reacting to a local-mode
 * switch, and drawing a snow or gradient background. Each branch casts the six captured values and
 * the single argument to the types it needs, so the order of constructor arguments must match the
 * branch that classId selects, or a cast fails at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

// 组合函数的槽值：泛型转换不做 Kotlin 的函数元数检查（ComposableLambdaImpl 先是 Function2，再是 Function3）
private fun <T> slot(value: Any): T = value as T

internal class ScreensLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val classId: Byte,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    // Ids 0, 1 and 2 have their own branches, and every other id falls through to the background
    // drawing.
    when (classId.toInt()) {
      0 -> {
        // 列表内容：标志下方的间隔 + 关于项
        val screenState = captured0 as State<*>
        val uiState = captured1 as AceUiState
        val firstAction = captured2 as () -> Unit
        val secondAction = captured3 as () -> Unit
        val thirdAction = captured4 as () -> Unit
        val fourthAction = captured5 as () -> Unit

        val source = p1 as LazyListIntervalContent
        // Item keys must stay unique within the list, so "logoSpacer" and "about" cannot be reused
        // by other items.
        source.item("logoSpacer", content = AppPrefs.logoSpacerContent)
        val aboutContent = AboutItemLambda(screenState, uiState, firstAction, secondAction, thirdAction, fourthAction)
        source.item(
            "about",
            content = slot<@Composable LazyItemScope.() -> Unit>(ComposableLambdaImpl(324851554, true, aboutContent)),
        )
      }

      1 -> {
        // Box 布局：依次按对齐方式放置每个子项
        val placeables = captured0 as Array<Placeable?>
        val measurables = captured1 as List<*>
        val measureScope = captured2 as MeasureScope
        val boxWidth = captured3 as Ref.IntRef
        val boxHeight = captured4 as Ref.IntRef
        val policy = captured5 as BoxMeasurePolicy

        val placementScope = p1 as Placeable.PlacementScope
        // Placeables and measurables are paired by position, so both must come in the same order
        // and the placeables array must be filled with no null entries before placement runs.
        var index = 0
        for (placeable in placeables) {
          placementScope.placeInBox(
              placeable as Placeable,
              measurables[index] as Measurable,
              measureScope.layoutDirection,
              boxWidth.element,
              boxHeight.element,
              policy.alignment,
          )
          index++
        }
      }

      2 -> {
        val context = captured0 as Context
        val factorResetPhase = captured1 as MutableState<Boolean>
        val consent = captured2 as MutableState<Int>
        val runApp = captured3 as String
        val appToastHost = captured4 as MutableState<String>
        val toastHost = captured5 as AceToastHost

        val on = p1 as Boolean
        // Turning the switch on only sets the confirmation state; nothing is written until that
        // state is handled.
        if (on) {
          // 开启：不立刻写盘/重载，只打开确认状态
          factorResetPhase.value = true
        } else {
          // 关闭：直接切换为纯本地模式，无弹窗执行
          val prefs = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
          // Writes net_consent as 2 and xborder as 0 in one edit, and apply() saves them
          // asynchronously, which is why the sync call follows.
          prefs.edit().putInt("net_consent", 2)
              .putInt("xborder", 0).apply()
          // 写完立刻同步，保证重新加载读到的是最新值
          AppPrefs.sync(context)
          // The consent state is read back from storage rather than set to 2 directly, so it
          // always mirrors what was saved, and it falls back to 0 if the key is missing.
          consent.value = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
              .getInt("net_consent", 0)
          // 重新加载当前应用
          AceApp.reload(context, runApp, appToastHost)
          AceApp.toast(toastHost, "已切换为纯本地模式，不再发出任何请求")
        }
      }

      else -> {
        // 雪景背景：有资源时画底图和旋转的雪花，否则画三层径向渐变
        val state = captured0 as MutableLongState
        val snow = captured1 as SnowAssets?
        val field = captured2 as SnowField
        val aceBrushPrimary = captured3 as RadialGradient
        val aceBrushSecondary = captured4 as RadialGradient
        val brush = captured5 as RadialGradient

        val scope = p1 as DrawScope
        // 读取相位：时钟写入时触发本块重绘
        state.longValue
        if (snow != null) {
          scope.drawImage(
              snow.background,
              srcOffset = IntOffset.Zero,
              srcSize = IntSize(snow.bgW, snow.bgH),
              dstOffset = IntOffset.Zero,
              dstSize = IntSize(scope.size.width.toInt(), scope.size.height.toInt()),
          )
          for (flake in field.flakes) {
            // getOrNull skips a flake whose bucket index is out of range instead of throwing.
            val bucket = snow.sprites.byBucket.getOrNull(flake.si)
            // The modulo wraps the variant index into the bucket, for example vi 7 with 3 sprites
            // picks sprite 1.
            val sp = if (bucket != null && bucket.isNotEmpty()) bucket[flake.vi % bucket.size] else null
            if (sp != null) {
              val image = sp.image
              // r is the sprite's full diameter, for example half 6 gives r 12, and tl moves the
              // top-left by 6 so the image is centred on the flake.
              val r = sp.half * 2f * 1f
              val tl = Offset(flake.x - r / 2f, flake.y - r / 2f)
              // Rotation pivots on the flake's centre, so a sprite spins in place rather than
              // orbiting the canvas origin.
              scope.withTransform({ rotate(flake.rotDeg, pivot = Offset(flake.x, flake.y)) }) {
                // The size is clamped to at least 1 so a tiny flake still draws, for example half
                // 0.3 gives r 0.6, which truncates to 0 and becomes 1, and alpha is clamped to the
                // valid 0 to 1 range.
                drawImage(
                    image,
                    srcOffset = IntOffset.Zero,
                    srcSize = IntSize(image.width, image.height),
                    dstOffset = IntOffset(tl.x.toInt(), tl.y.toInt()),
                    dstSize = IntSize(r.toInt().coerceAtLeast(1), r.toInt().coerceAtLeast(1)),
                    alpha = flake.alpha.coerceIn(0f, 1f),
                )
              }
            }
          }
        } else {
          // The three gradients are drawn in order, each one over the one before it.
          scope.drawRect(aceBrushPrimary)
          scope.drawRect(aceBrushSecondary)
          scope.drawRect(brush)
        }
      }
    }
    // Every branch runs only for its side effects, so each call returns Unit.
    return Unit
  }
}
