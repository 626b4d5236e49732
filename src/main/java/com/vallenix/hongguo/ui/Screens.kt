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
import top.yukonga.miuix.kmp.basic.Scaffold

/**
 * Title colour drawn over the snowy header of the about page.
 */
val AboutOnSnowTitle = Color(0xFFEEF5FF)

/**
 * Same palette, but with alpha 0x8C (140 of 255, about 55% opaque) to make the subtitle fainter
 * than the title.
 */
val AboutOnSnowSub = Color(0x8CC8DCFF)

// ---------- 关于页 ----------

@Composable
internal fun AboutScreen(
    state: AceUiState,
    onCheckUpdate: () -> Unit,
    onOpenAuthor: () -> Unit,
    onOpenThanks: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onBack: () -> Unit,
    listState: LazyListState,
    isTablet: Boolean,
) {
    // A single scroll behavior is shared by the top bar and the content, so the bar collapses in
    // step with how far the list has scrolled.
    val topBarScroll = MiuixScrollBehavior()
    var C = LocalAceColors.current
    // derivedStateOf makes only a change in the result trigger recomposition, not every scroll
    // frame. The remember has no key, so it keeps reading the listState from the first
    // composition, and callers must keep passing the same instance.
    val onSnowFg by remember {
        derivedStateOf { listState.aboutScrollState() }
    }
    // The transparent container lets whatever is drawn behind this scaffold show through, instead
    // of being covered by a solid fill.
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
                onOpenPrivacy = onOpenPrivacy,
            )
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
    // The page list takes the same behavior as the top bar, so the collapsing title follows this
    // list's scrolling.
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
    val config = LocalConfiguration.current
    // Width not greater than height counts as compact, which covers portrait and square screens.
    // For example, 411×891 gives true and 891×411 gives false.
    val compactWidth = config.screenWidthDp <= config.screenHeightDp
    // Start actions exist only in compact layouts. Otherwise the top bar gets null.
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
    onTags: () -> Unit,
    onLog: () -> Unit,
    onSettings: () -> Unit,
    isSubscribeRefreshing: Boolean,
    onSubscribeRefresh: (Boolean) -> Unit,
    onFollowShare: () -> Unit,
    onAbout: () -> Unit,
    onHelp: () -> Unit,
    onBack: () -> Unit,
    listState: LazyListState,
) {
    AcePageScaffold(
        title = "其他",
        listState = listState,
        startAction = onBack,
        content = {
            OtherScreenContent(
                onTags = onTags,
                onLog = onLog,
                onSettings = onSettings,
                onSubscribeRefresh = onSubscribeRefresh,
                isSubscribeRefreshing = isSubscribeRefreshing,
                onFollowShare = onFollowShare,
                onAbout = onAbout,
                onHelp = onHelp,
            )
        },
    )
}

// ---------- 设置页 ----------

@Composable
internal fun SettingsScreen(
    state: AceUiState,
    onAutoFetch: (Int) -> Unit,
    onLoadComplete: (Int) -> Unit,
    onLongVideo: (Int) -> Unit,
    onCacheMax: (Int) -> Unit,
    onTagStyle: (Int) -> Unit,
    onClearData: () -> Unit,
    themeMode: AppPrefs.ThemeMode,
    onThemeMode: (AppPrefs.ThemeMode) -> Unit,
    onOpenAdvancedSettings: () -> Unit,
    onOpenBackend: () -> Unit,
    onLoadVideoSources: () -> Unit,
    onOpenThemeGuide: () -> Unit,
    onOpenStartupChecks: () -> Unit,
    onOpenStorageGuide: () -> Unit,
    listState: LazyListState,
) {
    val C = LocalAceColors.current
    val statusTint = when (state.activation) {
        AceActivation.Active -> C.ok
        AceActivation.Loading -> C.amber
        AceActivation.Invalid -> C.bad
    }
    AcePageScaffold(
        title = "设置",
        listState = listState,
        content = {
            SettingsScreenContent(
                state = state,
                onAutoFetch = onAutoFetch,
                onLoadComplete = onLoadComplete,
                onLongVideo = onLongVideo,
                onCacheMax = onCacheMax,
                onTagStyle = onTagStyle,
                themeMode = themeMode,
                onOpenAdvancedSettings = onOpenAdvancedSettings,
                onClearData = onClearData,
            )
        },
    )
}

// ---------- 标签页 ----------

@Composable
internal fun TagsScreen(
    state: AceUiState,
    onToggle: (String) -> Unit,
    onCloseAware: () -> Unit,
    onRestoreDefaults: () -> Unit,
    onClear: () -> Unit,
    onOpenReasons: () -> Unit,
    listState: LazyListState,
) {
    val closed = state.closedTags
    val config = LocalConfiguration.current
    // Same compactness rule as on the home screen: width ≤ height.
    val compactWidth = config.screenWidthDp <= config.screenHeightDp
    // Counts catalog tags that are absent from the closed set. With 10 tags and 3 of them closed
    // this is 7. Closed entries that are not in the catalog do not change it.
    val liveCount: Int = TagCatalog.TAGS.count { it !in closed }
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
                onCloseAware = onCloseAware,
                onRestoreDefaults = onRestoreDefaults,
                onClear = onClear,
                onOpenReasons = onOpenReasons,
            )
        },
    )
}

// ---------- 特别鸣谢页 ----------

@Composable
internal fun ThanksScreen(
    onBack: () -> Unit,
    onOpenUrl: (String, String) -> Unit,
    onVisit: (String) -> Unit,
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
 * Section label in the thanks list, inset 16dp to line up with the person rows below it.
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
