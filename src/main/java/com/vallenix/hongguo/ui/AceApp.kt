package com.vallenix.hongguo.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import android.util.Log
import com.vallenix.hongguo.AceNetFunction

// 应用根：外壳（底栏 / 侧栏）+ 当前标签页或子页 + 全局轻提示
@Suppress("UNCHECKED_CAST")
@Composable
internal fun AceApp(
    dark: Boolean,
    themeMode: AppPrefs.ThemeMode,
    onThemeModeChange: (AppPrefs.ThemeMode) -> Unit,
    pageState: MutableState<Int>,
) {
    val c = LocalAceColors.current
    val ctx = LocalContext.current
    val host = remember { AceToastHost() }
    val ui = remember { mutableStateOf(AceApp.load(ctx, AceApp.VERSION)) }
    val state = ui.value
    val anyUi = ui as MutableState<Any>
    val subPage = remember { mutableStateOf<SubPage?>(null) }
    val dialog = remember { mutableStateOf<AceDialog?>(null) }
    val prefs = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
    val onboardDone = remember { mutableStateOf(prefs.getBoolean("onboard_done", false)) }
    val consent = remember { mutableStateOf(prefs.getInt("net_consent", 0)) }
    val tab = AceTab.entries[pageState.value]
    val back = { subPage.value = if (AppPrefs.navDepth(subPage.value) == 2) SubPage.ABOUT else null }
    BackHandler(enabled = subPage.value != null, onBack = back)
    BoxWithConstraints(Modifier.fillMaxSize().background(c.bg)) {
        val wide = maxWidth >= 840.dp
        CompositionLocalProvider(LocalWindowSizeClass provides WindowSizeClass.of(maxWidth)) {
            // 首次启动先走引导；同意出境传 (1, 1)，拒绝或跳过传 (2, 0)
            if (!onboardDone.value) OnboardingFlow { _, xborder ->
                finishOnboarding(ctx, if (xborder) 1 else 2, if (xborder) 1 else 0, consent, onboardDone, ui, host)
            } else AceShell(tab = tab, onSelect = { pageState.value = it.ordinal; subPage.value = null }, isDark = dark) {
                val pageContent: @Composable (Any) -> Unit = { page ->
                    val listState = rememberLazyListState()
                    when (page) {
                        AceTab.HOME -> {
                            val sync = remember { MainActivityLambda0(ctx, anyUi, AceApp.VERSION, host) }
                            val refresh = remember { MainActivityLambda0(ctx, AceApp.VERSION, anyUi, host) }
                            HomeScreen(state, { sync() }, { refresh() }, listState)
                        }
                        AceTab.TAGS -> TagsScreen(
                            state,
                            onToggle = { MainActivityLambda11(0, ctx, anyUi, AceApp.VERSION)(it) },
                            onOpenDisputed = { MainActivityLambda3(dialog, 8)() },
                            onOpenRecommend = { MainActivityLambda3(dialog, 9)() },
                            onMySubmissions = {},
                            onParticipated = {},
                            listState = listState,
                        )
                        AceTab.SETTINGS -> {
                            val toggle = { id: Int -> { v: Boolean -> MainActivityLambda1(ctx, AceApp.VERSION, anyUi, host, id.toByte())(v); Unit } }
                            SettingsScreen(
                                state,
                                onShowTags = toggle(1),
                                onHideDisputed = toggle(2),
                                onRecommendOnly = toggle(3),
                                onImmersiveBottom = toggle(0),
                                onMaxQuality = toggle(4),
                                themeMode = themeMode,
                                onOpenAppearance = { MainActivityLambda3(subPage, 0)() },
                                onOpenOther = { MainActivityLambda3(subPage, 28)() },
                                listState = listState,
                            )
                        }
                        SubPage.ABOUT -> AboutScreen(
                            state,
                            onCheckUpdate = {},
                            onOpenAuthor = { MainActivityLambda3(subPage, 27)() },
                            onOpenThanks = { MainActivityLambda3(subPage, 26)() },
                            onOpenOther = { MainActivityLambda3(subPage, 28)() },
                            onBack = back,
                            listState = listState,
                            isTablet = wide,
                        )
                        SubPage.THANKS -> ThanksScreen(back, onOpenUrl = { _, _ -> }, onVisit = {}, listState = listState)
                        SubPage.AUTHOR -> AuthorScreen(back, listState)
                        SubPage.OTHER -> OtherScreen(
                            onHelp = { MainActivityLambda3(dialog, 13)() },
                            onPrivacy = { MainActivityLambda3(dialog, 15)() },
                            onReport = {},
                            onAbout = { MainActivityLambda3(subPage, 12)() },
                            networkOn = consent.value == 1,
                            onNetworkChange = {},
                            onCopyDiagnostics = {},
                            onClearData = { MainActivityLambda3(dialog, 24)() },
                            onBack = back,
                            listState = listState,
                        )
                        SubPage.APPEARANCE -> AppPrefs.AppearanceScreen(
                            state.tagStyle, themeMode, onThemeModeChange,
                            onTagStyle = { MainActivityLambda1(ctx, AceApp.VERSION, anyUi, host, 5)(it) },
                            onBack = back,
                            listState = listState,
                        )
                    }
                }
                // 子页一层（按层级定方向），其下是标签页一层（按序号定方向）
                AnimatedContent(
                    targetState = subPage.value,
                    transitionSpec = { AceNetFunction(24)(this) as ContentTransform },
                    label = "subNav",
                ) { sub ->
                    if (sub != null) pageContent(sub)
                    else AnimatedContent(
                        targetState = tab,
                        transitionSpec = { AceNetFunction(25)(this) as ContentTransform },
                        label = "tabNav",
                    ) { pageContent(it) }
                }
            }
            AceToasts(host, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 96.dp))
        }
    }
}

/** 引导完成：记下同意结果（age18 随 consent），交给模块，重载并提示。 */
private fun finishOnboarding(
    context: Context, consent: Int, crossBorder: Int, consentState: MutableState<Int>,
    doneState: MutableState<Boolean>, ui: MutableState<AceUiState>, host: AceToastHost,
) {
    val age18 = if (consent == 1) 1 else 0
    Log.i("ACE_ONBOARD", "finishOnboarding consent=$consent xborder=$crossBorder age18=$age18")
    val p = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
    p.edit().putBoolean("onboard_done", true).putInt("net_consent", consent).putInt("xborder", crossBorder).putInt("age18", age18).apply()
    AppPrefs.sync(context)
    consentState.value = p.getInt("net_consent", 0)
    doneState.value = true
    AceApp.reload(context, AceApp.VERSION, ui)
    AceApp.toast(host, if (consent == 1) "欢迎使用，已开启共享评价" else "已进入纯本地模式，不会发出任何请求")
}

/** 应用级动作：轻提示、回到主线程。 */
internal object AceApp {
    fun onMain(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    /** 模块版本，随 reload 写进界面状态。 */
    const val VERSION = "0.5.7"

    /** 从 "ace" 偏好与框架状态重建界面状态。version 是模块版本。 */
    @Suppress("UNCHECKED_CAST")
    fun reload(ctx: Context, version: String, state: MutableState<*>) {
        (state as MutableState<AceUiState>).value = load(ctx, version)
    }

    fun load(ctx: Context, version: String): AceUiState {
        val p = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
        val fw = FrameworkBridge
        val bound = fw.service != null
        return AceUiState(
            activation = when {
                !bound -> AppPrefsActivation.NEVER
                fw.hostInScope == true -> AppPrefsActivation.ACTIVE
                else -> AppPrefsActivation.STALE
            },
            enabled = p.getBoolean("show_tags", true),
            hideDisputed = p.getBoolean("policy_hide_disputed", false),
            recommendOnly = p.getBoolean("show_recommend_only", false),
            immersiveBottom = p.getBoolean("immersive_bottom", false),
            maxQuality = p.getBoolean("max_quality", false),
            libraryCount = p.getInt("stat_library_count", 0),
            contributed = p.getInt("stat_contributed", 0),
            participatedSeries = p.getInt("stat_participated_series", 0),
            tagVersion = p.getInt("stat_tag_version", 0),
            lastSyncMs = p.getLong("last_sync_ms", 0L),
            syncing = false,
            closedTags = p.getStringSet("closed_tags", null)?.toSet() ?: emptySet(),
            tagStyle = p.getString("tag_style", null) ?: "B", // 未选过时为深色玻璃卡（TagStyles.byId 的兜底）
            moduleVersion = version,
            framework = if (bound) "${fw.frameworkName} ${fw.frameworkVersion}".trim() else "未连接",
            scope = if (!bound) "—" else fw.scope.joinToString().ifEmpty { "未勾选" },
        )
    }

    fun toast(host: AceToastHost, msg: String) {
        host.visible.add(AceToast(host.nextId++, null, AceToastType.INFO, msg, 2500L, 0))
    }
}
