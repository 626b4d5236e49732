/*
 * Compose root of the companion app. AceApp.load builds an AceUiState from the "ace"
 * SharedPreferences and FrameworkBridge. Actions write preferences, call AppPrefs.sync and reload
 * that state, which makes screens recompose. Navigation uses two nested AnimatedContent layers, a
 * sub-page over the selected tab, and one pageContent lambda renders both. Dialogs, the consent
 * sheet, the announcement and toasts are drawn over the pages in the same BoxWithConstraints, each
 * driven by its own remembered state. OnboardingFlow replaces the whole shell until onboard_done
 * is stored.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.vallenix.hongguo.AceNetFunction
import com.vallenix.hongguo.TagCatalog
import com.vallenix.hongguo.AceDialogs
import com.vallenix.hongguo.AceDialogsLambda2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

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
    // host is remembered so the toast list survives recomposition. Every action that reports back
    // to the user receives it.
    val host = remember { AceToastHost() }
    // ui is seeded from preferences only once. AceApp.reload later replaces its whole value.
    val ui = remember { mutableStateOf(AceApp.load(ctx, AceApp.VERSION)) }
    val state = ui.value
    // anyUi is the same state object typed as Any, for action classes that take MutableState<Any>.
    // Writing through it replaces ui.value as well.
    val anyUi = ui as MutableState<Any>
    val subPage = remember { mutableStateOf<SubPage?>(null) }
    // Both hold null when nothing is open. While subPage is set, the outer AnimatedContent shows
    // it instead of the tab layer.
    val dialog = remember { mutableStateOf<AceDialog?>(null) }
    // prefs is fetched again on every recomposition, but remember reads it only once for
    // onboardDone and consent. Later preference changes must therefore be copied into those states
    // by hand, as goLocalOnly and finishOnboarding do.
    val prefs = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
    val onboardDone = remember { mutableStateOf(prefs.getBoolean("onboard_done", false)) }
    val consent = remember { mutableStateOf(prefs.getInt("net_consent", 0)) }
    // Only the network switch on the Other page raises this. While it is true, the consent dialog
    // below is shown.
    val consentSheet = remember { mutableStateOf(false) }
    // 公告：当天没有点过「今天不再提醒」时显示
    val announce = remember { AuthorCardAction(ctx, 4)() as MutableState<Any> }
    // pageState stores the tab's declaration index: 0 HOME, 1 TAGS, 2 SETTINGS.
    val tab = AceTab.entries[pageState.value]
    // Back from a sub-page whose navDepth is 2 lands on ABOUT. From any other depth it clears the
    // sub-page and shows the current tab again.
    val back = { subPage.value = if (AppPrefs.navDepth(subPage.value) == 2) SubPage.ABOUT else null }
    // BackHandler is enabled only while a sub-page is open. On a bare tab, system back falls
    // through to the activity.
    BackHandler(enabled = subPage.value != null, onBack = back)
    BoxWithConstraints(Modifier.fillMaxSize().background(c.bg)) {
        // The same maxWidth feeds both wide, which sets AboutScreen's isTablet from 840 dp upward,
        // and the WindowSizeClass provided to everything below.
        val wide = maxWidth >= 840.dp
        CompositionLocalProvider(LocalWindowSizeClass provides WindowSizeClass.of(maxWidth)) {
            // 首次启动先走引导；同意出境传 (1, 1)，拒绝或跳过传 (2, 0)
            if (!onboardDone.value) OnboardingFlow { _, xborder ->
                finishOnboarding(ctx, if (xborder) 1 else 2, if (xborder) 1 else 0, consent, onboardDone, ui, host)
            } else AceShell(tab = tab, onSelect = { pageState.value = it.ordinal; subPage.value = null }, isDark = dark) {
                // 参与统计：进壳时刷新一次，切到标签页时再刷新
                LaunchedEffect(Unit) { syncParticipated(ctx, ui as MutableState<Any?>) }
                // A new state wrapper is built on each recomposition. The running effect keeps the
                // one it started with until tab changes and restarts it.
                LaunchedEffect(tab) { tagsTabEffect(mutableStateOf(tab), ctx, ui as MutableState<Any?>) }
                // page is either an AceTab or a SubPage. listState is remembered inside each call,
                // so every page keeps its own scroll position while it stays composed.
                val pageContent: @Composable (Any) -> Unit = { page ->
                    val listState = rememberLazyListState()
                    when (page) {
                        AceTab.HOME -> {
                            // Both HomeCardAction overloads are remembered, so recomposition does
                            // not rebuild them. They are told apart only by parameter order.
                            val sync = remember { HomeCardAction(ctx, anyUi, AceApp.VERSION, host) }
                            val refresh = remember { HomeCardAction(ctx, AceApp.VERSION, anyUi, host) }
                            HomeScreen(state, { sync() }, { refresh() }, listState)
                        }
                        AceTab.TAGS -> TagsScreen(
                            state,
                            onToggle = { ClosedTagToggle(0, ctx, anyUi, AceApp.VERSION)(it) },
                            onOpenDisputed = { SetStateAction(dialog, 8)() },
                            onOpenRecommend = { SetStateAction(dialog, 9)() },
                            onMySubmissions = { MainActivityLambda12(ctx, host, dialog as MutableState<Any>, 0)() },
                            onParticipated = { MainActivityLambda12(ctx, host, dialog as MutableState<Any>, 1)() },
                            listState = listState,
                        )
                        AceTab.SETTINGS -> {
                            // toggle(id) builds a separate Boolean callback for each switch, so
                            // every switch reports its own id to SettingChange. For example, the
                            // max-quality switch sends id 4 with its new value. The trailing Unit
                            // gives the lambda the type (Boolean) -> Unit.
                            val toggle = { id: Int -> { v: Boolean -> SettingChange(ctx, AceApp.VERSION, anyUi, host, id.toByte())(v); Unit } }
                            SettingsScreen(
                                state,
                                onShowTags = toggle(1),
                                onHideDisputed = toggle(2),
                                onRecommendOnly = toggle(3),
                                onImmersiveBottom = toggle(0),
                                onMaxQuality = toggle(4),
                                themeMode = themeMode,
                                onOpenAppearance = { SetStateAction(subPage, 0)() },
                                onOpenOther = { SetStateAction(subPage, 28)() },
                                listState = listState,
                            )
                        }
                        SubPage.ABOUT -> AboutScreen(
                            state,
                            onCheckUpdate = UpdateCheckAction(ctx, host, 0),
                            onOpenAuthor = { SetStateAction(subPage, 27)() },
                            onOpenThanks = { SetStateAction(subPage, 26)() },
                            onOpenOther = { SetStateAction(subPage, 28)() },
                            onBack = back,
                            listState = listState,
                            isTablet = wide,
                        )
                        SubPage.THANKS -> ThanksScreen(
                            back,
                            // 点按打开主页，长按（或没有链接时）复制名字与链接
                            onOpenUrl = { _, url ->
                                runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                                    .onFailure { AceApp.toast(host, "打不开浏览器") }
                            },
                            onVisit = { p ->
                                (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    .setPrimaryClip(ClipData.newPlainText("ACE", listOfNotNull(p.name, p.url).joinToString(" ")))
                                AceApp.toast(host, "已复制：${p.name}")
                            },
                            listState = listState,
                        )
                        SubPage.AUTHOR -> AuthorScreen(back, listState)
                        // networkOn is true only when net_consent is 1. Turning the switch on only
                        // opens the consent sheet; turning it off applies local-only mode
                        // immediately.
                        SubPage.OTHER -> OtherScreen(
                            onHelp = { SetStateAction(dialog, 13)() },
                            onPrivacy = { SetStateAction(dialog, 15)() },
                            onReport = { dialog.value = AceDialog.Report },
                            onAbout = { SetStateAction(subPage, 12)() },
                            networkOn = consent.value == 1,
                            onNetworkChange = { on ->
                                if (on) consentSheet.value = true
                                else goLocalOnly(ctx, consent, ui, host)
                            },
                            onCopyDiagnostics = { ClipboardCopyAction(ctx, AceApp.VERSION, host)() },
                            onClearData = { SetStateAction(dialog, 24)() },
                            onBack = back,
                            listState = listState,
                        )
                        // The tag style change goes to SettingChange with id 5, next to the switch
                        // ids 0 to 4 used on the settings tab.
                        SubPage.APPEARANCE -> AppPrefs.AppearanceScreen(
                            state.tagStyle, themeMode, onThemeModeChange,
                            onTagStyle = { SettingChange(ctx, AceApp.VERSION, anyUi, host, 5)(it) },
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
            // These layers are drawn after the shell, so they stack above the pages in this order.
            // The dialog host is composed even during onboarding.
            AceDialogHost(dialog, ui, host, consent)
            // The snow prewarm and the announcement wait until onboarding is done. The overlay
            // shows only when announce holds exactly true, and dismissing it just sets the
            // remembered state to false.
            if (onboardDone.value) {
                AppPrefs.SnowPrewarm()
                AppPrefs.AnnouncementOverlay(announce.value == true, { announce.value = false }, { MainActivityLambda12(ctx, announce, host)() })
            }
            // Both consent buttons receive consent and consentSheet, the states this sheet and the
            // network switch depend on.
            AnimatedVisibility(consentSheet.value) {
                CrossBorderConsentDialog(
                    c,
                    onAgree = { MainActivityLambda56(ctx, consent, consentSheet, AceApp.VERSION, ui, host, 0)() },
                    onDisagree = { MainActivityLambda57(ctx, consent, consentSheet, host, 0)() },
                )
            }
            // Toasts are bottom-centred, above the navigation-bar inset plus another 96 dp.
            AceToasts(host, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 96.dp))
        }
    }
}

// 对话框宿主：dialog 为 null 时不显示；关闭即置 null
@Composable
private fun AceDialogHost(
    dialog: MutableState<AceDialog?>,
    ui: MutableState<AceUiState>,
    host: AceToastHost,
    consent: MutableState<Int>,
) {
    val ctx = LocalContext.current
    // closed is read from ui on every recomposition, so both tag sheets reflect a new ui state as
    // soon as it arrives.
    val closed = ui.value.closedTags
    @Suppress("UNCHECKED_CAST")
    val anyUi = ui as MutableState<Any>
    val close = { dialog.value = null }
    // Only one dialog shows at a time: setting dialog again replaces it, and each branch receives
    // close, which sets it back to null.
    when (val d = dialog.value) {
        null -> {}
        // The two tag sheets share the closed set. They differ only in the catalog list and the
        // ClosedTagToggle variant: 1 for TAGS, 2 for RECOMMEND_REASONS.
        AceDialog.DisputedTags -> AppPrefs.TagGroupSheet("不推荐", TagCatalog.TAGS, closed,
            { ClosedTagToggle(1, ctx, anyUi, AceApp.VERSION)(it) }, close)
        AceDialog.RecommendTags -> AppPrefs.TagGroupSheet("推荐", TagCatalog.RECOMMEND_REASONS, closed,
            { ClosedTagToggle(2, ctx, anyUi, AceApp.VERSION)(it) }, close)
        AceDialog.Help -> AppPrefs.InfoDialog("使用说明", """
                                1. 在 LSPosed 管理器里启用本模块，作用域勾选「红果免费短剧」。
                                2. 作用域改动后必须强制停止红果再打开（框架只在宿主进程启动时注入）。
                                3. 播放短剧时点分享按钮，面板前三项是「推荐」「不推荐」「反驳」：
                                   · 推荐 / 不推荐：从内置标签里多选（最多 5 个）后提交；
                                   · 反驳：先选要反驳的标签，再选理由。
                                4. 刷到有评价的剧时，左上角按功能分行展示彩色标签
                                   （推荐=绿、不推荐=红、反驳=紫），4 秒后淡出，点一下可刷新。
                                5. 设置里可控制：标签展示总开关、是否展示被反驳过的标签、是否仅展示推荐标签。
                                6. 本模块不屏蔽、不跳过、不修改宿主任何行为。
                            """.trimIndent(), null, close)
        AceDialog.Privacy -> AppPrefs.InfoDialog("隐私政策", """
                                一、收集什么
                                只收集三样：剧集 ID、你在内置标签列表里选中或反驳的标签编号、
                                本机计算的设备哈希 sha256(ANDROID_ID + 本机随机盐)
                                （服务端再做二次盐化，无法反推原文）。
                                不会上传任何自由文本：作者页的终端彩蛋只在本机运行；
                                举报页只收数字剧集 ID，且仅用于定位被举报的剧；
                                「反驳」的所谓理由也是从内置列表里选的编号，不是一段话。
                                不上报手机号、账号、通讯录、位置、相册。

                                二、发到哪里
                                提交内容发到本项目自建的共享评价库，服务器位于美国（境外），数据会出境。
                                安装包与版本更新通过热铁盒 CDN 分发。
                                除此之外不发给任何第三方。

                                三、留多久
                                提交与举报记录默认保留 180 天，滚动删除。
                                不记录 IP 地址；防刷仅使用本机随机生成的设备哈希。

                                四、你随时可以退出
                                设置 → 关于 → 其他 → 联网：把开关关掉即为纯本地模式，
                                模块 App 与红果里的标签浮层都不再发出任何网络请求；随时可以再打开。
                                本机数据可随时「清空本机数据」。

                                五、其他
                                标签全部来自内置枚举，不会被用来夹带个人信息。
                                本模块不读取、不修改宿主平台的账号、会员与支付信息。
                            """.trimIndent(), null, close)
        // ReportCallback receives the entered id and the selected kind code, not its label.
        AceDialog.Report -> ReportSheet(close) { id, kind -> ReportCallback(ctx, host, AceApp.VERSION, anyUi)(id, kind) }
        AceDialog.ClearConfirm -> AppPrefs.InfoDialog("清空本机数据？", "会清掉本机设置、统计与设备盐（共享库里的提交不受影响，但下次会被当作新设备）。", "清空",
            {
                AceDialogsLambda2(ctx, host, dialog as MutableState<Any?>, AceApp.VERSION, ui as MutableState<Any?>)()
                // consent is re-read afterwards so the network switch matches whatever the clear
                // left behind. A missing key reads as 0.
                consent.value = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE).getInt("net_consent", 0)
            }, close)
        is AceDialog.MySubmissions -> AppPrefs.SubmissionListDialog(d.items,
            { RevokeCallback(ctx, host, dialog, AceApp.VERSION, ui)(it.rid) }, close)
        is AceDialog.Participated -> AppPrefs.InfoDialog(
            "我参与过的剧（" + d.seriesIds.size + "）",
            if (d.seriesIds.isEmpty()) "还没有参与记录。播放短剧时点分享 →「共享标签」即可提交。"
            else d.seriesIds.mapIndexed { index, id -> "${index + 1}. 剧 $id" }.joinToString("\n"),
            null, close,
        )
    }
}

// 举报剧集：剧集 ID（6–24 位数字）与原因，校验不过时显示错误、不发送
@Composable
private fun ReportSheet(onDismiss: () -> Unit, submit: (String, String) -> Unit) {
    val c = LocalAceColors.current
    // The states are typed Any? for the handler classes that share them. The casts below assume
    // idState always holds a String and errorState a String or null.
    val idState = remember { mutableStateOf<Any?>("") }
    val errorState = remember { mutableStateOf<Any?>(null) }
    // The first REPORT_KINDS code is preselected, so a report always carries a kind even if no
    // pill is tapped.
    val kindState = remember { mutableStateOf<Any?>(AceDialogs.REPORT_KINDS.first().first) }
    AppPrefs.AceBottomSheet("举报剧集", onDismiss) {
        Text("举报会提交到共享评价库留痕。我们不会公开你的身份，但同一门类短时间内反复提交会被限流。", color = c.ink2, fontSize = 13.sp)
        Text("剧集 ID", color = c.ink, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 12.dp, bottom = 6.dp))
        BasicTextField(
            value = idState.value as String,
            onValueChange = DualStateHandler(idState, errorState, 0),
            textStyle = TextStyle(color = c.ink, fontSize = 15.sp),
            modifier = Modifier.fillMaxWidth().background(c.surface2).padding(12.dp).semantics { contentDescription = "剧集 ID" },
        )
        Text("举报原因", color = c.ink, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(top = 12.dp, bottom = 6.dp))
        // Each pill compares its code with kindState, so exactly one is highlighted. Tapping
        // stores the code.
        Row { for ((code, label) in AceDialogs.REPORT_KINDS) PillChip(label, kindState.value == code) { kindState.value = code } }
        (errorState.value as String?)?.let { Text(it, color = c.bad, fontSize = 13.sp) }
        Spacer(Modifier.height(12.dp))
        // The action receives submit, onDismiss and all three states, so it can validate, set the
        // error, or send and close.
        AppPrefs.SettingRow(null, "提交举报", onClick = AceDialogsLambda2(submit, onDismiss, idState, errorState, kindState)::invoke)
    }
}

// 关掉联网：直接切到纯本地模式（net_consent=2, xborder=0），交给模块并重载
private fun goLocalOnly(context: Context, consent: MutableState<Int>, ui: MutableState<AceUiState>, host: AceToastHost) {
    // apply() writes to disk asynchronously, but the in-memory preferences change at once, so the
    // read below already sees 2.
    context.getSharedPreferences("ace", Context.MODE_PRIVATE).edit().putInt("net_consent", 2).putInt("xborder", 0).apply()
    AppPrefs.sync(context)
    // consent is re-read rather than set directly, so the switch shows exactly what preferences
    // hold.
    consent.value = context.getSharedPreferences("ace", Context.MODE_PRIVATE).getInt("net_consent", 0)
    AceApp.reload(context, AceApp.VERSION, ui)
    AceApp.toast(host, "已切换为纯本地模式，不再发出任何请求")
}

/** 引导完成：记下同意结果（age18 随 consent），交给模块，重载并提示。 */
private fun finishOnboarding(
    context: Context, consent: Int, crossBorder: Int, consentState: MutableState<Int>,
    doneState: MutableState<Boolean>, ui: MutableState<AceUiState>, host: AceToastHost,
) {
    // The onboarding callback passes (1, 1) on agreement, which stores net_consent 1, xborder 1
    // and age18 1. Refusing or skipping passes (2, 0), which stores 2, 0 and 0.
    val age18 = if (consent == 1) 1 else 0
    Log.i("ACE_ONBOARD", "finishOnboarding consent=$consent xborder=$crossBorder age18=$age18")
    val p = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
    // onboard_done goes into the same edit as the consent values, so a restart skips onboarding
    // with the same choice in place.
    p.edit().putBoolean("onboard_done", true).putInt("net_consent", consent).putInt("xborder", crossBorder).putInt("age18", age18).apply()
    AppPrefs.sync(context)
    consentState.value = p.getInt("net_consent", 0)
    // This switches AceApp from OnboardingFlow to the shell on the next recomposition.
    doneState.value = true
    AceApp.reload(context, AceApp.VERSION, ui)
    AceApp.toast(host, if (consent == 1) "欢迎使用，已开启共享评价" else "已进入纯本地模式，不会发出任何请求")
}

/** 应用级动作：轻提示、回到主线程。 */
internal object AceApp {
    /**
     * A new main-looper Handler is created on each call. The action runs as a later message, even
     * when the caller is already on the main thread.
     */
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

    /**
     * Every key has a default, so missing or cleared preferences still yield a valid state: tags
     * shown, all options off, counters at 0, syncing false.
     */
    fun load(ctx: Context, version: String): AceUiState {
        val p = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
        val fw = FrameworkBridge
        // Without a bound service, no other FrameworkBridge field affects the result. For example,
        // when bound with hostInScope null or false, activation is STALE.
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

    /**
     * The post-increment gives every toast a distinct id, which AceToasts uses as its key. New
     * toasts are appended, so they appear at the bottom of the column.
     */
    fun toast(host: AceToastHost, msg: String) {
        host.visible.add(AceToast(host.nextId++, null, AceToastType.INFO, msg, 2500L, 0))
    }
}
