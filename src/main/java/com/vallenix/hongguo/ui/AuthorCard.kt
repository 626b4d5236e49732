/*
 * Renders a self-contained author profile page in Compose, styled by its own three colour themes
 * rather than the host theme. AuthorPageContent keeps the chosen theme in state and publishes it
 * through LocalAuthorTheme; the title bar writes that state back when a theme tab is tapped.
 * AuthorGrid reads the real width and places the left group (profile and contact) beside or above
 * the right group (heatmap, terminal, skills, projects). Each panel reads the theme from the
 * composition local and passes it explicitly to small helpers such as MetaRow, SkillBar and
 * ProjectCard. All text, skills, projects and avatar pixels come from the top-level constants
 * declared here.
 */
package com.vallenix.hongguo.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Random

// ══════════════════════════════════════════════════════════════════
//  AuthorCard — 作者个人简介页
//
//  自带配色（终端 / 纸感 / 赛博三套主题），通过 LocalAuthorTheme 下发，不依赖宿主主题。
//  作者信息是硬编码文案（用第一人称写）。
//
//  布局：用 BoxWithConstraints 量真实宽度，够宽才并排，否则单列。
// ══════════════════════════════════════════════════════════════════

@Immutable
data class AuthorTheme(
    val id: String,
    val label: String,
    val bg: Color,
    val bg2: Color,
    val panel: Color,
    val panel2: Color,
    val border: Color,
    val text: Color,
    val muted: Color,
    val accent: Color,
    val accent2: Color,
    val nameColor: Color,
    val mono: Boolean,
    /** 像素头像调色板：AVATAR_ART 中的字符 → 颜色 */
    val avatarPalette: Map<Char, Color>,
)

/**
 * Arguments are positional in declaration order: bg, bg2, panel, panel2, border, text, muted,
 * accent, accent2, nameColor, mono, avatarPalette. Index 0 ("terminal") is the default both for
 * the composition local and for the page's initial state. Each palette must map every non-'.'
 * character used in AVATAR_ART, or those pixels are simply not drawn.
 */
val AuthorThemes = listOf(
    AuthorTheme(
        "terminal", "终端",
        Color(0xFF0D1117), Color(0xFF161B22), Color(0xFF161B22), Color(0xFF1C2128), Color(0xFF30363D),
        Color(0xFFC9D1D9), Color(0xFF7D8590), Color(0xFF3FB950), Color(0xFF58A6FF), Color(0xFF3FB950),
        true,
        mapOf(
            'H' to Color(0xFF3D4450),
            'S' to Color(0xFFE8B98A),
            'G' to Color(0xFF58A6FF),
            'M' to Color(0xFFC96A5C),
            'C' to Color(0xFF30363D),
        ),
    ),
    AuthorTheme(
        "paper", "纸感",
        Color(0xFFEFE9DC), Color(0xFFE3DAC7), Color(0xFFFFFDF8), Color(0xFFF7F2E7), Color(0xFFD3C8B2),
        Color(0xFF33302B), Color(0xFF867C6B), Color(0xFFC2451E), Color(0xFF2B6B8F), Color(0xFFC2451E),
        false,
        mapOf(
            'H' to Color(0xFF3A2E26),
            'S' to Color(0xFFF0C9A0),
            'G' to Color(0xFF4A6FA5),
            'M' to Color(0xFFC96A5C),
            'C' to Color(0xFFB09A80),
        ),
    ),
    AuthorTheme(
        "cyber", "赛博",
        Color(0xFF08040F), Color(0xFF150B28), Color(0xFF0F0720), Color(0xFF170B30), Color(0xFF3D1F6B),
        Color(0xFFE6D9FF), Color(0xFF8F76C4), Color(0xFFFF2FB9), Color(0xFF00E5FF), Color(0xFF00E5FF),
        true,
        mapOf(
            'H' to Color(0xFF5B2A8F),
            'S' to Color(0xFFF0C9A0),
            'G' to Color(0xFF00E5FF),
            'M' to Color(0xFFFF2FB9),
            'C' to Color(0xFF2A1150),
        ),
    ),
)

/**
 * Static local: a new theme causes the whole provided subtree to recompose, which is acceptable
 * because switching themes is rare and repaints everything anyway. The default applies only when a
 * panel is composed outside AuthorPageContent's provider.
 */
val LocalAuthorTheme = staticCompositionLocalOf { AuthorThemes[0] }

/**
 * Line categories for the toy terminal; each maps to a theme colour when rendered, except Err,
 * which uses a fixed red in every theme.
 */
enum class TermKind { Ok, Key, Val, Err, Dim }

/**
 * One project card's data: name is the bold title, desc the body, meta the muted footer line.
 */
data class AuthorProject(
    val name: String,
    val desc: String,
    val meta: String,
)

/** 16×16 像素头像，'.' 为透明 */
val AVATAR_ART = listOf(
    "................",
    "................",
    ".....HHHHHH.....",
    "....HHHHHHHH....",
    "...HHHHHHHHHH...",
    "...HHHHHHHHHH...",
    "...HSSSSSSSSH...",
    "...HSGSSSSGSH...",
    "...HSGGSSGGSH...",
    "...HSSSSSSSSH...",
    "...HSSMMMMSSH...",
    "....SSSSSSSS....",
    "....SSSSSSSS....",
    "...CCCCCCCCCC...",
    "..CCCCCCCCCCCC..",
    "..CCCCCCCCCCCC..",
)

/** 技能名 → 熟练度百分比 */
val AUTHOR_SKILLS = listOf(
    "Kotlin" to 92,
    "Jetpack Compose" to 88,
    "Miuix 界面还原" to 84,
    "LSPosed · Xposed" to 80,
    "逆向分析（jadx / baksmali）" to 76,
    "写文档（真的会写）" to 45,
)

/**
 * Order here is display order in AuthorProjectsPanel; the terminal's "projects" command prints its
 * own hand-written text, so editing this list does not change that output.
 */
val AUTHOR_PROJECTS = listOf(
    AuthorProject("ACE短剧标签", "LSPosed 模块：给「红果免费短剧」加上共享标签 —— 推荐 / 不推荐 / 反驳，标签与理由全是内置枚举，零自由文本。", "本模块 · v0.5.7"),
    AuthorProject("ACE题库", "一款支持 agent 官家、自定义题库、多主题、多功能、十余种类型题目的安卓刷题软件。", "安卓刷题软件"),
)

/**
 * Shared spacing: the default inner padding of AuthorPanel and the gap between panels and between
 * the two grid columns.
 */
val GAP = 14.dp

// ── 布局 ──

/** 标题栏（主题切换）＋ 自适应 grid */
@Composable
fun AuthorPageContent(modifier: Modifier = Modifier) {
    // Theme choice lives only in this remembered state, so it resets to index 0 when the page
    // leaves composition.
    val theme = remember { mutableStateOf(AuthorThemes[0]) }
    val t = theme.value
    // Everything below reads the theme via LocalAuthorTheme.current; the title bar is the one
    // child given the theme and a setter directly.
    CompositionLocalProvider(LocalAuthorTheme provides t) {
        Column(modifier.fillMaxWidth().background(t.bg)) {
            // The callback replaces the state, which recomposes this function and re-provides the
            // new theme to the grid.
            AuthorTitleBar(t) { theme.value = it }
            AuthorGrid()
        }
    }
}

/** 自适应 grid：用 BoxWithConstraints 量真实宽度，窗口够宽才并排，否则单列。 */
@Composable
fun AuthorGrid() {
    // Measures the incoming constraints so the layout choice depends on the actual available
    // width, not the screen size.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Both groups are lambdas so the same content can be placed in either layout branch
        // without duplication.
        val left = @Composable { Column(Modifier.fillMaxWidth()) { AuthorProfileCard(); Spacer(Modifier.height(GAP)); AuthorContactPanel() } }
        val right = @Composable {
            Column(Modifier.fillMaxWidth()) {
                AuthorHeatmapPanel()
                Spacer(Modifier.height(GAP))
                AuthorToyTerminal()
                Spacer(Modifier.height(GAP))
                AuthorSkillsPanel()
                Spacer(Modifier.height(GAP))
                AuthorProjectsPanel()
            }
        }
        // Example: at 400dp the groups stack in one scrolling column; at 900dp the left column is
        // 300dp and the right gets 900 − 300 − 14 = 586dp.
        if (maxWidth < 600.dp) {
            // 窄：单列（左组在上，右组在下）
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { left() ; Spacer(Modifier.height(GAP)); right() }
        } else {
            // 宽：左列定宽，右列填满剩余
            Row(Modifier.fillMaxSize()) {
                // Each column scrolls on its own, so a long right column does not drag the profile
                // out of view.
                Column(Modifier.width(300.dp).fillMaxHeight().verticalScroll(rememberScrollState())) { left() }
                Spacer(Modifier.width(GAP))
                // weight(1f) gives the right column whatever the fixed 300dp column and the gap
                // leave over.
                Column(Modifier.weight(1f).fillMaxHeight().verticalScroll(rememberScrollState())) { right() }
            }
        }
    }
}

/** 窗口风格标题栏：三个圆点、路径、主题切换 */
@Composable
fun AuthorTitleBar(theme: AuthorTheme, onThemePick: (AuthorTheme) -> Unit) {
    // background comes before windowInsetsPadding, so the panel colour extends under the status
    // bar while the content sits below it; the 16/10dp padding is then added inside the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.panel)
            .windowInsetsPadding(WindowInsets.statusBars) // 避开状态栏/刘海
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // 窗口三点
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            Dot(Color(0xFFFF5F57)); Dot(Color(0xFFFEBC2E)); Dot(Color(0xFF28C840))
        }
        // weight(1f) lets the path take the free space, pushing the theme switcher to the right
        // edge.
        Text("~/ace/profile.md", color = theme.muted, fontSize = 12.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.weight(1f))
        // 主题切换
        Row(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(theme.panel2),
        ) {
            // One tab per theme; a tab is active when its id equals the current theme's id, so ids
            // must be unique across AuthorThemes.
            AuthorThemes.forEach { t ->
                val active = t.id == theme.id
                // The active tab inverts colours: page background colour as text on an accent
                // fill; inactive tabs are muted text on transparent.
                Text(
                    t.label,
                    color = if (active) theme.bg else theme.muted,
                    fontSize = 11.5.sp,
                    fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(if (active) theme.accent else Color.Transparent)
                        .clickable { onThemePick(t) }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                )
            }
        }
    }
}

/**
 * An 11dp circular swatch used for the three window dots.
 */
@Composable
fun Dot(color: Color) = Box(Modifier.size(11.dp).clip(CircleShape).background(color))

// ── 组件 ──

/** 圆角面板容器 */
@Composable
fun AuthorPanel(modifier: Modifier = Modifier, padding: Dp = GAP, content: @Composable () -> Unit) {
    // Order of modifiers matters: clip before background rounds the fill, and padding last puts
    // the content inside the rounded area.
    val theme = LocalAuthorTheme.current
    Box(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(theme.panel).padding(padding),
    ) { content() }
}

/** 面板标题：# 名称 */
@Composable
fun AuthorPanelHeader(text: String) {
    val theme = LocalAuthorTheme.current
    val mono = theme.mono
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("#", color = theme.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif)
        Spacer(Modifier.size(6.dp))
        Text(text, color = theme.text, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif)
    }
}

/** 键值行 */
@Composable
fun MetaRow(theme: AuthorTheme, k: String, v: String, wide: Boolean = false) {
    // Key keeps its natural width; the value takes the rest through weight(1f) and wraps there,
    // top-aligned with the key.
    Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(k, color = theme.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif)
        Text(v, color = theme.text, fontSize = 12.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.weight(1f))
    }
}

/** 联系按钮 */
@Composable
fun ContactButton(theme: AuthorTheme, icon: String, label: String, value: String, onClick: () -> Unit) {
    // clickable is applied before padding, so the padded area is also tappable and the ripple is
    // clipped to the rounded shape.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(theme.panel2)
            .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(icon, color = theme.accent, fontSize = 14.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif)
        Spacer(Modifier.size(10.dp))
        Text(label, color = theme.text, fontSize = 12.5.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.weight(1f))
        Text(value, color = theme.muted, fontSize = 10.5.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif)
    }
}

/** 终端光标：闪烁下划线 */
@Composable
fun BlinkingCaret(theme: AuthorTheme) {
    // Alpha goes 1 → 0 over 600ms then back, so one full blink takes 1.2s and repeats for as long
    // as the caret is composed.
    val t = rememberInfiniteTransition("caret")
    val alpha by t.animateFloat(initialValue = 1f, targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing), RepeatMode.Reverse), label = "caretA")
    Text("_", color = theme.nameColor.copy(alpha = alpha), fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif)
}

/** 脉动圆点 */
@Composable
fun PulseDot(theme: AuthorTheme) {
    // Fades between full and 0.25 alpha, 900ms each way, never fully disappearing.
    val t = rememberInfiniteTransition("pulse")
    val alpha by t.animateFloat(initialValue = 1f, targetValue = 0.25f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing), RepeatMode.Reverse), label = "pulseA")
    Box(Modifier.size(7.dp).clip(CircleShape).background(theme.accent.copy(alpha = alpha)))
}

/** 技能条：动画从 0 填到目标宽 */
@Composable
fun SkillBar(theme: AuthorTheme, name: String, target: Int, isLast: Boolean) {
    // Expects a percentage; e.g. 92 becomes 0.92 of the track width.
    val fraction = target / 100f
    var go by remember { mutableStateOf(false) }
    // The flag flips only after the first composition, so the bar first renders at 0 and then
    // animates to the target; starting with the target directly would show it already full.
    LaunchedEffect(Unit) { go = true }
    // Eases from 0 to the fraction over 900ms; theme changes do not restart it because go stays
    // true.
    val f by animateFloatAsState(targetValue = if (go) fraction else 0f, animationSpec = tween(900), label = "skill")
    Column(Modifier.fillMaxWidth().padding(bottom = if (!isLast) 10.dp else 0.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(name, color = theme.text, fontSize = 12.5.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.weight(1f))
            Text("$target%", color = theme.muted, fontSize = 11.5.sp, fontFamily = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif)
        }
        Spacer(Modifier.height(5.dp))
        Box(Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(theme.border)) {
            // The fill is drawn over the border-coloured track at width fraction f of it, with the
            // same 3dp rounding.
            Box(Modifier.fillMaxWidth(f).height(6.dp).clip(RoundedCornerShape(3.dp)).background(theme.accent))
        }
    }
}

/** 项目卡片，非最后一张时下方留间距 */
@Composable
fun ProjectCard(theme: AuthorTheme, project: AuthorProject, isLast: Boolean) {
    // Every card shows the same constant "Kotlin" tag; only name, desc and meta vary per project.
    val mono = theme.mono
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(theme.panel2)
            .padding(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(project.name, color = theme.accent2, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.weight(1f))
            Text("Kotlin", color = theme.accent, fontSize = 10.5.sp, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif, modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(theme.panel).padding(horizontal = 7.dp, vertical = 2.dp))
        }
        Spacer(Modifier.height(6.dp))
        Text(project.desc, color = theme.text, fontSize = 12.sp, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif)
        Spacer(Modifier.height(6.dp))
        Text(project.meta, color = theme.muted, fontSize = 11.sp, fontFamily = if (mono) FontFamily.Monospace else FontFamily.SansSerif)
    }
    // The spacer sits outside the card so the gap between cards stays background-coloured; the
    // last card gets none so the panel padding ends the list.
    if (!isLast) Spacer(Modifier.height(10.dp))
}

// ── 面板 ──

/** 身份卡：像素头像 + 名字 + 简介 */
@Composable
fun AuthorProfileCard() {
    // The font family is resolved once here and reused for the name, role and caret-free texts.
    val theme = LocalAuthorTheme.current
    val family = if (theme.mono) FontFamily.Monospace else FontFamily.SansSerif
    AuthorPanel {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 每个字符一格，按主题调色板上色，'.' 不在调色板里即透明
                Canvas(Modifier.size(64.dp)) {
                    // Cell size is the canvas width divided by the row count, e.g. 64dp at density
                    // 2 is 128px / 16 = 8px per pixel; this assumes every row is as long as there
                    // are rows.
                    val cell = size.width / AVATAR_ART.size
                    AVATAR_ART.forEachIndexed { y, row ->
                        row.forEachIndexed { x, c ->
                            theme.avatarPalette[c]?.let { drawRect(it, Offset(x * cell, y * cell), Size(cell, cell)) }
                        }
                    }
                }
                Spacer(Modifier.width(12.dp))
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("ACE", color = theme.nameColor, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = family)
                        BlinkingCaret(theme)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        PulseDot(theme)
                        Spacer(Modifier.width(6.dp))
                        Text("全栈开发者 / 独立作者", color = theme.muted, fontSize = 12.sp, fontFamily = family)
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            MetaRow(theme, "stack", "Kotlin · Jetpack Compose")
            MetaRow(theme, "focus", "LSPosed · Xposed", wide = true)
        }
    }
}

/** 日历热力图：近 26 周，周末活跃度偏低 */
@Composable
fun AuthorHeatmapPanel() {
    val theme = LocalAuthorTheme.current
    // Remembered once, so the pattern does not change on recomposition or theme switch.
    val levels = remember {
        val r = Random(20261014L)
        // 26 weeks × 7 days = 182 levels; day positions 5 and 6 of each week draw from 0..2, the
        // others from 0..4, which gives the weekend dip. A fixed seed makes java.util.Random
        // produce the same pattern every time.
        List(26 * 7) { i -> if (i % 7 == 5 || i % 7 == 6) r.nextInt(3) else r.nextInt(5) }
    }
    AuthorPanel {
        Column {
            AuthorPanelHeader("近半年提交")
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                // One weighted column per week, so the 26 columns share the width equally and
                // aspectRatio(1f) keeps cells square.
                for (week in 0 until levels.size / 7) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        for (day in 0 until 7) {
                            val level = levels[week * 7 + day]
                            // Level 0 uses the border colour; levels 1..4 use the accent at
                            // level/4 alpha, e.g. level 2 is 0.5.
                            Box(
                                Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(2.dp))
                                    .background(if (level == 0) theme.border else theme.accent.copy(alpha = level / 4f)),
                            )
                        }
                    }
                }
            }
        }
    }
}

/** 联系方式 */
@Composable
fun AuthorContactPanel() {
    val theme = LocalAuthorTheme.current
    // The context is captured here because the click lambda runs outside composition and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    AuthorPanel {
        Column {
            AuthorPanelHeader("联系方式")
            ContactButton(theme, "@", "邮箱", "dev@mail.example") {
                // getSystemService may return null, so the copy is skipped silently rather than
                // crashing; the label and the copied text are fixed strings.
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("email", "dev@mail.example"))
            }
        }
    }
}

/** 技能清单 */
@Composable
fun AuthorSkillsPanel() {
    val theme = LocalAuthorTheme.current
    AuthorPanel {
        Column {
            AuthorPanelHeader("技能")
            // The last index is flagged so the final bar gets no bottom gap.
            AUTHOR_SKILLS.forEachIndexed { index, (name, percent) ->
                SkillBar(theme, name, percent, index == AUTHOR_SKILLS.lastIndex)
            }
        }
    }
}

/** 项目列表 */
@Composable
fun AuthorProjectsPanel() {
    val theme = LocalAuthorTheme.current
    AuthorPanel {
        Column {
            AuthorPanelHeader("项目")
            // Passes the last-item flag so ProjectCard adds spacers only between cards.
            AUTHOR_PROJECTS.forEachIndexed { index, project ->
                ProjectCard(theme, project, index == AUTHOR_PROJECTS.lastIndex)
            }
        }
    }
}

/** 互动终端（小彩蛋）；输出行为 (文本, 类型, 是否开场白) */
@Composable
fun AuthorToyTerminal() {
    // Output lines are Triples of text, kind and an intro flag; the intro flag marks lines
    // restored by a reset.
    val theme = LocalAuthorTheme.current
    val input = remember { mutableStateOf("") }
    // Rebuilt on each composition but holds only constants, so resetOut and the initial list
    // always see the same two greeting lines.
    val intro = listOf(
        "ACE Terminal  v3.0.1" to TermKind.Ok,
        "输入 help 查看可用命令，输入 whoami 认识我。" to TermKind.Dim,
    )
    // Seeded with the intro once; afterwards only submit and resetOut change it, and the snapshot
    // list triggers recomposition of the rendered lines.
    val lines = remember { mutableStateListOf<Triple<String, TermKind, Boolean>>().also { list -> intro.forEach { list.add(Triple(it.first, it.second, true)) } } }

    // 清屏：只留下开场白
    fun resetOut() {
        // Clears echoed commands too, so after "clear" only the two intro lines remain.
        lines.clear()
        intro.forEach { lines.add(Triple(it.first, it.second, true)) }
    }

    // Runs only from the keyboard Send action; input is cleared before anything else, even for
    // blank input.
    fun submit() {
        val cmd = input.value
        input.value = ""
        // Whitespace-only input neither echoes nor produces output.
        if (cmd.isBlank()) return
        // The echo keeps the user's original text, before trimming or lowercasing.
        lines.add(Triple("ace@dev:~$ " + cmd, TermKind.Dim, false))
        val key = TermKind.Key
        val err = TermKind.Err
        val v = TermKind.Val
        // Matching is on the trimmed, lowercased command, so " HELP " works; the unknown-command
        // message shows the trimmed text in its original case.
        val out: List<Pair<String, TermKind>>? = when (cmd.trim().lowercase()) {
            "" -> null
            "help" -> listOf("可用命令：" to TermKind.Dim, "  whoami     我是谁" to v, "  skills     技能清单" to v, "  projects   项目列表" to v, "  contact    联系方式" to v, "  clear      清屏" to v, "  sudo       别试" to TermKind.Dim)
            "whoami" -> listOf("ACE — 全栈开发者 / 独立作者" to TermKind.Ok, "白天写接口，晚上写故事。" to TermKind.Dim, "信奉「能跑就行」是暂时的，但重构是永远的。" to TermKind.Dim)
            "skills" -> listOf(
                "Kotlin            ████████████░░  92%" to key,
                "Jetpack Compose   ███████████░░░  88%" to key,
                "Miuix 界面还原     ███████████░░░  84%" to key,
                "LSPosed · Xposed  ██████████░░░░  80%" to key,
                "逆向(jadx/baksmali)██████████░░░░  76%" to key,
            )
            "projects" -> listOf(
                "ACE短剧标签   v0.5.7   Kotlin   ← 本模块" to key,
                "ACE题库       安卓刷题软件（agent 官家 / 自定义题库 / 多主题）" to key,
            )
            "contact" -> listOf("邮箱    dev@mail.example" to v, "QQ 群   请查看联络方式卡片" to v)
            "sudo" -> listOf("[sudo] password for guest: " to TermKind.Dim, "抱歉，这里没有 root 权限。" to TermKind.Err, "但你可以直接给我发邮件。" to TermKind.Dim)
            "clear" -> emptyList()
            else -> listOf("bash: ${cmd.trim()}: command not found" to err, "输入 help 看看有什么能用的。" to TermKind.Dim)
        }
        // A null result adds nothing after the echo; a non-null one is either a reset or lines to
        // append.
        if (out != null) {
            // An empty list is the signal for "clear": the screen is reset and the echoed command
            // is dropped with it.
            if (out.isEmpty()) {
                resetOut()
                return
            }
            // Command output is appended with the intro flag false, so a later reset removes it.
            out.forEach { lines.add(Triple(it.first, it.second, false)) }
        }
    }

    AuthorPanel {
        Column {
            AuthorPanelHeader("terminal")
            // Lines are shown in insertion order in a plain Column with no limit, so the panel
            // grows with each command.
            lines.forEach { (text, kind, _) ->
                Text(
                    text,
                    color = when (kind) {
                        // Ok and Key use the two theme accents; Val uses normal text colour and
                        // Dim the muted colour.
                        TermKind.Ok -> theme.accent
                        TermKind.Key -> theme.accent2
                        TermKind.Val -> theme.text
                        // Error red is the same value as the title bar's first dot and does not
                        // follow the theme.
                        TermKind.Err -> Color(0xFFFF5F57)
                        TermKind.Dim -> theme.muted
                    },
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("ace@dev:~$ ", color = theme.accent, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                // Single-line input with a Send IME action; submit fires on that action, so
                // hardware Enter may not trigger it depending on the keyboard.
                BasicTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    singleLine = true,
                    textStyle = TextStyle(color = theme.text, fontSize = 12.sp, fontFamily = FontFamily.Monospace),
                    cursorBrush = SolidColor(theme.accent),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { submit() }),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
