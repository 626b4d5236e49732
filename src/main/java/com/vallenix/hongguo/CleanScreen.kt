/*
 * Adds a clean-screen mode to the host's series player activity. When the player's toggle button
 * reads 恢复, a fixed set of controls fades out and the status bar is hidden; when it reads 清屏
 * again, they fade back in. install hooks onCreate and, on the main thread, stores the activity
 * and decor view in shared fields. It also registers a once-per-decor preDraw listener that
 * advances every entry in fadeMap each frame, and starts a 400 ms heartbeat. A touch listener on
 * the button, a text watcher on it and the heartbeat all flip clean, then call setStatusBarHidden
 * and hideItems or showItems, which only queue fades that the preDraw listener applies.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

/**
 * The fields are shared state with no synchronization; every shown access runs on the main looper
 * through main.post, view listeners or the preDraw callback.
 */
object CleanScreen {
    /** 清屏时隐藏的控件 id（选集/清晰度/倍速/右侧栏/顶部等） */
    @JvmField val HIDE_IDS = intArrayOf(
        0x7f112c4b, 0x7f1107ff, 0x7f112bb9, 0x7f11313f, 0x7f112f12,
        0x7f113441, 0x7f1119a8, 0x7f112fca, 0x7f112e9d, 0x7f112f3a,
        0x7f111344,
    )
    @JvmField val main = Handler(Looper.getMainLooper())
    /**
     * Replaced on each hooked onCreate and never cleared; heartbeat checks isFinishing and
     * isDestroyed before using it.
     */
    @JvmField var activity: Activity? = null
    @JvmField var decorView: ViewGroup? = null
    /**
     * True while clean mode is on; the touch listener, text watcher and heartbeat all read and
     * flip it.
     */
    @JvmField var clean = false
    /** 是否已给清屏按钮挂上文字监听 */
    @JvmField var watcherAttached = false
    /**
     * Rebuilt from scratch by refreshTargets, holding every view in the decor tree whose id is in
     * HIDE_IDS.
     */
    @JvmField val hideTargets = ArrayList<View>(24)
    /** 淡入淡出时长，由 preDraw 每帧推进 */
    private const val FADE_MS = 220L
    /**
     * start is an uptimeMillis timestamp, out picks the direction, and from is the alpha the fade
     * starts at. A fade-out from 0.8 that is 110 ms old has t = 0.5 and alpha 0.4.
     */
    data class Fade(val start: Long, val out: Boolean, val from: Float)
    /**
     * Keyed by view, so a view has at most one fade at a time; fadeOut skips views already
     * present, while showItems overwrites them.
     */
    @JvmField val fadeMap = HashMap<View, Fade>()
    /**
     * Ids of views whose fade-out finished. While clean, the preDraw listener sets matching views
     * straight back to GONE without fading them again. showItems and each new activity clear it.
     */
    @JvmField val hiddenIds = HashSet<Int>()
    /**
     * Throttle timestamps: status-bar re-hiding runs at most every 150 ms and the diagnostic log
     * at most once per second.
     */
    @JvmField var flagLogAt = 0L
    @JvmField var diagLogAt = 0L

    /** 累计接管的清屏按钮数 */
    @JvmField var takenCount = 0

    fun install(module: AceModule, cl: ClassLoader) {
        // If the host class or its onCreate(Bundle) cannot be found, the code logs the failure and
        // returns without installing anything.
        val host = HostRef.cls("com.dragon.read.component.shortvideo.impl.ShortSeriesActivity")
        if (host == null) {
            runCatching { NetLog.sink("清屏：找不到 ShortSeriesActivity，功能不可用（不影响其它功能）") }
            return
        }
        val onCreate = runCatching { host.getDeclaredMethod("onCreate", Bundle::class.java) }
            .getOrNull()
        if (onCreate == null) {
            runCatching { NetLog.sink("清屏：找不到 onCreate，功能不可用（不影响其它功能）") }
            return
        }
        module.hookSafe(onCreate, "clean.screen") { p ->
            p.proceed()
            // The callback calls p.proceed() first; a this-object that is not an Activity gets no
            // setup.
            val act = p.thisObject as? Activity ?: return@hookSafe null
            // Posting defers setup until after onCreate has returned. It also resets clean, the
            // text-watcher flag and all fade state for the new activity.
            main.post {
                activity = act; clean = false; watcherAttached = false
                fadeMap.clear(); hiddenIds.clear()
                // If the decor view is not a ViewGroup, all setup is skipped and decorView keeps
                // its earlier value.
                val dv = act.window?.decorView as? ViewGroup
                if (dv != null) {
                    decorView = dv
                    // On a fresh tree, any target that is not fully visible and opaque starts
                    // fading in from alpha 0.
                    showItems(dv)
                    refreshTargets(dv)
                    // 只挂一次 preDraw：每帧推进淡入淡出，清屏态下持续压住状态栏与目标控件
                    if (dv.getTag(0x0ac30050) != true) {
                        dv.setTag(0x0ac30050, true)
                        dv.viewTreeObserver.addOnPreDrawListener {
                            val now = SystemClock.uptimeMillis()
                            val it = fadeMap.iterator()
                            while (it.hasNext()) {
                                val e = it.next(); val v = e.key; val fd = e.value
                                // Progress is clamped to 0..1. With start 1000 and now 1110: 110 /
                                // 220 = 0.5.
                                val t = ((now - fd.start).toFloat() / FADE_MS).coerceIn(0f, 1f)
                                if (fd.out) {
                                    v.alpha = (1f - t) * fd.from
                                    // Alpha is reset to 1 once the view is GONE, so a later plain
                                    // switch to VISIBLE shows it fully opaque.
                                    if (t >= 1f) { v.alpha = 1f; v.visibility = View.GONE
                                        if (v.id != 0) hiddenIds += v.id; it.remove() }
                                } else {
                                    // Visibility is forced on every frame of a fade-in, which
                                    // overrides the host hiding the view during the fade.
                                    v.visibility = View.VISIBLE
                                    v.alpha = fd.from + (1f - fd.from) * t
                                    if (t >= 1f) { v.alpha = 1f; it.remove() }
                                }
                            }
                            if (clean) {
                                val a = activity; val d = decorView
                                if (a != null && d != null) {
                                    val insets = d.rootWindowInsets
                                    // On API 30 and above, a status bar that has come back is
                                    // hidden again, at most once per 150 ms.
                                    if (Build.VERSION.SDK_INT >= 30 && insets?.isVisible(WindowInsets.Type.statusBars()) == true) {
                                        val at = SystemClock.uptimeMillis()
                                        if (at - flagLogAt > 150L) {
                                            flagLogAt = at; applyStatusBar(a, true)
                                            runCatching { NetLog.sink("状态栏日志：检测到状态栏仍可见，重设 hide") }
                                        }
                                    }
                                }
                                // Targets the host made visible again are hidden: an id already in
                                // hiddenIds goes to GONE at once, and any other view gets a
                                // fade-out.
                                val it = HIDE_IDS.iterator()
                                while (it.hasNext()) {
                                    val id = it.next(); val list = ArrayList<View>(4)
                                    collectById(dv, id, list)
                                    for (v in list) if (v.visibility == View.VISIBLE) {
                                        if (v.id != 0 && v.id in hiddenIds) v.visibility = View.GONE else fadeOut(v)
                                    }
                                }
                                val at = SystemClock.uptimeMillis()
                                if (at - diagLogAt > 1000L) { diagLogAt = at
                                    val rb = ArrayList<View>(2); collectById(dv, 0x7f1107ff, rb)
                                    val rbTxt = rb.joinToString(" | ") { v ->
                                        val sb = StringBuilder(); var cur: View? = v; var dep = 0
                                        // For each matched view, this logs the class name and
                                        // visibility of that view and up to 11 ancestors.
                                        while (cur != null && dep < 12) {
                                            sb.append(cur.javaClass.simpleName).append(':').appendLine(cur.visibility)
                                            cur = cur.parent as? View; dep++
                                        }
                                        sb.toString().trim()
                                    }
                                    runCatching { NetLog.sink("清屏诊断：clean=$clean fadeMap=${fadeMap.size} hidden=${hiddenIds.size} 底栏实例=${rb.size} => $rbTxt") }
                                }
                            }
                            // Returning true lets the frame draw.
                            true
                        }
                        runCatching { NetLog.sink("清屏：已挂每帧兜底（preDraw）") }
                    }
                    takeOverButtons(dv)
                    attachTextWatcher(dv)
                    // started is never reset, so only one self-rescheduling heartbeat chain exists
                    // across all activities.
                    if (!started) { started = true; main.post { heartbeat() } }
                    runCatching { NetLog.sink("清屏：已就绪（点宿主「清屏」进入；点「恢复」退出）decor=${System.identityHashCode(dv).toString(16)}") }
                }
            }
        }
        runCatching { NetLog.sink("清屏：播放页 hook 已安装") }
    }

    /**
     * Hides or shows the status bar in three ways: the window FULLSCREEN flag, the decor
     * systemUiVisibility flag and, on API 30 and above, the insets controller. Any exception is
     * swallowed.
     */
    fun applyStatusBar(activity: Activity, hide: Boolean) {
        try {
            val window = activity.window ?: return
            if (hide) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                runCatching { NetLog.sink("状态栏日志：addFlags FULLSCREEN") }
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                runCatching { NetLog.sink("状态栏日志：clearFlags FULLSCREEN") }
            }
            val decor = window.decorView
            if (hide) {
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
            }
            if (Build.VERSION.SDK_INT >= 30) {
                val controller = window.insetsController
                if (controller != null) {
                    if (hide) {
                        controller.hide(WindowInsets.Type.statusBars())
                        SystemBars.showTransientBarsBySwipe(controller)
                    } else {
                        controller.show(WindowInsets.Type.statusBars())
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /** 给清屏/恢复按钮挂文字监听，文字一变就同步清屏状态 */
    fun attachTextWatcher(group: ViewGroup) {
        // Once a call has attached at least one watcher for the current activity, later calls
        // return at once.
        if (watcherAttached) return
        val list = ArrayList<View>(4)
        collectById(group, 0x7f113874, list)
        var n = 0
        for (v in list) {
            val tv = v as? TextView ?: continue
            // The tag keeps a TextView that is found again from getting a second watcher.
            if (tv.getTag(0x0ac30020) != true) {
                tv.setTag(0x0ac30020, true)
                tv.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString()?.trim()
                        val dv = decorView ?: return
                        // 恢复 on the button means clean mode is on. If clean is already set,
                        // hideItems runs again at once. Otherwise hiding starts 140 ms after the
                        // status bar is hidden.
                        if (text == "恢复") {
                            if (clean) {
                                hideItems(dv)
                                return
                            }
                            clean = true
                            setStatusBarHidden(true)
                            main.postDelayed({ hideItems(dv) }, 140L)
                            runCatching { NetLog.sink("清屏：只保留恢复按钮（已隐藏选集/清晰度/倍速/右侧栏/顶部）") }
                        } else if (text == "清屏" && clean) {
                            clean = false
                            setStatusBarHidden(false)
                            showItems(dv)
                            runCatching { NetLog.sink("清屏：已恢复全部 UI") }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                n++
            }
        }
        // watcherAttached is set only when a watcher was added, so later calls keep searching
        // until a button exists.
        if (n > 0) {
            watcherAttached = true
            runCatching { NetLog.sink("清屏：已监听按钮文字变化 ×$n（即时隐藏，不再闪烁）") }
        }
    }

    /** 递归收集 id 匹配的 View（含自身） */
    fun collectById(view: View, id: Int, out: ArrayList<View>) {
        // Depth-first, and the root is checked as well as its descendants.
        if (view.id == id) out.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectById(view.getChildAt(i), id, out)
        }
    }

    fun fadeOut(view: View) {
        // A view that is fading in is in fadeMap, so it cannot start fading out until its fade-in
        // ends.
        if (fadeMap.containsKey(view) || view.visibility != View.VISIBLE) return
        fadeMap[view] = Fade(SystemClock.uptimeMillis(), true, view.alpha.coerceIn(0f, 1f))
    }

    /** 每 400ms 一次：刷新目标、接管按钮、挂文字监听，并按按钮文字同步清屏状态 */
    fun heartbeat() {
        // Rescheduling comes first, so the early returns below never stop the loop; it keeps
        // ticking after the activity is gone.
        main.postDelayed({ heartbeat() }, 400L)
        val act = activity
        if (act == null || act.isFinishing || act.isDestroyed) return
        val dv = decorView ?: return
        refreshTargets(dv)
        takeOverButtons(dv)
        attachTextWatcher(dv)
        val list = ArrayList<View>(4)
        collectById(dv, 0x7f113874, list)
        // 优先取可见的按钮，都不可见时取第一个
        val shown = list.firstOrNull { it.isShown }
        // If no button is found or it is not a TextView, text is null and the state does not
        // change.
        val text = ((shown ?: list.firstOrNull()) as? TextView)?.text?.toString()?.trim()
        // Same transitions as the text watcher, applied from the button's current text.
        if (text == "恢复") {
            if (clean) {
                hideItems(dv)
                return
            }
            clean = true
            setStatusBarHidden(true)
            main.postDelayed({ hideItems(dv) }, 140L)
            runCatching { NetLog.sink("清屏：只保留恢复按钮（已隐藏选集/清晰度/倍速/右侧栏/顶部）") }
        } else if (text == "清屏" && clean) {
            clean = false
            setStatusBarHidden(false)
            showItems(dv)
            runCatching { NetLog.sink("清屏：已恢复全部 UI") }
        }
    }

    fun hideItems(group: ViewGroup) {
        val sb = StringBuilder()
        var n = 0
        for (id in HIDE_IDS) {
            val list = ArrayList<View>(4)
            collectById(group, id, list)
            for (v in list) {
                // n counts matched views, including ones fadeOut skips because they are already
                // fading or not visible.
                n++
                fadeOut(v)
            }
            sb.append(Integer.toHexString(id)).append('=').append(list.size).append(' ')
        }
        runCatching { NetLog.sink("清屏：hideItems 执行 目标=$n [$sb]") }
    }

    fun refreshTargets(group: ViewGroup) {
        // Clearing first drops views from earlier trees.
        hideTargets.clear()
        for (id in HIDE_IDS) {
            val list = ArrayList<View>(4)
            collectById(group, id, list)
            hideTargets.addAll(list)
        }
    }

    /** 立即设置状态栏，120ms 后再设一次 */
    fun setStatusBarHidden(hide: Boolean) {
        // Without an activity, nothing is done. The second call 120 ms later re-applies the same
        // state.
        val act = activity ?: return
        applyStatusBar(act, hide)
        main.postDelayed({ applyStatusBar(act, hide) }, 120L)
    }

    fun showItems(group: ViewGroup) {
        // Clearing hiddenIds stops the preDraw listener from forcing these views back to GONE.
        hiddenIds.clear()
        for (id in HIDE_IDS) {
            val list = ArrayList<View>(4)
            collectById(group, id, list)
            for (v in list) {
                // Any other view restarts from alpha 0, replacing a pending fade-out; a view at
                // alpha 0.5 mid fade-out jumps to 0 and then rises to 1.
                if (v.visibility == View.VISIBLE && v.alpha >= 0.99f) continue
                v.visibility = View.VISIBLE
                fadeMap[v] = Fade(SystemClock.uptimeMillis(), false, 0f)
            }
        }
    }

    /** 在清屏按钮（或其最近的可点击祖先）上挂触摸监听，抬手时先行切换清屏状态，再交给原监听 */
    fun takeOverButtons(group: ViewGroup) {
        val list = ArrayList<View>(8)
        collectById(group, 0x7f113874, list)
        var n = 0
        for (btn in list) {
            // 最多向上 12 层找真正处理点击的 View
            var v: View? = btn
            var depth = 0
            while (v != null) {
                // The button and its first 11 ancestors are checked for a click listener. If none
                // qualifies, the loop stops with v on the 12th ancestor, which still gets the
                // listener. If the parent chain ends first, v is null and the button is skipped.
                if (depth++ >= 12 || v.isClickable && v.hasOnClickListeners()) break
                v = v.parent as? View
            }
            if (v != null && v.getTag(0x0ac30030) != true) {
                // 取出原有的触摸监听，接管后继续转发
                val old = runCatching {
                    // The existing touch listener is read through View's hidden getListenerInfo
                    // and its mOnTouchListener field; any failure leaves old as null.
                    val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(v)
                        ?: return@runCatching null
                    val field = info.javaClass.getDeclaredField("mOnTouchListener")
                    field.isAccessible = true
                    field.get(info) as? View.OnTouchListener
                }.getOrNull()
                // The tag is set after old is read, so a view seen again is not wrapped a second
                // time.
                v.setTag(0x0ac30030, true)
                v.setOnTouchListener { view, event ->
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        if (!clean) {
                            clean = true
                            setStatusBarHidden(true)
                            main.postDelayed({ hideItems(group) }, 140L)
                            runCatching { NetLog.sink("清屏：按下清屏 → 已先隐藏（宿主随后执行原生清屏）") }
                        } else {
                            clean = false
                            setStatusBarHidden(false)
                            showItems(group)
                            runCatching { NetLog.sink("清屏：按下恢复 → 已先显示（宿主随后恢复原生 UI）") }
                        }
                    }
                    // Every event is passed to the earlier listener. Without one, false is
                    // returned, so the view's normal touch and click handling still runs.
                    old?.onTouch(view, event) ?: false
                }
                n++
            }
        }
        if (n > 0) {
            takenCount += n
            runCatching { NetLog.sink("清屏：已接管清屏按钮 ×$n（累计 $takenCount）") }
        }
    }

    /**
     * Set by the first hooked onCreate that finds a decor ViewGroup; it guards the heartbeat
     * start.
     */
    @JvmField var started = false
}
