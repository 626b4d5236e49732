/*
 * Builds the plugin's dark, card-style native dialogs entirely in code, along with the view
 * factories and repaint helpers they share. showReport and showShareTags follow the same path:
 * bail out with a toast if no drama name is known, resolve an Activity, fill a card from the
 * title/sub/chip/option helpers, wrap it with dialog(), append the button row and call show().
 * Selections live in local collections captured by click listeners, and submissions go to
 * DramaDetector.agent, with outcomes reported through toast and NetLog. Each show body runs inside
 * runCatching, so a failure while building the dialog is logged instead of thrown.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

/**
 * ACE 原生弹窗。透明底上居中圆卡。
 */
@Suppress("FunctionName")
object AceDialogs {
    /**
     * Shared palette: INK for titles and selected labels, INK2 for unselected chip and option
     * text, INK3 for subtitles and option dot rings, CARD and LINE for card fill and borders;
     * AMBER is matched exactly in primary() to pick dark text.
     */
    val INK = Color.parseColor("#f5f5f5")
    val INK2 = Color.parseColor("#b4b4b4")
    val INK3 = Color.parseColor("#8a8a8a")
    val CARD = Color.parseColor("#141414")
    val LINE = Color.parseColor("#2a2a2a")
    val BLUE = Color.parseColor("#1565c0")
    val GREEN = Color.parseColor("#1b7f3b")
    val AMBER = Color.parseColor("#ffc107")
    val BLACK = Color.parseColor("#0a0a0a")

    /**
     * Pairs of (kind code passed to reportDrama, label shown in the option row); the first pair is
     * the kind preselected in showReport.
     */
    val REPORT_KINDS = listOf(
        "wrong_tag" to "标签不实", "spam" to "垃圾信息", "abuse" to "辱骂攻击", "other" to "其他",
    )

    /**
     * Any exception from creating or showing the toast is dropped, so callers never need their own
     * guard; every message gets the same prefix.
     */
    fun toast(context: Context, msg: String) {
        runCatching { Toast.makeText(context, "ACE：$msg", Toast.LENGTH_SHORT).show() }
    }

    /** 优先取 DisplayController 记下的当前剧 id；为空时回落到传入值。 */
    fun freshSeriesId(dramaName: String): String {
        // currentSeriesId wins whenever it is non-empty; a null or empty value returns dramaName
        // unchanged.
        val id = DisplayController.currentSeriesId
        return if (id.isNullOrEmpty()) dramaName else id
    }

    /** 当前短剧尚未识别时给出可见反馈：记一条日志并弹 toast。 */
    fun notIdentifiedYet(context: Context, who: String) {
        // Age is the uptime difference in whole seconds by integer division, e.g. 12500 ms ago
        // shows 12s; with no hit source the fixed fallback text is logged instead.
        val hit = DramaDetector.lastHitSource?.let {
            "最近命中=$it（${(SystemClock.uptimeMillis() - DramaDetector.lastHitAtMs) / 1000}s 前）"
        } ?: "本进程尚未认出任何剧"
        // Logging failures are ignored so the user-facing toast below still appears.
        runCatching { NetLog.sink.invoke("弹层 $who：当前剧未知（$hit）") }
        toast(context, "还没识别到当前短剧，稍后再试")
    }

    /** 能拿到 Activity 就直接用；否则退回 DisplayController 追到的前台 Activity。 */
    fun activityOf(context: Context): Activity? =
        (context as? Activity) ?: DisplayController.topActivity()

    /**
     * Only builds the dialog; callers must call show(). requestWindowFeature has to run before
     * setContentView, which is why it comes first.
     */
    fun dialog(activity: Activity, content: LinearLayout): Dialog =
        Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 透明底，只显示卡片本身
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 宽度取屏宽的 92%，高度随内容
            window?.setLayout(
                (activity.resources.displayMetrics.widthPixels * 0.92f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            window?.setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            // 用 ScrollView 包住卡片，内容过长时可滚动
            val wrapper = ScrollView(activity).apply {
                // Padding on the scroll wrapper leaves a transparent margin around the card inside
                // the window.
                setPadding(dp(activity, 14), dp(activity, 24), dp(activity, 14), dp(activity, 24))
                isFillViewport = true
                addView(content)
            }
            setContentView(wrapper)
        }

    /**
     * Vertical container that every dialog body is built into; the bottom padding is smaller
     * because the button row adds its own top padding.
     */
    fun card(activity: Activity): LinearLayout =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(activity, 18), dp(activity, 18), dp(activity, 18), dp(activity, 14))
            background = rounded(CARD, dp(activity, 24), LINE, dp(activity, 1))
        }

    fun title(activity: Activity, s: String): TextView =
        TextView(activity).apply {
            text = s; setTextColor(INK); textSize = 17f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, 0, 0, dp(activity, 4))
        }

    fun sub(activity: Activity, s: String): TextView =
        TextView(activity).apply {
            text = s; setTextColor(INK3); textSize = 12.5f
            setPadding(0, 0, 0, dp(activity, 8))
        }

    /** 主操作按钮：实心底色，琥珀底配黑字，其余配白字。 */
    fun primary(activity: Activity, label: String, bg: Int, onClick: () -> Unit): TextView =
        TextView(activity).apply {
            text = label; gravity = Gravity.CENTER
            // Only an exact AMBER background gets BLACK text; every other colour, BLUE and GREEN
            // included, gets white.
            setTextColor(if (bg == AMBER) BLACK else Color.WHITE); textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, dp(activity, 13), 0, dp(activity, 13))
            // A 999 dp radius is far larger than the button height, so GradientDrawable clamps it
            // and the ends come out fully rounded.
            background = rounded(bg, dp(activity, 999), null, 0)
            setOnClickListener { onClick() }
        }

    /** 次要按钮：透明底描边的「取消」。 */
    fun ghost(activity: Activity, onClick: () -> Unit): TextView =
        TextView(activity).apply {
            text = "取消"; gravity = Gravity.CENTER
            setTextColor(INK); textSize = 14f
            setPadding(0, dp(activity, 13), 0, dp(activity, 13))
            background = rounded(Color.TRANSPARENT, dp(activity, 999), LINE, dp(activity, 1))
            setOnClickListener { onClick() }
        }

    /**
     * Zero width with weight 1 on both sides splits the row in half; the 5 dp margins on each side
     * make a 10 dp gap between the buttons.
     */
    fun buttonRow(activity: Activity, left: TextView, right: TextView): LinearLayout =
        LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, dp(activity, 14), 0, 0)
            addView(left, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                .also { it.rightMargin = dp(activity, 5) })
            addView(right, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                .also { it.leftMargin = dp(activity, 5) })
        }

    /**
     * The initial look matches paintChip(view, false), so a chip that has never been tapped and
     * one that was deselected look identical.
     */
    fun chipView(activity: Activity, s: String): TextView =
        TextView(activity).apply {
            text = s; textSize = 13f; gravity = Gravity.CENTER
            setPadding(dp(activity, 6), dp(activity, 11), dp(activity, 6), dp(activity, 11))
            setTextColor(INK2)
            background = rounded(Color.TRANSPARENT, dp(activity, 999), LINE, dp(activity, 1))
        }

    /** 每行 3 个 chip；末行不足 3 个时用空白占位，保持等宽。 */
    fun chipGrid(activity: Activity, chips: ArrayList<TextView>): LinearLayout =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Example: 7 chips chunk into rows of 3, 3 and 1; the last row gets two weight-1
            // spacer Views, so the lone chip stays one third wide. An empty list produces no rows.
            for (rowChips in chips.chunked(3)) {
                val row = LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(0, dp(activity, 4), 0, 0)
                }
                for (chip in rowChips) {
                    row.addView(chip, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        .also { it.rightMargin = dp(activity, 6) })
                }
                for (i in rowChips.size until 3) {
                    row.addView(View(activity), LinearLayout.LayoutParams(0, 1, 1f))
                }
                addView(row)
            }
        }

    /**
     * Layout contract relied on by paintOption: child 0 is the dot, child 1 is the label, and the
     * row's tag holds the dot. The row sets its own layoutParams, so addView without params keeps
     * the 6 dp top margin.
     */
    fun optionRow(activity: Activity, text: String): LinearLayout =
        LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
            background = rounded(Color.TRANSPARENT, dp(activity, 14), LINE, dp(activity, 1))
            setPadding(dp(activity, 12), dp(activity, 12), dp(activity, 12), dp(activity, 12))
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = dp(activity, 6)
            layoutParams = lp
            val dot = View(activity).apply {
                background = rounded(Color.TRANSPARENT, dp(activity, 999), INK3, dp(activity, 2))
            }
            addView(dot, LinearLayout.LayoutParams(dp(activity, 20), dp(activity, 20)))
            addView(TextView(activity).apply {
                this.text = text; setTextColor(INK2); textSize = 13.5f
                setPadding(dp(activity, 12), 0, 0, 0)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            tag = dot
        }

    /**
     * Selected chips become solid white with black text; unselected ones go back to the outlined
     * look from chipView.
     */
    fun paintChip(view: TextView, selected: Boolean) {
        val context = view.context
        if (selected) {
            view.setTextColor(BLACK)
            view.background = rounded(Color.WHITE, dp(context, 999), null, 0)
            return
        }
        view.setTextColor(INK2)
        view.background = rounded(Color.TRANSPARENT, dp(context, 999), LINE, dp(context, 1))
    }

    /**
     * Uses as? casts, so a row without a View tag or a TextView at index 1 only has its background
     * repainted.
     */
    fun paintOption(context: Context, row: LinearLayout, selected: Boolean) {
        val dot = row.tag as? View
        val label = row.getChildAt(1) as? TextView
        if (selected) {
            row.background = rounded(Color.parseColor("#1f1f1f"), dp(context, 14), INK3, dp(context, 1))
            dot?.background = rounded(INK, dp(context, 999), null, 0)
            label?.setTextColor(INK)
        } else {
            row.background = rounded(Color.TRANSPARENT, dp(context, 14), LINE, dp(context, 1))
            dot?.background = rounded(Color.TRANSPARENT, dp(context, 999), INK3, dp(context, 2))
            label?.setTextColor(INK2)
        }
    }

    /**
     * All ChipClick listeners share the insertion-ordered chosen set. body.tag starts as an empty
     * list and is replaced by a fresh snapshot after each accepted click, so readers should take
     * the selection from body.tag.
     */
    fun buildNewTagPicker(activity: Activity, body: LinearLayout) {
        body.addView(sub(activity, "你认为正确的标签（最多 5 个）："))
        val chosen = LinkedHashSet<String>()
        val chips = ArrayList<TextView>()
        for (tag in TagCatalog.TAGS) {
            val chip = chipView(activity, tag)
            chip.setOnClickListener(ChipClick(chosen, tag, activity, chip, body))
            chips.add(chip)
        }
        body.addView(chipGrid(activity, chips))
        body.tag = emptyList<String>()
    }

    /**
     * No row starts selected. A click repaints every row so that only the clicked index is
     * selected, then passes that index to onPick.
     */
    fun buildReasons(activity: Activity, body: LinearLayout, onPick: (Int) -> Unit) {
        val reasons = TagCatalog.DISPUTE_REASONS
        body.addView(sub(activity, "请选择理由（内置 ${reasons.size} 选 1）："))
        val rows = mutableListOf<View>()
        reasons.forEachIndexed { i, r ->
            val row = optionRow(activity, r)
            row.setOnClickListener {
                rows.forEachIndexed { idx, v -> paintOption(activity, v as LinearLayout, idx == i) }
                onPick(i)
            }
            rows.add(row)
            body.addView(row)
        }
    }

    /**
     * Converts dp to px and truncates toward zero, e.g. at density 2.75, 14 dp becomes 38.5 and
     * then 38 px.
     */
    fun dp(context: Context, v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * A border is drawn only when stroke is non-null and strokeW > 0, so passing (null, 0) gives a
     * plain filled shape.
     */
    fun rounded(fill: Int, radius: Int, stroke: Int?, strokeW: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(fill)
            cornerRadius = radius.toFloat()
            if (stroke != null && strokeW > 0) setStroke(strokeW, stroke)
        }

    fun showReport(context: Context, dramaName: String?, anyId: String?) {
        runCatching {
        if (dramaName.isNullOrEmpty()) {
            notIdentifiedYet(context, "showReport")
            return
        }
        // Holds the selected kind code: written by the option-row listeners, read by doSubmit, and
        // starting at the first REPORT_KINDS code.
        val pickedKind = arrayOf(REPORT_KINDS.first().first)
        val activity = activityOf(context) ?: return
        // A tag name that TagCatalog cannot resolve leaves resolvedId null; the subtitle then
        // omits the tag and reportDrama gets tagId = null.
        val resolvedId = anyId?.let { TagCatalog.anyIdOf(it) }   // 标签名换成标签 id，可能为空
        // Stays null until dialog() returns; the cancel and submit lambdas read it only when
        // clicked, by which point it is set.
        var dlg: Dialog? = null
        val body = card(activity)
        body.addView(title(activity, "举报违规内容"))
        body.addView(sub(
            activity,
            "剧集 $dramaName" + (if (resolvedId != null) " · 标签「$anyId」" else "")
        ))
        body.addView(sub(activity, "举报会提交到共享评价库留痕，我们不会公开你的身份。"))
        // 提交逻辑单独成块避免嵌套函数引用顺序问题
        val doSubmit: () -> Unit = {
            try {
                DramaDetector.agent.reportDrama(kind = pickedKind[0], dramaName = dramaName, tagId = resolvedId)
                // The dismissal is routed through Plugin.runOnUi, and the success toast follows
                // it. Any throw from reportDrama skips both and takes the catch path.
                Plugin.runOnUi { dlg?.dismiss() }
                toast(activity, "举报已提交（$dramaName）")
            } catch (t: Throwable) {
                try {
                    NetLog.sink.invoke("showReport 提交失败: $t")
                    toast(activity, "举报提交失败（用 ADB 看 NetLog）")
                } catch (_: Throwable) {
                }
            }
        }
        val optionRows = mutableListOf<View>()
        val cancel = ghost(activity) { dlg?.dismiss() }
        val submit = primary(activity, "提交", BLUE) { doSubmit() }
        val row = buttonRow(activity, cancel, submit)
        // Each row is painted when created, with index 0 selected to match the default in
        // pickedKind. Later taps update pickedKind and repaint every row.
        REPORT_KINDS.forEachIndexed { idx, (code, label) ->
            val row1 = optionRow(activity, label)
            paintOption(activity, row1, idx == 0)   // 默认首项
            row1.setOnClickListener {
                runCatching {
                    pickedKind[0] = code
                    optionRows.forEachIndexed { i, v -> paintOption(activity, v as LinearLayout, i == idx) }
                }
            }
            optionRows.add(row1)
            body.addView(row1)
        }
        // The button row is added after the card is wrapped; since body is the same view inside
        // the ScrollView, it still appears below the options.
        dlg = dialog(activity, body)
        body.addView(row)
        dlg.show()
        }.onFailure {
            runCatching { NetLog.sink.invoke("showReport 失败: $it") }
        }
    }

    fun showShareTags(context: Context, dramaName: String?) {
        runCatching {
        if (dramaName.isNullOrEmpty()) {
            notIdentifiedYet(context, "showShareTags")
            return
        }
        val activity = activityOf(context) ?: return
        val chosen = mutableSetOf<String>()
        var dlg: Dialog? = null
        val body = card(activity)
        body.addView(title(activity, "这部剧有什么问题？"))
        body.addView(sub(activity, "选好后提交，其他人刷到时也会看到（可多选，最多 5 个）"))
        // Live counter kept in step by the ChipToggle listeners.
        val countView = sub(activity, "已选 0 项")
        val chips = ArrayList<TextView>()
        TagCatalog.TAGS.forEach { tag ->
            val chip = chipView(activity, tag)
            chip.setOnClickListener(ChipToggle(chosen, tag, activity, chip, countView))
            chips.add(chip)
        }
        body.addView(chipGrid(activity, chips))
        body.addView(countView)
        dlg = dialog(activity, body)
        body.addView(buttonRow(activity,
            ghost(activity) { dlg?.dismiss() },
            primary(activity, "提交", BLUE) {
                try {
                    val ok = DramaDetector.agent.submitShareTags(
                        dramaName,
                        customTagIds = chosen.toList().ifEmpty { null },
                        comment = null,
                    )
                    Plugin.runOnUi { dlg?.dismiss() }
                    // A false return still dismisses the dialog but shows the failure toast; a
                    // throw skips the dismissal and only logs and toasts.
                    toast(activity, if (ok) "标签已上传（$dramaName）" else "上传失败（用 ADB 看 NetLog）")
                } catch (t: Throwable) {
                    try {
                        NetLog.sink.invoke("showShareTags 提交失败: $t")
                        toast(activity, "上传失败（用 ADB 看 NetLog）")
                    } catch (_: Throwable) {
                    }
                }
            },
        ))
        dlg.show()
        }.onFailure {
            runCatching { NetLog.sink.invoke("showShareTags 失败: $it") }
        }
    }

    /**
     * Toggles one tag in the shared set with a cap of 5. At the cap a new tag is refused with a
     * toast, and the early return leaves layout.tag unchanged.
     */
    private class ChipClick(
        private val set: MutableSet<String>, private val tag: String,
        private val activity: Activity, private val chip: TextView, private val layout: LinearLayout,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (set.contains(tag)) {
                set.remove(tag); paintChip(chip, false)
            } else if (set.size >= 5) {
                toast(activity, "最多 5 个"); return
            } else {
                set.add(tag); paintChip(chip, true)
            }
            // 已选标签挂在容器的 tag 上，供外层读取
            layout.tag = set.toList()
        }
    }

    /**
     * Same toggle-and-cap rules as ChipClick, but it refreshes the count label instead. Example:
     * with 5 selected, tapping a selected chip shows "已选 4 项", while tapping an unselected one
     * only shows the toast.
     */
    private class ChipToggle(
        private val set: MutableSet<String>, private val tag: String,
        private val activity: Activity, private val chip: TextView, private val countLabel: TextView,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (set.contains(tag)) {
                set.remove(tag); paintChip(chip, false)
            } else if (set.size >= 5) {
                toast(activity, "最多 5 个"); return
            } else {
                set.add(tag); paintChip(chip, true)
            }
            countLabel.text = "已选 ${set.size} 项"
        }
    }

}
