/*
 * Builds the app's Compose screens (home, tags, settings, other, about, author and thanks) from an
 * AceUiState snapshot and callbacks passed down from the caller. The home, other, settings, tags
 * and thanks screens all go through AcePageScaffold. It creates one scroll behavior and hands it
 * to both AcePageTopBar and AcePageList, so scrolling the list collapses the 56dp large title into
 * the 48dp top row. The about screen has its own layout: a transparent bar over a snow scene, with
 * the list's scroll progress both thinning the snow and fading the header item. Page bodies are
 * LazyListScope extensions that emit one item per card, built from AppPrefs rows, and they forward
 * callbacks without changing them.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallenix.hongguo.TagCatalog
import top.yukonga.miuix.kmp.basic.MiuixScrollBehavior
import top.yukonga.miuix.kmp.basic.ScrollBehavior
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import io.github.abu_dula.hongguo.R
import android.animation.ValueAnimator
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import top.yukonga.miuix.kmp.basic.Scaffold

/**
 * Title colour for text drawn directly over the about page's snow scene; AboutGradientTopBar and
 * AboutItem both use it.
 */
val AboutOnSnowTitle = Color(0xFFEEF5FF)

/**
 * Semi-transparent companion to AboutOnSnowTitle, used for the version line and the back-button
 * row's secondary text on the snow.
 */
val AboutOnSnowSub = Color(0x8CC8DCFF)

// ---------- 关于页 ----------

@Composable
internal fun AboutScreen(
    state: AceUiState,
    onCheckUpdate: () -> Unit,
    onOpenAuthor: () -> Unit,
    onOpenThanks: () -> Unit,
    onOpenOther: () -> Unit,
    onBack: () -> Unit,
    listState: LazyListState,
    isTablet: Boolean,
) {
    // The same behavior object goes to the top bar and to the list's nested scroll connection;
    // separate instances would leave the bar and the list out of step.
    val topBarScroll = MiuixScrollBehavior()
    var C = LocalAceColors.current
    // derivedStateOf recomputes the fraction from listState and only notifies readers when the
    // Float changes. Past the first item it stays at 1f, so further scrolling causes no
    // recomposition. For example, a first-item offset of 300px gives 300/600 = 0.5.
    val onSnowFg by remember {
        derivedStateOf { listState.aboutScrollState() }
    }
    // Transparent container so the snow scene drawn inside the content slot shows behind the top
    // bar area too.
    Scaffold(
        topBar = {
            AboutGradientTopBar(
                scrollBehavior = topBarScroll,
                onBack = onBack,
                onSnowTitle = AboutOnSnowTitle,
                onSnowSub = AboutOnSnowSub,
                C = C,
            )
        },
        containerColor = Color.Transparent,
        content = { paddingValues ->
            // 雪量随滚动减少；系统关了动画时雪花不动
            AppPrefs.SnowScene((1f - onSnowFg).coerceIn(0f, 1f), ValueAnimator.areAnimatorsEnabled()) {
            // The list sits inside the snow scene and receives the same fraction, so the header
            // fade and the snow amount track one value; at fraction 0.5 the snow amount passed
            // above is 0.5.
            AboutScreenContent(
                paddingValues = paddingValues,
                onSnowFg = onSnowFg,
                state = state,
                listState = listState,
                topBarScroll = topBarScroll,
                isTablet = isTablet,
                onCheckUpdate = onCheckUpdate,
                onOpenAuthor = onOpenAuthor,
                onOpenThanks = onOpenThanks,
                onOpenOther = onOpenOther,
            )
            }
        },
    )
}

// 通用页面骨架：可折叠标题栏 + 列表内容
@Composable
internal fun AcePageScaffold(
    title: String?,
    listState: LazyListState,
    startAction: (() -> Unit)? = null,
    scrollTopOffsetDp: Dp = 8.dp,
    startActions: (@Composable () -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    // Each scaffold call makes its own behavior; both slots below must receive this same instance
    // for the collapse to follow the list.
    val topBarScroll = MiuixScrollBehavior()
    Scaffold(
        topBar = {
            AcePageTopBar(
                title = title,
                scrollBehavior = topBarScroll,
                startAction = startAction,
                startActions = startActions,
            )
        },
        content = { paddingValues ->
            AcePageList(
                paddingValues = paddingValues,
                scrollBehavior = topBarScroll,
                scrollTopOffsetDp = scrollTopOffsetDp,
                listState = listState,
                content = content,
            )
        },
    )
}

// ---------- 作者页 ----------

@Composable
internal fun AuthorScreen(
    onBack: () -> Unit,
    listState: LazyListState,
) {
    AuthorPageContent()
}

// ---------- 首页 ----------

@Composable
internal fun HomeScreen(
    state: AceUiState,
    onTriggerFetch: () -> Unit,
    onSettings: (() -> Unit)?,
    listState: LazyListState,
) {
    // The width is compact when the screen is not wider than tall, so portrait and square screens
    // count. For example, 411x891dp gives true and 891x411dp gives false.
    val config = LocalConfiguration.current
    val compactWidth = config.screenWidthDp <= config.screenHeightDp
    // The page icon appears at the start of the top row only on compact screens.
    val startActions: (@Composable () -> Unit)? =
        if (compactWidth)
            ({ HomeStartAction() })
        else null
    AcePageScaffold(
        title = "ACE短剧标签",
        listState = listState,
        startAction = null,
        scrollTopOffsetDp = 8.dp,
        startActions = startActions,
        content = {
            HomeScreenContent(
                state = state,
                onTriggerFetch = onTriggerFetch,
                compactWidth = compactWidth,
                onSettings = onSettings,
            )
        },
    )
}

// ---------- 其他页 ----------

@Composable
internal fun OtherScreen(
    onHelp: () -> Unit,
    onPrivacy: () -> Unit,
    onReport: () -> Unit,
    onAbout: () -> Unit,
    networkOn: Boolean,
    onNetworkChange: (Boolean) -> Unit,
    onCopyDiagnostics: () -> Unit,
    onClearData: () -> Unit,
    onBack: () -> Unit,
    listState: LazyListState,
) {
    // Passing onBack as startAction is what makes AcePageTopBar draw a back button; home, settings
    // and tags pass null and get none.
    AcePageScaffold(
        title = "其他",
        listState = listState,
        startAction = onBack,
        content = {
            OtherScreenContent(
                onHelp = onHelp,
                onPrivacy = onPrivacy,
                onReport = onReport,
                onAbout = onAbout,
                networkOn = networkOn,
                onNetworkChange = onNetworkChange,
                onCopyDiagnostics = onCopyDiagnostics,
                onClearData = onClearData,
            )
        },
    )
}

// ---------- 设置页 ----------

@Composable
internal fun SettingsScreen(
    state: AceUiState,
    onShowTags: (Boolean) -> Unit,
    onHideDisputed: (Boolean) -> Unit,
    onRecommendOnly: (Boolean) -> Unit,
    onImmersiveBottom: (Boolean) -> Unit,
    onMaxQuality: (Boolean) -> Unit,
    themeMode: AppPrefs.ThemeMode,
    onOpenAppearance: () -> Unit,
    onOpenOther: () -> Unit,
    listState: LazyListState,
) {
    val C = LocalAceColors.current
    val statusTint = when (state.activation) {
        AppPrefsActivation.ACTIVE -> C.ok
        AppPrefsActivation.STALE -> C.amber
        AppPrefsActivation.NEVER -> C.bad
    }
    // No startAction or startActions are given, so the top row shows only the collapsed title.
    AcePageScaffold(
        title = "设置",
        listState = listState,
        content = {
            SettingsScreenContent(
                state = state,
                onShowTags = onShowTags,
                onHideDisputed = onHideDisputed,
                onRecommendOnly = onRecommendOnly,
                onImmersiveBottom = onImmersiveBottom,
                onMaxQuality = onMaxQuality,
                themeMode = themeMode,
                onOpenAppearance = onOpenAppearance,
                onOpenOther = onOpenOther,
            )
        },
    )
}

// ---------- 标签页 ----------

@Composable
internal fun TagsScreen(
    state: AceUiState,
    onToggle: (String) -> Unit,
    onOpenDisputed: () -> Unit,
    onOpenRecommend: () -> Unit,
    onMySubmissions: () -> Unit,
    onParticipated: () -> Unit,
    listState: LazyListState,
) {
    // Tag names present in closedTags are excluded from the open counts below.
    val closed = state.closedTags
    val config = LocalConfiguration.current
    val compactWidth = config.screenWidthDp <= config.screenHeightDp
    // Counts catalogue tags that are not closed. For example, 12 tags with 3 closed gives
    // liveCount 9, which is shown as "9/12".
    val liveCount: Int = TagCatalog.TAGS.count { it !in closed }
    // Despite its name, totalCount is the number of recommend reasons still open, not the
    // catalogue size; TagsScreenContent prints it against RECOMMEND_REASONS.size.
    val totalCount: Int = TagCatalog.RECOMMEND_REASONS.count { it !in closed }
    val startActions: (@Composable () -> Unit)? =
        if (compactWidth) ({ TagsStartAction() }) else null
    AcePageScaffold(
        title = "标签",
        listState = listState,
        startAction = null,
        startActions = startActions,
        content = {
            TagsScreenContent(
                state = state,
                liveCount = liveCount,
                totalCount = totalCount,
                onOpenDisputed = onOpenDisputed,
                onOpenRecommend = onOpenRecommend,
                onMySubmissions = onMySubmissions,
                onParticipated = onParticipated,
            )
        },
    )
}

// ---------- 特别鸣谢页 ----------

@Composable
internal fun ThanksScreen(
    onBack: () -> Unit,
    onOpenUrl: (String?, String?) -> Unit,
    onVisit: (AboutText.Person) -> Unit,
    listState: LazyListState,
) {
    AcePageScaffold(
        title = "特别鸣谢",
        listState = listState,
        startAction = onBack,
        content = {
            ThanksScreenContent(onOpenUrl = onOpenUrl, onVisit = onVisit)
        },
    )
}

/**
 * Section heading in the thanks list, inset 16dp on each side, using the secondary ink colour at
 * 13sp semibold.
 */
@Composable
internal fun ThanksSectionHeader(title: String) {
    val C = LocalAceColors.current
    Text(
        text = title,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        color = C.ink2,
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 2.dp, end = 16.dp),
    )
}

// ---------- 页面骨架的部件 ----------

/** 关于页头部滚出的比例：0 在顶部，头部全部滚出后为 1。 */
internal fun LazyListState.aboutScrollState(): Float =
    if (firstVisibleItemIndex > 0) 1f else (firstVisibleItemScrollOffset / 600f).coerceIn(0f, 1f)

/**
 * The path traces a closed, left-pointing chevron outline: the outer edge runs from (15,4) through
 * the tip at (7,12) to (15,20), and the inner edge returns through (11,12).
 */
private val BackIcon = placeholderIcon("back") { moveTo(15f, 4f); lineTo(7f, 12f); lineTo(15f, 20f); lineTo(17f, 18f); lineTo(11f, 12f); lineTo(17f, 6f); close() }

/**
 * Shared by the collapsible page bar and the about bar; the tint varies between C.ink and the
 * on-snow title colour.
 */
@Composable
private fun BackButton(onBack: () -> Unit, tint: Color) {
    IconButton(onClick = onBack) { Icon(BackIcon, contentDescription = "返回", tint = tint) }
}

// 可折叠标题栏：上方一行放返回键与起始动作，下方大标题随列表上滑收起，收起后标题移入上方一行
@Composable
internal fun AcePageTopBar(
    title: String?,
    scrollBehavior: ScrollBehavior,
    startAction: (() -> Unit)?,
    startActions: (@Composable () -> Unit)?,
) {
    // The large title occupies 56dp when expanded; converting it to pixels lets it be compared
    // with the behavior's pixel offsets.
    val C = LocalAceColors.current
    val bigTitlePx = with(LocalDensity.current) { 56.dp.toPx() }
    // Sets the collapse limit after each successful composition, so heightOffset can range from 0
    // down to -bigTitlePx and no further.
    SideEffect { scrollBehavior.heightOffsetLimit = -bigTitlePx }
    // At 0 only the large title is visible; at 1 only the small title in the top row is. The two
    // alphas below always add up to 1.
    val fraction = scrollBehavior.collapsedFraction
    // statusBarsPadding keeps the 48dp row below the system status bar, while the background
    // colour still fills behind it.
    Column(Modifier.fillMaxWidth().background(C.bg).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (startAction != null) BackButton(startAction, C.ink)
            startActions?.invoke()
            if (title != null) {
                Text(title, color = C.ink.copy(alpha = fraction), fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 12.dp))
            }
        }
        // For example, at density 3 bigTitlePx is 168; an offset of -84 leaves 84px, which is
        // 28dp. coerceAtLeast stops the height going negative if the offset overshoots the limit.
        val h = with(LocalDensity.current) { (bigTitlePx + scrollBehavior.heightOffset).coerceAtLeast(0f).toDp() }
        // clipToBounds cuts off the bottom-aligned large title as the box shrinks, instead of
        // letting it draw over the list below.
        Box(Modifier.fillMaxWidth().height(h).clipToBounds().padding(horizontal = 20.dp), contentAlignment = Alignment.BottomStart) {
            if (title != null) {
                Text(title, color = C.ink.copy(alpha = 1f - fraction), fontSize = 28.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 8.dp))
            }
        }
    }
}

// 页面列表：随脚手架内边距排布，滚动先交给标题栏折叠；项间距 12dp
@Composable
internal fun AcePageList(
    paddingValues: PaddingValues,
    scrollBehavior: ScrollBehavior,
    scrollTopOffsetDp: Dp,
    listState: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    // Padding is applied before nestedScroll, so the list starts under the top bar. Scroll deltas
    // pass through the behavior's connection, which lets the bar collapse or expand as the list
    // moves.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues).nestedScroll(scrollBehavior.nestedScrollConnection),
        state = listState,
        contentPadding = PaddingValues(horizontal = scrollTopOffsetDp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

// 关于页顶栏：透明底，返回键与标题「关于」画在雪景上
@Composable
internal fun AboutGradientTopBar(
    scrollBehavior: ScrollBehavior,
    onBack: () -> Unit,
    onSnowTitle: Color,
    onSnowSub: Color,
    C: AceColors,
) {
    // A fixed-height row with no collapse; it gets the same status-bar padding and 48dp height as
    // AcePageTopBar's top row, so the back button sits in the same place.
    Row(Modifier.fillMaxWidth().statusBarsPadding().height(48.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        BackButton(onBack, onSnowTitle)
        Text("关于", color = onSnowTitle, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 12.dp))
    }
}

// 关于页内容：标志下方的留白 + 关于项（ScreensLambda id 0）
@Suppress("UNCHECKED_CAST")
@Composable
internal fun AboutScreenContent(
    paddingValues: PaddingValues,
    onSnowFg: Float,
    state: AceUiState,
    listState: LazyListState,
    topBarScroll: ScrollBehavior,
    isTablet: Boolean,
    onCheckUpdate: () -> Unit,
    onOpenAuthor: () -> Unit,
    onOpenThanks: () -> Unit,
    onOpenOther: () -> Unit,
) {
    // Wraps the latest fraction in a State, so the item can read .value inside its graphicsLayer
    // block and the layer picks up new values as the list scrolls.
    val fraction = rememberUpdatedState(onSnowFg)
    // Same list setup as AcePageList, with an 8dp side inset. The content comes from ScreensLambda
    // with selector 0 and is cast to a LazyListScope builder.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues).nestedScroll(topBarScroll.nestedScrollConnection),
        state = listState,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = ScreensLambda(fraction, state, onCheckUpdate, onOpenAuthor, onOpenThanks, onOpenOther, 0) as LazyListScope.() -> Unit,
    )
}

/** 关于项：图标、名称、版本（点按检查更新），以及 QQ 群 / 特别鸣谢 / 作者 / 其他；随滚动淡出缩小。 */
internal class AboutItemLambda(
    private val fraction: State<*>,
    private val state: AceUiState,
    private val onCheckUpdate: () -> Unit,
    private val onOpenAuthor: () -> Unit,
    private val onOpenThanks: () -> Unit,
    private val onOpenOther: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Ignores the item scope and the incoming changed flags, and runs AboutItem under the supplied
     * composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { AboutItem() }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    private fun AboutItem() {
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth()) {
            // The fade and shrink are applied as layer properties, so only the header block
            // changes; the card below keeps full opacity and size.
            Column(Modifier.fillMaxWidth().graphicsLayer {
                // fraction is typed State<*>, so the value is cast to Float and clamped. For
                // example, f = 0.5 gives alpha 0.5 and scale 0.95, and f = 1 gives an invisible
                // header at 0.9 scale.
                val f = (fraction.value as Float).coerceIn(0f, 1f)
                alpha = 1f - f
                scaleX = 1f - f * 0.1f
                // Copying scaleX keeps the shrink uniform, so the circular logo does not turn
                // oval.
                scaleY = scaleX
            }, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.about_logo), contentDescription = "icon", modifier = Modifier.size(88.dp).clip(CircleShape))
                Spacer(Modifier.height(12.dp))
                Text("ACE短剧标签", color = AboutOnSnowTitle, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                // clickable comes before padding, so the 8dp padding is part of the tap area for
                // the update check.
                Text(state.moduleVersion, color = AboutOnSnowSub, fontSize = 14.sp,
                    modifier = Modifier.clickable(onClick = onCheckUpdate).padding(8.dp))
            }
            Spacer(Modifier.height(12.dp))
            AppPrefs.AceCard {
                // This row passes its action as the trailing lambda and uses the context captured
                // above, while the other rows pass the screen's callbacks as onClick.
                AppPrefs.SettingRow(null, "加入 QQ 群聊") { AppPrefs.openQqGroup(context) }
                AppPrefs.SettingRow(null, "特别鸣谢", onClick = onOpenThanks)
                AppPrefs.SettingRow(null, "作者", onClick = onOpenAuthor)
                AppPrefs.SettingRow(null, "其他", onClick = onOpenOther)
            }
        }
    }
}

// 首页起始动作：本页图标
@Composable
internal fun HomeStartAction() {
    // A decorative 22dp icon with no content description, tinted with the prime colour, shown
    // beside the collapsed title on compact home screens.
    Icon(AceTab.HOME.icon, contentDescription = null, tint = LocalAceColors.current.prime, modifier = Modifier.padding(start = 12.dp).size(22.dp))
}

// 标签页起始动作：本页图标
@Composable
internal fun TagsStartAction() {
    // Same as HomeStartAction but using the tags tab icon.
    Icon(AceTab.TAGS.icon, contentDescription = null, tint = LocalAceColors.current.prime, modifier = Modifier.padding(start = 12.dp).size(22.dp))
}

// 首页：状态卡、运行概览（窄屏一张，宽屏两张并排）、同步卡
internal fun LazyListScope.HomeScreenContent(
    state: AceUiState,
    onTriggerFetch: () -> Unit,
    compactWidth: Boolean,
    onSettings: (() -> Unit)?,
) {
    item {
        // The two flags come from comparisons with ACTIVE and STALE, so NEVER gives false for
        // both. The subtitle's else branch covers NEVER.
        AppPrefs.StatusCard(
            state.activation == AppPrefsActivation.ACTIVE,
            state.activation == AppPrefsActivation.STALE,
            activationLabel(state.activation),
            when (state.activation) {
                AppPrefsActivation.ACTIVE -> "宿主正在运行，标签展示生效"
                AppPrefsActivation.STALE -> "已启用，但宿主还没重新打开"
                else -> "尚未在宿主中运行"
            },
            onSettings ?: {},
        )
    }
    item {
        // The compact layout shows the overview card alone; the activation card appears only in
        // the wide layout.
        if (compactWidth) {
            AppPrefs.AceCard(title = "运行概览") { OverviewRows(state) }
        } else {
            // IntrinsicSize.Max, together with fillMaxHeight on each card, makes both side-by-side
            // cards as tall as the taller one.
            Row(Modifier.fillMaxWidth().height(IntrinsicSize.Max), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AppPrefs.AceCard(Modifier.weight(1f).fillMaxHeight(), title = "运行概览", showIndication = true) { OverviewRows(state) }
                AppPrefs.AceCard(Modifier.weight(1f).fillMaxHeight(), title = "激活与模块", showIndication = true) { ActivationRows(state) }
            }
        }
    }
    item {
        AppPrefs.AceCard(title = "同步") { SyncCardBody(state, onTriggerFetch) }
    }
}

// 状态卡与概览共用的激活状态文字
private fun activationLabel(a: AppPrefsActivation): String = when (a) {
    // The when has no else branch, so any new AppPrefsActivation constant must get a label here
    // before this compiles.
    AppPrefsActivation.ACTIVE -> "已激活"
    AppPrefsActivation.STALE -> "已启用 · 等待宿主重启"
    AppPrefsActivation.NEVER -> "未激活"
}

@Composable
private fun OverviewRows(state: AceUiState) {
    AppPrefs.KeyValueRow("共享库", state.libraryCount.toString(), unit = "部")
    AppPrefs.KeyValueRow("我的提交", state.contributed.toString(), unit = "条")
    AppPrefs.KeyValueRow("参与过的剧", state.participatedSeries.toString(), unit = "部")
    // The tag version is shown with a leading "#" and no unit.
    AppPrefs.KeyValueRow("标签版本", "#" + state.tagVersion)
}

@Composable
private fun ActivationRows(state: AceUiState) {
    val C = LocalAceColors.current
    // Same colour mapping as the status tint in SettingsScreen: ok for active, amber for stale and
    // bad for never.
    val tint = when (state.activation) {
        AppPrefsActivation.ACTIVE -> C.ok
        AppPrefsActivation.STALE -> C.amber
        AppPrefsActivation.NEVER -> C.bad
    }
    AppPrefs.KeyValueRow("激活状态", activationLabel(state.activation), tint)
    AppPrefs.KeyValueRow("模块版本", state.moduleVersion)
    AppPrefs.KeyValueRow("运行框架", state.framework)
    AppPrefs.KeyValueRow("作用域", state.scope)
}

// 同步卡：上次同步时间与「立即同步」
@Composable
private fun SyncCardBody(state: AceUiState, onSync: () -> Unit) {
    val C = LocalAceColors.current
    // A lastSyncMs of 0 means no sync has happened. Any other value is formatted with minute
    // precision, using the Chinese locale and the device's default time zone, as in "2024-03-05
    // 14:07".
    val last = if (state.lastSyncMs == 0L) "从未同步"
        else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(state.lastSyncMs))
    AppPrefs.KeyValueRow("上次同步", last)
    // The row is disabled while a sync is running, so it cannot start a second sync until
    // state.syncing turns false.
    AppPrefs.SettingRow(null, if (state.syncing) "同步中…" else "立即同步", enabled = !state.syncing, onClick = onSync)
}

// 其他页：「其他」卡（帮助、隐私、举报、关于）、「联网」开关、「诊断」卡
internal fun LazyListScope.OtherScreenContent(
    onHelp: () -> Unit,
    onPrivacy: () -> Unit,
    onReport: () -> Unit,
    onAbout: () -> Unit,
    networkOn: Boolean,
    onNetworkChange: (Boolean) -> Unit,
    onCopyDiagnostics: () -> Unit,
    onClearData: () -> Unit,
) {
    item {
        AppPrefs.AceCard(title = "其他") {
            AppPrefs.SettingRow(null, "帮助", onClick = onHelp)
            AppPrefs.SettingRow(null, "隐私说明", onClick = onPrivacy)
            AppPrefs.SettingRow(null, "举报剧集", onClick = onReport)
            AppPrefs.SettingRow(null, "关于", onClick = onAbout)
        }
    }
    item {
        AppPrefs.AceCard(title = "联网") {
            // The subtitle follows the switch and describes the current mode; the toggle reports
            // the new value through onNetworkChange.
            AppPrefs.ToggleRow(
                "允许联网",
                if (networkOn) "参与共享评价库，标签与举报会发到服务器" else "纯本地模式，不与服务器通信",
                networkOn,
                onNetworkChange,
            )
        }
    }
    item {
        AppPrefs.AceCard(title = "诊断") {
            AppPrefs.SettingRow(null, "复制诊断信息", onClick = onCopyDiagnostics)
            AppPrefs.SettingRow(null, "清空本地数据", onClick = onClearData)
        }
    }
}

// 设置页：功能开关、外观、其他
internal fun LazyListScope.SettingsScreenContent(
    state: AceUiState,
    onShowTags: (Boolean) -> Unit,
    onHideDisputed: (Boolean) -> Unit,
    onRecommendOnly: (Boolean) -> Unit,
    onImmersiveBottom: (Boolean) -> Unit,
    onMaxQuality: (Boolean) -> Unit,
    themeMode: AppPrefs.ThemeMode,
    onOpenAppearance: () -> Unit,
    onOpenOther: () -> Unit,
) {
    item {
        // Each toggle shows one AceUiState flag and sends changes to the matching callback; the
        // rows have no subtitles.
        AppPrefs.AceCard(title = "功能开关") {
            AppPrefs.ToggleRow("启用标签展示", null, state.enabled, onShowTags)
            AppPrefs.ToggleRow("不展示被反驳过的标签", null, state.hideDisputed, onHideDisputed)
            AppPrefs.ToggleRow("仅展示推荐标签", null, state.recommendOnly, onRecommendOnly)
            AppPrefs.ToggleRow("沉浸式下栏", null, state.immersiveBottom, onImmersiveBottom)
            AppPrefs.ToggleRow("保持统一画质", null, state.maxQuality, onMaxQuality)
        }
    }
    item {
        AppPrefs.AceCard(title = "外观") {
            // The current theme mode's label is shown as the row's value; tapping it opens the
            // appearance page.
            AppPrefs.SettingRow(ThemeIcon, "外观", themeMode.label, onClick = onOpenAppearance)
        }
    }
    item {
        AppPrefs.AceCard(title = "其他") {
            AppPrefs.SettingRow(null, "其他", onClick = onOpenOther)
        }
    }
}

/**
 * Draws a near-full circle of radius 9 around (12,12). The arc ends at 11.99 instead of 12 because
 * an SVG-style arc whose endpoint equals its start point draws nothing.
 */
private val ThemeIcon = placeholderIcon("theme") { moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close() }

// 标签页：标签库（不推荐 / 推荐，显示仍开着的数量）与我的数据
internal fun LazyListScope.TagsScreenContent(
    state: AceUiState,
    liveCount: Int,
    totalCount: Int,
    onOpenDisputed: () -> Unit,
    onOpenRecommend: () -> Unit,
    onMySubmissions: () -> Unit,
    onParticipated: () -> Unit,
) {
    item {
        AppPrefs.AceCard(title = "标签库") {
            // Shows open counts against catalogue sizes. The "不推荐" row uses TAGS and the "推荐" row
            // uses RECOMMEND_REASONS.
            AppPrefs.SettingRow(null, "不推荐", "$liveCount/${TagCatalog.TAGS.size}", onClick = onOpenDisputed)
            AppPrefs.SettingRow(null, "推荐", "$totalCount/${TagCatalog.RECOMMEND_REASONS.size}", onClick = onOpenRecommend)
        }
    }
    // Submissions and participated series come in a separate item built by MyDataItem, which
    // receives the two navigation callbacks.
    item { MyDataItem(state, onMySubmissions, onParticipated) }
}

// 特别鸣谢：每组一个标题，组内每人一张卡（点按打开链接，长按复制）
internal fun LazyListScope.ThanksScreenContent(
    onOpenUrl: (String?, String?) -> Unit,
    onVisit: (AboutText.Person) -> Unit,
) {
    // Emits items in the order of AboutText.SECTIONS: a header first, then one item per person in
    // that section.
    for (section in AboutText.SECTIONS) {
        // The "hdr-" prefix keeps header keys apart from person keys. Lazy list keys must be
        // unique across the whole list.
        item(key = "hdr-" + section.title) { ThanksSectionHeader(section.title) }
        for (person in section.people) {
            // Keys come from person names, so two people with the same name, even in different
            // sections, would collide.
            item(key = person.name) { AboutPersonItem(person, onOpenUrl, onVisit) }
        }
    }
}
