// Box 布局展开时直接调用 foundation / ui 里 @PublishedApi 的内部成员
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.vallenix.hongguo.AceDialogsClearAction
import com.vallenix.hongguo.TagCatalog

/**
 * MainActivity 里两个可组合 lambda 的类化形式。
 * kind=0 → 以 PaddingValues 为参数的内容：Box(Modifier.padding(...)) 内按 dialogState 显示当前对话框。
 *   捕获 context / host / subject / dialogState / uiState。
 * kind=1 → BoxWithConstraints 内容：maxWidth ≥ 840dp 时用 WideFlow，否则用 PhoneFlow。
 *   字段复用：context 为另一个状态，host 为 Function2 回调，subject 为整数状态，
 *   dialogState 为整数状态，uiState 为布尔状态。
 */
class MainActivityContentLambda private constructor(
    private val kind: Byte,
    private val context: Any?,
    private val host: Any?,
    private val dialogState: MutableState<*>,
    private val uiState: MutableState<*>,
    private val subject: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 0 content. Note the slot order: dialogState goes into the fourth constructor
     * slot and subject into the last, so invoke reads subject from the subject field, not from a
     * positional argument.
     */
    constructor(
        context: Context,
        host: AceToastHost,
        dialogState: MutableState<*>,
        subject: String,
        uiState: MutableState<*>
    ) : this(0, context, host, dialogState, uiState, subject)

    /**
     * Builds the kind 1 content by reusing the slots. actionState is stored as context, onDone as
     * host, pageState as dialogState, flagState as uiState and countState as subject. Code that
     * reads these fields must use that mapping.
     */
    constructor(
        pageState: MutableState<*>,
        flagState: MutableState<*>,
        actionState: MutableState<*>,
        onDone: Function2<*, *, *>,
        countState: MutableState<*>
    ) : this(1, actionState, onDone, pageState, flagState, countState)

    /**
     * Compose calls this as the content lambda. p1 is the content argument, either the
     * PaddingValues or the BoxWithConstraintsScope. p2 is the Composer and p3 is the changed-bit
     * mask. The result is always Unit, unless the dialog branch throws. Kind 0 takes the first
     * branch and any other kind takes the second, so the constructor that was used decides which
     * casts below can succeed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // These casts hold only because the kind 0 constructor is the only one that stores
                // a Context, an AceToastHost and a String in these slots.
                val context = this.context as Context
                val host = this.host as AceToastHost
                val subject = this.subject as String
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // The mask 6 covers the bits for the padding argument. When the caller left them
                // at 0, composer.changed(padding) fills them in with 4 if the padding differs from
                // the stored one, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // The masked value equals 18 only when the padding was reported unchanged and the
                // low force bit is clear. That is the only case that lets shouldExecute skip the
                // body; otherwise the body always runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Box(Modifier.padding(padding), Alignment.TopStart) 的布局节点
                    val modifier = Modifier.padding(padding)
                    // TopStart alignment with propagateMinConstraints false, so children keep
                    // their own minimum size inside the padded Box.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    // startReusableNode is paired with the endNode after the dialog switch, so
                    // every branch that returns normally must leave the node open until then.
                    composer.startReusableNode()
                    // On first composition a fresh ComposeUiNode is created; on recomposition the
                    // existing node is reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, composition locals, key
                    // hash, the deactivation assertion, then the materialized modifier. The
                    // modifier is applied after the node has its locals and hash.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // dialogState holds the AceDialog to show, or null. The when below picks
                    // exactly one replace group per pass, so switching dialogs discards the old
                    // group's slots.
                    val dialog = dialogState.value as AceDialog?
                    when {
                        dialog == null -> {
                            // An empty group is still opened and closed, which keeps the slot
                            // table shape the same whether or not a dialog is shown.
                            composer.startReplaceGroup(-2132354087)
                            composer.endReplaceGroup()
                        }
                        dialog == AceDialog.DisputedTags -> {
                            composer.startReplaceGroup(-2132350699)
                            val tags = TagCatalog.TAGS
                            val closedTags = (uiState.value as AceUiState).closedTags
                            // The context changedInstance check and the rememberedValue calls each
                            // read the next slot in order. The sequence onSelect then onDismiss
                            // must stay fixed, or cached lambdas would be read from the wrong
                            // slots.
                            val contextChanged = composer.changedInstance(context)
                            var onSelect = composer.rememberedValue()
                            // onSelect is rebuilt when the Context instance changes or the slot is
                            // still empty. Otherwise the cached instance is passed again, so
                            // TagGroupSheet sees a stable callback.
                            if (contextChanged || onSelect == Composer.Empty) {
                                onSelect = MainActivityTagAction(1, context, uiState, subject)
                                composer.updateRememberedValue(onSelect)
                            }
                            var onDismiss = composer.rememberedValue()
                            // onDismiss captures only dialogState and checks nothing for changes,
                            // so it is created once per group and reused for the life of this
                            // dialog.
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 18)
                                composer.updateRememberedValue(onDismiss)
                            }
                            // TagGroupSheet receives the full TagCatalog.TAGS list plus the
                            // closedTags read from the current AceUiState. Reading uiState.value
                            // here ties recomposition of this branch to changes in that state.
                            AppPrefs.TagGroupSheet("不推荐", tags, closedTags, onSelect as Function1<String, Unit>, onDismiss as Function0<Unit>, composer, 196662)
                            composer.endReplaceGroup()
                        }
                        // Same structure as the branch above, but it lists
                        // TagCatalog.RECOMMEND_REASONS, builds MainActivityTagAction with kind 2,
                        // and uses the dismiss code 19 instead of 18.
                        dialog == AceDialog.RecommendTags -> {
                            composer.startReplaceGroup(-2132336191)
                            val reasons = TagCatalog.RECOMMEND_REASONS
                            val closedTags = (uiState.value as AceUiState).closedTags
                            val contextChanged = composer.changedInstance(context)
                            var onSelect = composer.rememberedValue()
                            if (contextChanged || onSelect == Composer.Empty) {
                                onSelect = MainActivityTagAction(2, context, uiState, subject)
                                composer.updateRememberedValue(onSelect)
                            }
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 19)
                                composer.updateRememberedValue(onDismiss)
                            }
                            AppPrefs.TagGroupSheet("推荐", reasons, closedTags, onSelect as Function1<String, Unit>, onDismiss as Function0<Unit>, composer, 196662)
                            composer.endReplaceGroup()
                        }
                        dialog == AceDialog.Help -> {
                            composer.startReplaceGroup(-2132321466)
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 20)
                                composer.updateRememberedValue(onDismiss)
                            }
                            // A static text dialog. The null third argument means no confirm label
                            // is passed, and dismissing runs the remembered action on dialogState.
                            AppPrefs.InfoDialog("\u4f7f\u7528\u8bf4\u660e", """
                                1. 在 LSPosed 管理器里启用本模块，作用域勾选「红果免费短剧」。
                                2. 作用域改动后必须强制停止红果再打开（框架只在宿主进程启动时注入）。
                                3. 播放短剧时点分享按钮，面板前三项是「推荐」「不推荐」「反驳」：
                                   · 推荐 / 不推荐：从内置标签里多选（最多 5 个）后提交；
                                   · 反驳：先选要反驳的标签，再选理由。
                                4. 刷到有评价的剧时，左上角按功能分行展示彩色标签
                                   （推荐=绿、不推荐=红、反驳=紫），4 秒后淡出，点一下可刷新。
                                5. 设置里可控制：标签展示总开关、是否展示被反驳过的标签、是否仅展示推荐标签。
                                6. 本模块不屏蔽、不跳过、不修改宿主任何行为。
                            """.trimIndent(), null, onDismiss as Function0<Unit>, composer, 3078, 4)
                            composer.endReplaceGroup()
                        }
                        dialog == AceDialog.Privacy -> {
                            composer.startReplaceGroup(-2132302117)
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 21)
                                composer.updateRememberedValue(onDismiss)
                            }
                            // Another static info dialog. Like the help dialog, it has no confirm
                            // label and only a remembered dismiss action.
                            AppPrefs.InfoDialog("隐私政策", """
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
                            """.trimIndent(), null, onDismiss as Function0<Unit>, composer, 3078, 4)
                            composer.endReplaceGroup()
                        }
                        dialog == AceDialog.Report -> {
                            composer.startReplaceGroup(-2132269068)
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 22)
                                composer.updateRememberedValue(onDismiss)
                            }
                            // Using or instead of || makes both changedInstance calls run every
                            // time. Each one reads and updates its own slot, so short-circuiting
                            // would shift every later slot.
                            val instancesChanged = composer.changedInstance(context) or composer.changedInstance(host)
                            // onSubmit is read after onDismiss, so its slot comes second in this
                            // group. It is rebuilt whenever the Context or the toast host instance
                            // changes.
                            var onSubmit = composer.rememberedValue()
                            if (instancesChanged || onSubmit == Composer.Empty) {
                                onSubmit = MainActivityReportAction(context, host, subject, uiState)
                                composer.updateRememberedValue(onSubmit)
                            }
                            // ReportSheet receives the dismiss action and a two-argument submit
                            // callback typed as Int and String.
                            ReportSheet(onDismiss as Function0<Unit>, onSubmit as Function2<Int, String, Unit>, composer, 438)
                            composer.endReplaceGroup()
                        }
                        dialog == AceDialog.ClearConfirm -> {
                            composer.startReplaceGroup(-2132255390)
                            val instancesChanged = composer.changedInstance(context) or composer.changedInstance(host)
                            var onConfirm = composer.rememberedValue()
                            if (instancesChanged || onConfirm == Composer.Empty) {
                                // In the clear-confirm dialog, the action handed over is the
                                // confirm action with the label "清空". No separate dismiss lambda
                                // is remembered in this branch.
                                onConfirm = AceDialogsClearAction(context, host, dialogState, subject, uiState)
                                composer.updateRememberedValue(onConfirm)
                            }
                            AppPrefs.InfoDialog("清空本机数据？", "会清掉本机设置、统计与设备盐（共享库里的提交不受影响，但下次会被当作新设备）。", "清空", onConfirm as Function0<Unit>, composer, 438, 0)
                            composer.endReplaceGroup()
                        }
                        // MySubmissions and Participated carry data, so they are matched with is.
                        // The smart cast then gives access to dialog.items and dialog.seriesIds.
                        dialog is AceDialog.MySubmissions -> {
                            composer.startReplaceGroup(-2132244529)
                            val items = dialog.items
                            val instancesChanged = composer.changedInstance(context) or composer.changedInstance(host)
                            var onSelect = composer.rememberedValue()
                            if (instancesChanged || onSelect == Composer.Empty) {
                                // The submission selector captures context, host, dialogState,
                                // subject and uiState. It is rebuilt only when the Context or the
                                // host instance changes, even though it also closes over the two
                                // states.
                                onSelect = MainActivitySubmissionAction(context, host, dialogState, subject, uiState)
                                composer.updateRememberedValue(onSelect)
                            }
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 16)
                                composer.updateRememberedValue(onDismiss)
                            }
                            AppPrefs.SubmissionListDialog(items, onSelect as Function1<SubmissionRecord, Unit>, onDismiss as Function0<Unit>, composer, 384)
                            composer.endReplaceGroup()
                        }
                        dialog is AceDialog.Participated -> {
                            composer.startReplaceGroup(-2132229553)
                            val seriesIds = dialog.seriesIds
                            // The count in the title is the list size. For example, three ids give
                            // "我参与过的剧（3）", and an empty list gives "我参与过的剧（0）".
                            val title = "我参与过的剧（" + seriesIds.size + "）"
                            val text = if (seriesIds.isEmpty()) {
                                "还没有参与记录。播放短剧时点分享 →「共享标签」即可提交。"
                            } else {
                                // Numbering starts at 1 and lines are joined with newlines. For
                                // example, ids 7 and 9 produce "1. 剧 7" and "2. 剧 9" on separate
                                // lines.
                                seriesIds.mapIndexed { index, id -> "${index + 1}. 剧 $id" }.joinToString("\n")
                            }
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss == Composer.Empty) {
                                onDismiss = MainActivityDialogAction(dialogState, 17)
                                composer.updateRememberedValue(onDismiss)
                            }
                            // Same info dialog shape as the help dialog, with no confirm label,
                            // but the title and text are computed from the data carried by the
                            // dialog value.
                            AppPrefs.InfoDialog(title, text, null, onDismiss as Function0<Unit>, composer, 3456, 0)
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Any AceDialog value not matched above ends up here. The group is
                            // opened and closed before NoWhenBranchMatchedException is thrown, so
                            // the composer's group nesting stays balanced.
                            composer.startReplaceGroup(-2132351090)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // Closes the Box node opened by startReusableNode. It is reached by every
                    // branch except the throwing one.
                    composer.endNode()
                } else {
                    // When shouldExecute declines, the whole Box subtree keeps its previous slots
                    // and nodes untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reads the fields under their kind 1 meanings. This is safe only for objects
                // built by the second constructor.
                val actionState = context as MutableState<*>
                val onDone = host as Function2<*, *, *>
                // countState is only read here, so it is cast to the read-only State.
                val countState = subject as State<*>
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Same changed-bit handling as the first branch, but applied to the
                // BoxWithConstraintsScope, whose maxWidth drives the layout choice below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The comparison includes the boundary. For example, a maxWidth of 840.dp or
                    // 900.dp picks WideFlow, and 600.dp picks PhoneFlow.
                    if (scope.maxWidth >= 840.dp) {
                        // The two layouts use different replace group keys, so crossing the width
                        // threshold drops one subtree's slots instead of reusing them for the
                        // other.
                        composer.startReplaceGroup(594732081)
                        // Reading the three state values during composition subscribes this lambda
                        // to them, so a change to any of them recomposes it. The page and count
                        // values are read as Number and converted to Int.
                        val page = (dialogState.value as Number).toInt()
                        val count = (countState.value as Number).toInt()
                        val flag = uiState.value as Boolean
                        // composer.changed(dialogState) is called once per remembered lambda
                        // because each call compares against its own slot. Merging them would
                        // change the slot layout.
                        val pageChanged = composer.changed(dialogState)
                        var onPageSet = composer.rememberedValue()
                        if (pageChanged || onPageSet == Composer.Empty) {
                            // The numeric argument is what tells these action objects apart. The
                            // wide layout uses the codes 15 and 16 for the setters and 9 and 10
                            // for the state actions, and the same classes with other codes are
                            // reused in the phone layout.
                            onPageSet = AuthorCardStateSetter(dialogState, 15)
                            composer.updateRememberedValue(onPageSet)
                        }
                        val pageChanged2 = composer.changed(dialogState)
                        var onPageStep = composer.rememberedValue()
                        if (pageChanged2 || onPageStep == Composer.Empty) {
                            onPageStep = MainActivityStateAction(dialogState, 9)
                            composer.updateRememberedValue(onPageStep)
                        }
                        val flagChanged = composer.changed(uiState)
                        var onFlagSet = composer.rememberedValue()
                        if (flagChanged || onFlagSet == Composer.Empty) {
                            onFlagSet = AuthorCardStateSetter(uiState, 16)
                            composer.updateRememberedValue(onFlagSet)
                        }
                        val actionChanged = composer.changed(actionState)
                        var onAction = composer.rememberedValue()
                        if (actionChanged || onAction == Composer.Empty) {
                            onAction = MainActivityStateAction(actionState, 10)
                            composer.updateRememberedValue(onAction)
                        }
                        val doneChanged = composer.changed(onDone)
                        var onFinish = composer.rememberedValue()
                        if (doneChanged || onFinish == Composer.Empty) {
                            // The finish action wraps onDone and is rebuilt only when the onDone
                            // instance itself changes.
                            onFinish = OnboardingFlowAction(onDone, 3)
                            composer.updateRememberedValue(onFinish)
                        }
                        // WideFlow takes five callbacks. Unlike PhoneFlow, it has no leading page
                        // action without arguments.
                        WideFlow(page, count, flag, onPageSet as Function1<Int, Unit>, onPageStep as Function0<Unit>, onFlagSet as Function1<Boolean, Unit>, onAction as Function0<Unit>, onFinish as Function0<Unit>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // The phone layout remembers one more page callback than the wide one, so
                        // its slot sequence is six lambdas long and must keep this order.
                        composer.startReplaceGroup(595247580)
                        val page = (dialogState.value as Number).toInt()
                        val count = (countState.value as Number).toInt()
                        val flag = uiState.value as Boolean
                        val pageChanged = composer.changed(dialogState)
                        var onPageAction = composer.rememberedValue()
                        if (pageChanged || onPageAction == Composer.Empty) {
                            // The phone layout uses the codes 6, 13, 7, 14 and 8, and 0 for the
                            // finish action. None of them overlap the wide layout's codes, so each
                            // layout's callbacks are separate instances.
                            onPageAction = MainActivityStateAction(dialogState, 6)
                            composer.updateRememberedValue(onPageAction)
                        }
                        val pageChanged2 = composer.changed(dialogState)
                        var onPageSet = composer.rememberedValue()
                        if (pageChanged2 || onPageSet == Composer.Empty) {
                            onPageSet = AuthorCardStateSetter(dialogState, 13)
                            composer.updateRememberedValue(onPageSet)
                        }
                        val pageChanged3 = composer.changed(dialogState)
                        var onPageStep = composer.rememberedValue()
                        if (pageChanged3 || onPageStep == Composer.Empty) {
                            onPageStep = MainActivityStateAction(dialogState, 7)
                            composer.updateRememberedValue(onPageStep)
                        }
                        val flagChanged = composer.changed(uiState)
                        var onFlagSet = composer.rememberedValue()
                        if (flagChanged || onFlagSet == Composer.Empty) {
                            onFlagSet = AuthorCardStateSetter(uiState, 14)
                            composer.updateRememberedValue(onFlagSet)
                        }
                        val actionChanged = composer.changed(actionState)
                        var onAction = composer.rememberedValue()
                        if (actionChanged || onAction == Composer.Empty) {
                            onAction = MainActivityStateAction(actionState, 8)
                            composer.updateRememberedValue(onAction)
                        }
                        val doneChanged = composer.changed(onDone)
                        var onFinish = composer.rememberedValue()
                        if (doneChanged || onFinish == Composer.Empty) {
                            onFinish = OnboardingFlowAction(onDone, 0)
                            composer.updateRememberedValue(onFinish)
                        }
                        // PhoneFlow receives the same page, count and flag values as WideFlow,
                        // plus the extra page action placed before the page setter.
                        PhoneFlow(page, count, flag, onPageAction as Function0<Unit>, onPageSet as Function1<Int, Unit>, onPageStep as Function0<Unit>, onFlagSet as Function1<Boolean, Unit>, onAction as Function0<Unit>, onFinish as Function0<Unit>, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Skipping leaves the previously composed flow in place, whichever layout it
                    // was.
                    composer.skipToGroupEnd()
                }
                // The content lambda produces no value; it returns Unit, as the Function3 contract
                // requires.
                return Unit
            }
        }
    }
}
