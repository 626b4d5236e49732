/*
 * Holds the preference logic for the private "ace" SharedPreferences and the Compose pieces the
 * screens share. onlineAllowed gates every network call, sync mirrors the whole file to the
 * framework's remote preferences, and diagnostics reads it back as text. The composables take
 * colors from LocalAceColors and report clicks through callbacks rather than changing state
 * themselves. The snow scene splits into a frame loop that moves flakes in a SnowField (stepSnow,
 * respawn) and builders that make sprite and background bitmaps. SnowCache supplies those bitmaps
 * and SnowPrewarm can fill it ahead of time.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.yukonga.miuix.kmp.utils.PressFeedbackType
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import com.vallenix.hongguo.TagCatalog

/** 偏好与界面公共件："ace" 偏好文件的读写，以及各页共用的组件。 */
internal object AppPrefs {
    /** 主题模式：按 name 存入 "ace"/theme_mode。 */
    enum class ThemeMode(val label: String) { LIGHT("浅色"), DARK("深色"), SYSTEM("跟随系统") }

    /**
     * SYSTEM defers to the caller's systemDark flag, and the other two modes ignore it.
     */
    fun isDark(mode: ThemeMode, systemDark: Boolean): Boolean = when (mode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> systemDark
    }

    /** 子页的层级：设置下的页为 1，从关于页进入的为 2；用于决定切页动画方向。 */
    fun navDepth(page: SubPage?): Int = when (page) {
        // null is the main page at depth 0. The when has no else, so adding a SubPage entry fails
        // to compile until it is given a depth here.
        null -> 0
        SubPage.ABOUT, SubPage.OTHER, SubPage.APPEARANCE -> 1
        SubPage.THANKS, SubPage.AUTHOR -> 2
    }

    /** 用户同意联网（net_consent=1）且同意出境（xborder=1）时才允许联网。 */
    fun onlineAllowed(ctx: Context): Boolean {
        val p = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
        // Both flags must be exactly 1. A missing key reads 0, so a fresh install stays offline
        // until both consents are saved.
        return p.getInt("net_consent", 0) == 1 && p.getInt("xborder", 0) == 1
    }

    /** 把 "ace" 偏好交给框架，模块在宿主里通过 getRemotePreferences("ace") 读到；框架未连接时不做事。 */
    fun sync(ctx: Context) {
        // With no connected framework service the copy is skipped entirely, and nothing is kept to
        // retry later.
        val remote = FrameworkBridge.service?.getRemotePreferences("ace") ?: return
        // clear() on the same editor wipes every remote key, and Editor applies it before the
        // puts. Keys deleted locally therefore also disappear remotely.
        val e = remote.edit().clear()
        for ((k, v) in ctx.getSharedPreferences("ace", Context.MODE_PRIVATE).all) {
            // Each value is put back with its own type. String sets are rebuilt by calling
            // toString on every element.
            when (v) {
                is Boolean -> e.putBoolean(k, v)
                is Int -> e.putInt(k, v)
                is Long -> e.putLong(k, v)
                is Float -> e.putFloat(k, v)
                is String -> e.putString(k, v)
                is Set<*> -> e.putStringSet(k, v.map { it.toString() }.toSet())
            }
        }
        // apply writes asynchronously, so a reader in the host may briefly see the old values.
        e.apply()
    }

    /** 打开加群链接（占位地址，与作者主页同一写法）；没有能打开的应用时提示。 */
    fun openQqGroup(ctx: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the view intent. When no app
        // handles it, startActivity throws and the toast is shown instead.
        runCatching {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://qun.example"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { Toast.makeText(ctx, "打不开 QQ", Toast.LENGTH_SHORT).show() }
    }

    // 外观页：主题（浅色 / 深色 / 跟随系统）与标签样式
    @Composable
    fun AppearanceScreen(
        tagStyle: String,
        mode: ThemeMode,
        onMode: (ThemeMode) -> Unit,
        onTagStyle: (String) -> Unit,
        onBack: () -> Unit,
        listState: LazyListState,
    ) {
        // The two cards are separate lazy items in the scaffold's list, whose scroll position
        // lives in listState.
        AcePageScaffold("外观", listState, startAction = onBack) {
            item { AceCard(title = "主题", insideMargin = true) { ThemeCard(mode, onMode) } }
            // The section reports a style object, and only its id string goes up through
            // onTagStyle.
            item { AceCard(title = "标签样式", insideMargin = true) { TagStyleSection(tagStyle) { onTagStyle(it.id) } } }
        }
    }

    @Composable
    fun ThemeCard(mode: ThemeMode, onMode: (ThemeMode) -> Unit) {
        Row(Modifier.fillMaxWidth()) {
            // Adds one equal-width segment per ThemeMode in declaration order (light, dark,
            // system) and highlights the one equal to mode.
            for (m in ThemeMode.entries) ThemeSegment(m, m == mode, { onMode(m) }, Modifier.weight(1f))
        }
    }

    // 主题分段：选中项填充主色
    @Composable
    fun ThemeSegment(mode: ThemeMode, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
        val c = LocalAceColors.current
        // Padding comes before clip and background, so the outer 4 dp stays a transparent gap
        // between segments. The 10 dp vertical padding sits inside the clickable area.
        Text(
            mode.label,
            color = if (selected) c.onPrime else c.ink2,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = modifier.padding(horizontal = 4.dp).clip(RoundedCornerShape(12.dp))
                .background(if (selected) c.prime else c.surface2)
                .combinedClickable(onClick = onClick).padding(vertical = 10.dp),
        )
    }

    // 底部面板：半透明遮罩（点按关闭）+ 底部圆角面板
    @Composable
    fun AceBottomSheet(title: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
        val c = LocalAceColors.current
        // The scrim fills the screen and dismisses on tap, with the panel aligned to the bottom
        // center.
        Box(Modifier.fillMaxSize().background(Color(0x66000000)).combinedClickable(onClick = onDismiss), contentAlignment = Alignment.BottomCenter) {
            // The panel's empty click handler takes taps inside it, so they never reach the scrim
            // and close the sheet. navigationBarsPadding keeps the content above the system bar.
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(c.surface)
                    .combinedClickable(onClick = {}).navigationBarsPadding().padding(20.dp),
            ) {
                Text(title, color = c.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 12.dp))
                content()
            }
        }
    }

    // 标签组面板：点按一个标签即关闭 / 重新打开它
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun TagGroupSheet(title: String, tags: List<String>, closed: Set<String>, onToggle: (String) -> Unit, onDismiss: () -> Unit) {
        AceBottomSheet(title, onDismiss) {
            Text("点按标签可关闭或重新打开；关闭的标签不再展示。", color = LocalAceColors.current.ink3, fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 12.dp))
            // The closed set and onToggle pass straight through to TagPills.
            FlowRow { TagPills(tags, closed, onToggle) }
        }
    }

    // 信息对话框：标题、可滚动正文；confirm 为 null 时只有「知道了」
    @Composable
    fun InfoDialog(title: String, text: String, confirm: String? = null, onClick: () -> Unit, onDismiss: () -> Unit = onClick) {
        val c = LocalAceColors.current
        // onDismiss defaults to onClick, so unless a separate dismiss is passed, tapping the scrim
        // counts as confirming.
        Box(Modifier.fillMaxSize().background(Color(0x66000000)).combinedClickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            Column(
                Modifier.padding(24.dp).fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(c.surface)
                    .combinedClickable(onClick = {}).padding(20.dp),
            ) {
                Text(title, color = c.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.size(12.dp))
                // The body is capped at 420 dp and scrolls past that, which keeps the buttons on
                // screen for long text.
                Text(text, color = c.ink2, fontSize = 14.sp, lineHeight = 21.sp,
                    modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()))
                Spacer(Modifier.size(16.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // When confirm is set, cancel calls onDismiss and the confirm label, drawn in
                    // the bad color, calls onClick.
                    if (confirm != null) {
                        TextButton(onClick = onDismiss) { Text("取消", color = c.ink2) }
                        TextButton(onClick = onClick) { Text(confirm, color = c.bad) }
                    } else {
                        TextButton(onClick = onClick) { Text("知道了", color = c.prime) }
                    }
                }
            }
        }
    }

    // 我的提交：每条一行（剧集、标签、时间），点按撤回
    @Composable
    fun SubmissionListDialog(items: List<SubmissionRecord>, onSelect: (SubmissionRecord) -> Unit, onDismiss: () -> Unit) {
        val c = LocalAceColors.current
        AceBottomSheet("我的提交（${items.size}）", onDismiss) {
            // When the list is empty, this message sits above an empty column and the title count
            // reads 0.
            if (items.isEmpty()) Text("还没有提交记录。", color = c.ink2, fontSize = 14.sp)
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                for (r in items) {
                    // Tapping anywhere on a row hands that record to onSelect; the dialog itself
                    // removes nothing.
                    Row(Modifier.fillMaxWidth().combinedClickable { onSelect(r) }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text("剧 ${r.seriesId}", color = c.ink, fontSize = 15.sp)
                            // Tag ids are shown by their catalog name, falling back to the raw id
                            // when TagCatalog.nameOfId returns null.
                            Text(r.tags.joinToString("、") { TagCatalog.nameOfId(it) ?: it }, color = c.ink3, fontSize = 12.sp)
                        }
                        Text("撤回", color = c.bad, fontSize = 14.sp)
                    }
                }
            }
        }
    }

    /** 诊断信息：版本、系统、框架与作用域、联网同意、同步状态；复制到剪贴板用。 */
    fun diagnostics(ctx: Context, version: String, pkg: String): String {
        val p = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
        val fw = FrameworkBridge
        // Builds one fact per line, joined with newlines. The framework name and version appear
        // only while the service is connected, unset counters print 0, and an empty lastError
        // prints the fallback text.
        return listOf(
            "ACE 诊断",
            "包名：$pkg",
            "模块版本：$version",
            "Android SDK：${Build.VERSION.SDK_INT}",
            "框架：" + if (fw.service != null) "${fw.frameworkName} ${fw.frameworkVersion}" else "未连接",
            "作用域：${fw.scope.joinToString()}（宿主在作用域：${fw.hostInScope}）",
            "联网：net_consent=${p.getInt("net_consent", 0)} xborder=${p.getInt("xborder", 0)}",
            "上次同步：${p.getLong("last_sync_ms", 0L)}，标签版本 #${p.getInt("stat_tag_version", 0)}",
            "最近错误：${fw.lastError.ifEmpty { "无" }}",
        ).joinToString("\n")
    }

    // ---------- 雪景（关于页头部） ----------

    /** 关于页标志下方的留白，露出雪景。 */
    val logoSpacerContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(48.dp)) }

    // 雪景：底图与雪花由 ScreensLambda 画，intensity 定雪量；enabled 为假时雪花不动
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun SnowScene(intensity: Float, enabled: Boolean, content: @Composable () -> Unit) {
        val density = LocalDensity.current.density
        // field is the flake simulation kept across recompositions. stepSnow changes it in place,
        // which does not trigger recomposition by itself.
        val field = remember { SnowField() }
        // clock is written with the frame time on every frame and handed to the draw lambda.
        val clock = remember { mutableLongStateOf(0L) }
        val size = remember { mutableStateOf(IntSize.Zero) }
        // Recomputed when size or density changes, and it writes the field's dimensions as a side
        // effect. Before the first onSizeChanged the size is zero, so snow stays null.
        val snow = remember(size.value, density) {
            field.w = size.value.width.toFloat(); field.h = size.value.height.toFloat(); field.dens = density
            if (field.w > 0f && field.h > 0f) SnowCache.INSTANCE.get(field.w, field.h, density) else null
        }
        // rememberUpdatedState lets the running loop read the newest intensity without restarting
        // the effect.
        val amount by rememberUpdatedState(intensity)
        // Keyed on enabled. Turning it off cancels the loop and freezes the flakes; turning it on
        // starts a fresh loop with last reset to 0.
        LaunchedEffect(enabled) {
            var last = 0L
            // The first frame only records its time. dt is capped at 0.05 s, so a 200 ms stall
            // advances the flakes by only 50 ms and they do not jump.
            while (enabled) withFrameNanos { t ->
                if (last != 0L) stepSnow(field, ((t - last) / 1e9f).coerceAtMost(0.05f), amount)
                last = t
                clock.longValue = t
            }
        }
        Box(Modifier.fillMaxSize()) {
            // onSizeChanged feeds size, which rebuilds snow above. The draw lambda gets the clock,
            // the assets, the field and the three fallback brushes; its cast to a DrawScope
            // function is unchecked.
            Spacer(Modifier.fillMaxSize().onSizeChanged { size.value = it }
                .drawBehind(ScreensLambda(clock, snow, field, SnowGlow[0], SnowGlow[1], SnowGlow[2], 3) as DrawScope.() -> Unit))
            // content is drawn on top of the snow layer.
            content()
        }
    }

    // 预热：在后台按窗口尺寸先建好雪景素材，关于页打开时直接取缓存
    @Composable
    fun SnowPrewarm() {
        val config = LocalConfiguration.current
        val density = LocalDensity.current.density
        // Keyed on density only. Screen dp is converted to pixels, so 360 dp at density 3 is 1080
        // px, matching what a full-screen SnowScene would pass.
        LaunchedEffect(density) {
            // Runs on Dispatchers.Default so the bitmaps are built off the main thread.
            withContext(Dispatchers.Default) { SnowCache.INSTANCE.get(config.screenWidthDp * density, config.screenHeightDp * density, density) }
        }
    }

    /** 每个大小档画两种雪花：柔边圆点与六角星。 */
    @JvmStatic
    fun build(density: Float): SnowSpriteSet = SnowSpriteSet(SnowSpriteSet.BUCKETS.mapTo(ArrayList()) { dp ->
        val px = max(2, (dp * density).roundToInt())
        // Each bucket's dp size becomes at least 2 px, so 3 dp at density 2.75 gives 8 px. Index 0
        // is the soft dot and index 1 the star, and buildBackground alternates between them.
        arrayListOf(snowSprite(px, false), snowSprite(px, true))
    })

    /**
     * Draws a white sprite into a new px by px ARGB bitmap centered at r = px/2.
     */
    private fun snowSprite(px: Int, star: Boolean): SnowSprite {
        val bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val r = px / 2f
        // The stroke is a tenth of the size but never below 1 px, so 8 px gives 0.8, raised to 1.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE; strokeWidth = max(1f, px / 10f) }
        val canvas = Canvas(bmp)
        // Three lines through the center at 0, 60 and 120 degrees make six arms. save/restore
        // keeps each rotation from adding to the one before.
        if (star) for (i in 0 until 3) { canvas.save(); canvas.rotate(i * 60f, r, r); canvas.drawLine(r, 0f, r, px.toFloat(), paint); canvas.restore() }
        else {
            // The dot fades from opaque white at the center to transparent at the edge.
            paint.shader = android.graphics.RadialGradient(r, r, r, android.graphics.Color.WHITE, android.graphics.Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawCircle(r, r, r, paint)
        }
        return SnowSprite(bmp)
    }

    /** 底图：夜空渐变、远处静止的小雪花与地上的积雪；按四分之一尺寸画，绘制时拉伸。 */
    @JvmStatic
    fun buildBackground(w: Float, h: Float, density: Float, sprites: SnowSpriteSet): SnowAssets {
        // Works at quarter size with at least 1 px per side, so 1080 by 2400 becomes 270 by 600
        // and a zero size still gives 1 by 1.
        val bw = max(1, (w / 4).toInt())
        val bh = max(1, (h / 4).toInt())
        val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawPaint(Paint().apply {
            // Three-stop vertical gradient over the full height, with evenly spaced stops because
            // positions is null.
            shader = LinearGradient(0f, 0f, 0f, bh.toFloat(), intArrayOf(0xFF0B1426.toInt(), 0xFF1E3A5F.toInt(), 0xFF4A6C8F.toInt()), null, Shader.TileMode.CLAMP)
        })
        val far = sprites.byBucket[0]
        // Seeded by size, so 270 by 600 gives 270*31+600 = 8970 and the same size always draws the
        // same distant flakes.
        val rnd = Random(bw * 31 + bh)
        val faint = Paint().apply { alpha = 90 }
        // Draws 40 faint flakes at alpha 90 of 255, alternating dot and star, with their top edges
        // in the upper 85% of the height.
        repeat(40) { canvas.drawBitmap(far[it % far.size].image.asAndroidBitmap(), rnd.nextFloat() * bw, rnd.nextFloat() * bh * 0.85f, faint) }
        // The oval runs from 20% left of the bitmap to 20% past its right edge, and from 90% of
        // the height to beyond the bottom, so only a curved top shows.
        canvas.drawOval(-bw * 0.2f, bh * 0.9f, bw * 1.2f, bh * 1.3f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFDCE8F5.toInt() })
        return SnowAssets(sprites, bmp)
    }

    /** 没有素材时的三层径向渐变：夜空、左上的微光、右下的雪光。 */
    private val SnowGlow = listOf(
        Brush.radialGradient(listOf(Color(0xFF1E3A5F), Color(0xFF0B1426)), radius = 2000f),
        Brush.radialGradient(listOf(Color(0x406A8FC8), Color.Transparent), center = Offset(0f, 0f), radius = 900f),
        Brush.radialGradient(listOf(Color(0x30DCE8F5), Color.Transparent), center = Offset(2000f, 2400f), radius = 1400f),
    ).map { it as RadialGradient }

    /** 推进一帧：雪量随 intensity 增减，落出底边的雪花回到顶上；风随时间缓慢摆动。 */
    private fun stepSnow(f: SnowField, dt: Float, intensity: Float) {
        // Nothing moves until SnowScene has written a positive width.
        if (f.w <= 0f) return
        f.elapsed += dt
        // The wind swings with a period of 2π/0.4, about 15.7 s, and peaks at 14 dp per second.
        f.wind = sin(f.elapsed * 0.4f) * 14f * f.dens
        // For example, intensity 0.5 keeps 40 flakes and intensity 1.0 keeps 80.
        val target = (80 * intensity).toInt()
        // Flakes added during the first 0.1 s of elapsed time start anywhere so the screen begins
        // full. Later ones start just above the top.
        while (f.flakes.size < target) f.flakes.add(SnowFlake().also { respawn(f, it, f.elapsed < 0.1f) })
        val it = f.flakes.iterator()
        while (it.hasNext()) {
            val flake = it.next()
            flake.y += flake.vy * dt
            flake.x += (f.wind * flake.depth + flake.sway * cos(flake.phase + f.elapsed * flake.freq)) * dt
            flake.rotDeg += flake.spinDeg * dt
            // A flake is removed or recycled only once it is 24 dp past the bottom, so lowering
            // intensity thins the snow gradually.
            if (flake.y > f.h + 24f * f.dens) { if (f.flakes.size > target) it.remove() else respawn(f, flake, false) }
        }
    }

    private fun respawn(f: SnowField, flake: SnowFlake, anywhere: Boolean) {
        // Picks a size index by weight: a uniform draw in [0, sum) walks the weights. With weights
        // [3, 2, 1] and a draw of 4.2, 4.2 > 3 leaves 1.2 at index 1, and 1.2 ≤ 2 stops there. The
        // last index takes any remainder.
        var pick = Random.nextFloat() * f.weights.sum()
        var si = 0
        while (si < f.weights.size - 1 && pick > f.weights[si]) { pick -= f.weights[si]; si++ }
        flake.si = si
        flake.vi = Random.nextInt(8)
        // Depth grows with the size index, so index 1 of 3 buckets gives 2/3. Depth drives the
        // speed, sway, wind share and alpha below.
        flake.depth = (si + 1f) / f.buckets.size
        flake.x = Random.nextFloat() * f.w
        // Respawned flakes start above the top by their bucket's size, so they slide into view.
        flake.y = if (anywhere) Random.nextFloat() * f.h else -f.buckets[si] * f.dens
        // Depth 2/3 falls at 24 + 40 = 64 dp per second, so larger flakes fall faster.
        flake.vy = (24f + 60f * flake.depth) * f.dens
        flake.spinDeg = Random.nextFloat() * 90f - 45f
        // The phase spans about one full cycle, and the sway frequency ranges from 0.5 to 1.5.
        flake.phase = Random.nextFloat() * 6.28f
        flake.freq = 0.5f + Random.nextFloat()
        flake.sway = (6f + 10f * flake.depth) * f.dens
        // Alpha runs from 0.45 up to 1.0 at full depth.
        flake.alpha = 0.45f + 0.55f * flake.depth
    }

    // ---------- 公告 ----------

    // 公告浮层：淡入上浮；两个按钮先收起浮层再执行各自的动作
    @Composable
    fun AnnouncementOverlay(visible: Boolean, primary: () -> Unit, secondary: () -> Unit) {
        // Returning before the remember calls drops the Animatable when hidden, so each showing
        // starts again from 0.
        if (!visible) return
        val c = LocalAceColors.current
        val scope = rememberCoroutineScope()
        val enter = remember { Animatable(0f) }
        // Runs once per showing, because the key never changes.
        LaunchedEffect(Unit) { animateAlphaIn(enter) }
        // The scrim has no dismiss handler, so only the two buttons close the overlay.
        Box(Modifier.fillMaxSize().background(Color(0x66000000)).pointerInput(Unit) {}, contentAlignment = Alignment.Center) {
            // Uses variant 0 of AnnouncementEnterLayer, which fades in, scales up slightly and
            // rises as enter moves toward 1.
            Column(Modifier.padding(32.dp).graphicsLayer(AnnouncementEnterLayer(enter, 0))
                .clip(RoundedCornerShape(20.dp)).background(c.surface).padding(20.dp)) {
                Text("公告", color = c.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                Text("标签由大家一起提交。遇到标得不对的剧，可以在剧集页反驳，或在「其他」里举报。", color = c.ink2, fontSize = 14.sp)
                Spacer(Modifier.height(16.dp))
                Row {
                    // Both close actions share enter and scope. The last argument picks the
                    // AnnouncementCloseAction variant: 1 here for secondary and 0 for primary.
                    AnnounceButton("今天不再提醒", false, Modifier.weight(1f), AnnouncementCloseAction(secondary, scope, enter, 1))
                    Spacer(Modifier.width(12.dp))
                    AnnounceButton("知道了", true, Modifier.weight(1f), AnnouncementCloseAction(primary, scope, enter, 0))
                }
            }
        }
    }

    // 公告按钮：主按钮填主色，次按钮为浅底
    @Composable
    fun AnnounceButton(label: String, primary: Boolean, modifier: Modifier, onClick: () -> Unit) {
        val c = LocalAceColors.current
        Text(label, color = if (primary) c.onPrime else c.ink, fontSize = 14.sp, textAlign = TextAlign.Center,
            modifier = modifier.clip(RoundedCornerShape(12.dp)).background(if (primary) c.prime else c.surface2)
                .combinedClickable(onClick = onClick).padding(vertical = 10.dp))
    }

    // 状态卡：激活为绿、等待重启为琥珀、未激活为红；点击刷新框架状态
    @Composable
    fun StatusCard(active: Boolean, loading: Boolean, title: String, summary: String, onClick: () -> Unit) {
        val c = LocalAceColors.current
        // active takes precedence over loading, so an active state that is still loading shows the
        // active color.
        val tint = if (active) c.ok else if (loading) c.amber else c.bad
        AceCard(onClick = onClick, insideMargin = true) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(12.dp).clip(CircleShape).background(tint))
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(title, color = c.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(summary, color = c.ink2, fontSize = 13.sp)
                }
            }
        }
    }

    // 键值行：左标签，右取值（可带单位、着色，可选中复制）
    @Composable
    fun KeyValueRow(label: String, value: String, tint: Color? = null, unit: String? = null, selectable: Boolean = false) {
        val c = LocalAceColors.current
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = c.ink2, fontSize = 14.sp, modifier = Modifier.weight(1f))
            // A unit is joined with one space, so value 12 with unit ms shows "12 ms".
            val text = if (unit != null) "$value $unit" else value
            // Selectable values drop the Medium weight that plain values get.
            if (selectable) SelectionContainer { Text(text, color = tint ?: c.ink, fontSize = 14.sp) }
            else Text(text, color = tint ?: c.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }

    // 开关行：标题、可选说明、开关
    @Composable
    fun ToggleRow(title: String, summary: String? = null, checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
        val c = LocalAceColors.current
        // A tap on the row sends !checked and the switch sends its own new value, both through
        // onCheckedChange. Both stop responding when enabled is false.
        Row(
            Modifier.fillMaxWidth().combinedClickable(enabled = enabled) { onCheckedChange(!checked) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, color = c.ink, fontSize = 15.sp)
                if (summary != null) Text(summary, color = c.ink3, fontSize = 12.sp)
            }
            Switch(
                checked = checked, onCheckedChange = onCheckedChange, enabled = enabled,
                colors = SwitchDefaults.colors(checkedTrackColor = c.prime, checkedThumbColor = c.onPrime,
                    uncheckedTrackColor = c.surface2, uncheckedThumbColor = c.ink3, uncheckedBorderColor = c.line),
            )
        }
    }

    // 卡片：可选标题在卡片上方，内容在圆角面板内
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AceCard(
        modifier: Modifier = Modifier,
        title: String? = null,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        pressFeedbackType: PressFeedbackType? = null,
        insideMargin: Boolean = false,
        showIndication: Boolean = false,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        val c = LocalAceColors.current
        Column(modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
            if (title != null) {
                Text(title, color = c.ink2, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 12.dp, bottom = 6.dp))
            }
            // clip and background come before the click, so the clickable area matches the rounded
            // panel.
            var panel = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(c.surface)
            // The panel is clickable only when a callback exists. With only onLongClick set, a
            // plain tap does nothing.
            if (onClick != null || onLongClick != null) {
                panel = panel.combinedClickable(onLongClick = onLongClick) { onClick?.invoke() }
            }
            // The inner margin is added last, so it lies inside both the panel and its clickable
            // area.
            if (insideMargin) panel = panel.padding(16.dp)
            Column(panel, content = content)
        }
    }

    // 设置行：图标、标题、右侧取值；点击整行
    @Composable
    fun SettingRow(
        icon: ImageVector?,
        title: String,
        value: String? = null,
        enabled: Boolean = true,
        onClick: () -> Unit,
    ) {
        val c = LocalAceColors.current
        // A disabled row ignores taps but keeps the same colors.
        Row(
            Modifier.fillMaxWidth().combinedClickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(icon, contentDescription = null, tint = c.ink2, modifier = Modifier.size(22.dp))
                Spacer(Modifier.width(12.dp))
            }
            Text(title, color = c.ink, fontSize = 15.sp, modifier = Modifier.weight(1f))
            if (value != null) Text(value, color = c.ink2, fontSize = 14.sp)
            // The chevron shows on every row, whether or not a value is given.
            Text("  ›", color = c.ink3, fontSize = 16.sp)
        }
    }
}

// 标签胶囊：on 时填充主色
@Composable
internal fun PillChip(label: String, on: Boolean, onClick: () -> Unit) {
    val c = LocalAceColors.current
    // The 99 dp radius is larger than half the height, which makes a full capsule. The end and
    // bottom padding lie outside the clip and space the pills apart in a FlowRow.
    Text(
        label,
        color = if (on) c.onPrimeContainer else c.ink2,
        fontSize = 13.sp,
        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp).clip(RoundedCornerShape(99.dp))
            .background(if (on) c.primeContainer else c.surface2)
            .combinedClickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

// 我的数据：我的提交 / 我参与过的剧，各显示数量
@Composable
internal fun MyDataRows(state: AceUiState, onSubmissionsClick: () -> Unit, onParticipatedClick: () -> Unit) {
    // The counts are shown exactly as they are in state.
    AppPrefs.SettingRow(SendIcon, "我的提交", state.contributed.toString(), onClick = onSubmissionsClick)
    AppPrefs.SettingRow(AlbumIcon, "我参与过的剧", state.participatedSeries.toString(), onClick = onParticipatedClick)
}

/**
 * Simple filled paths for the two rows: a dart shape and a square.
 */
private val SendIcon = placeholderIcon("send") { moveTo(3f, 4f); lineTo(21f, 12f); lineTo(3f, 20f); lineTo(6f, 12f); close() }
private val AlbumIcon = placeholderIcon("album") { moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close() }
