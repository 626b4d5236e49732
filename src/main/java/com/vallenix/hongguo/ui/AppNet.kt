/*
 * Sends the app's calls to the node endpoint and turns the JSON replies into callbacks. AppNet
 * owns one single-thread executor, so requests queued on it run one after another in the order
 * they were queued. AppNetTask and ReportRequest are Runnables that first check
 * AppPrefs.onlineAllowed and answer with a fixed message instead of sending when offline.
 * Callbacks run on whatever thread runs the task, so UI code has to move back to the main thread
 * itself. The classId 8 path sets the host player's resolution by reflection and then hands off to
 * WatchTask.
 */
package com.vallenix.hongguo.ui

import android.app.Activity
import android.content.Context
import com.vallenix.hongguo.MaxQuality
import com.vallenix.hongguo.WatchTask
import com.vallenix.hongguo.AceNetThreadFactory
import com.vallenix.hongguo.NetLog
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** 应用侧与节点 ace.node.js 通信：同步、我的数据、举报。请求都排在 io 上。 */
internal object AppNet {
    /**
     * There is one worker thread, so a slow request delays every later one and two requests never
     * run at the same time.
     */
    val io: ExecutorService = Executors.newSingleThreadExecutor(AceNetThreadFactory(1))

    /**
     * op goes into the query string, so op=mine gives /api/v1/ace.node.js?op=mine. A null return
     * means no usable reply, and every caller treats it like ok=false.
     */
    fun request(ctx: Context, op: String, method: String, body: JSONObject?): JSONObject? =
        NetLog.request(AppNetEnv(ctx), "/api/v1/ace.node.js?op=$op", method, body)

    /** 我的提交数与参与过的剧数。离线或失败时不回调。 */
    fun participatedSummary(ctx: Context, cb: (Int, Int) -> Unit) = io.execute {
        val obj = request(ctx, "mine", "GET", null)
        if (obj != null && obj.optBoolean("ok")) {
            // Counts are array lengths, and a missing array counts as 0. The callback runs on the
            // io thread and is skipped entirely on failure, so the caller keeps its old counts.
            cb(obj.optJSONArray("submissions")?.length() ?: 0, obj.optJSONArray("participated")?.length() ?: 0)
        }
    }
}

/** 我提交过的一条标签记录；rid 用于撤回。 */
data class SubmissionRecord(val rid: String, val seriesId: String, val tags: List<String>, val at: Long)

/**
 * classId 6：同步（whoami），回调 (ok, 共享库剧数, 标签版本, 提示)。
 * classId 7：我的数据，回调 (我的提交, 参与过的剧, 提示?)。
 * classId 8（模块，宿主短剧页）：保持统一画质，callback 是宿主的类加载器。
 */
internal class AppNetTask(private val ctx: Context, private val callback: Any, private val classId: Byte) : Runnable {
    /**
     * For classId 8 the Activity doubles as ctx, and the class loader travels in the callback
     * slot.
     */
    constructor(a: Activity, loader: ClassLoader) : this(a, loader, 8)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // classId 8 returns before the online check, so quality handling runs even in pure local
        // mode.
        if (classId.toInt() == 8) return applyQuality(ctx as Activity, callback as ClassLoader)
        val online = AppPrefs.onlineAllowed(ctx)
        when (classId.toInt()) {
            6 -> {
                // This is an unchecked cast. The caller must pass a four-argument function,
                // because the parameter types are never checked.
                val cb = callback as (Any?, Any?, Any?, Any?) -> Unit
                if (!online) return cb(false, 0, 0, "纯本地模式：未联网，没有同步")
                val obj = AppNet.request(ctx, "whoami", "GET", null)
                if (obj == null || !obj.optBoolean("ok")) return cb(false, 0, 0, "同步失败，稍后再试")
                val token = obj.optString("token")
                // The token is saved only when the reply carries a non-empty one; otherwise any
                // earlier saved token stays in place while the result still reports success.
                if (token.isNotEmpty()) ctx.getSharedPreferences("ace", Context.MODE_PRIVATE).edit().putString("token", token).apply()
                // A missing library or tagsVersion field is reported as 0.
                cb(true, obj.optInt("library", 0), obj.optInt("tagsVersion", 0), "同步完成")
            }
            else -> {
                // Any classId other than 6 and 8 takes this branch and expects a three-argument
                // callback.
                val cb = callback as (Any?, Any?, Any?) -> Unit
                if (!online) return cb(emptyList<SubmissionRecord>(), emptyList<String>(), "纯本地模式：未联网，无法获取")
                val obj = AppNet.request(ctx, "mine", "GET", null)
                if (obj == null || !obj.optBoolean("ok")) return cb(emptyList<SubmissionRecord>(), emptyList<String>(), "获取失败，稍后再试")
                val subs = obj.optJSONArray("submissions")
                // subs!! runs only when the range is non-empty, which needs subs to be non-null,
                // so a missing array gives an empty list.
                val list = (0 until (subs?.length() ?: 0)).map { i ->
                    val s = subs!!.getJSONObject(i)
                    val tags = s.optJSONArray("tags")
                    // Missing fields fall back to the optString and optLong defaults, and missing
                    // tags give an empty list.
                    SubmissionRecord(s.optString("rid"), s.optString("seriesId"),
                        (0 until (tags?.length() ?: 0)).map { tags!!.optString(it) }, s.optLong("at"))
                }
                val part = obj.optJSONArray("participated")
                // A null third argument marks success. The failure paths above pass two empty
                // lists and a message instead.
                cb(list, (0 until (part?.length() ?: 0)).map { part!!.optString(it) }, null)
            }
        }
    }
}

// 开关打开时设为用户记录的画质（没有记录或本片没有时取最高画质），之后每 2 s 记录用户的选择
private fun applyQuality(a: Activity, loader: ClassLoader) {
    // Stops when the activity is finishing or when the max_quality flag is not true, which
    // includes the case where NetLog.prefs is null.
    if (a.isFinishing || NetLog.prefs?.getBoolean("max_quality", false) != true) return
    // Any reflection failure inside, such as a missing method, ends in the onFailure log line
    // instead of reaching the caller.
    runCatching {
        // The return inside the inline runCatching leaves applyQuality itself, so a null api logs
        // a line and stops.
        val api = MaxQuality.resolveApi(loader) ?: return NetLog.sink("最高画质：找不到 ShortSeriesApi，跳过")
        val controller = api.javaClass.getMethod("getController").invoke(api) ?: return
        val saved = MaxQuality.readSaved(a)
        // The result of the reflected y call is used only if it is an array. Anything else becomes
        // empty, which leaves the choice to pickBest.
        val offered = (controller.javaClass.getMethod("y").invoke(controller) as? Array<*>).orEmpty()
        // Preference order is an enum entry whose name equals the saved string, then
        // MaxQuality.pickBest. If both give nothing, the resolution is left unchanged.
        val target = offered.firstOrNull { (it as? Enum<*>)?.name == saved } ?: MaxQuality.pickBest(controller) ?: return
        // Takes the first public setResolution with one parameter. If there is none, first throws
        // and runCatching logs the failure.
        controller.javaClass.methods.first { it.name == "setResolution" && it.parameterTypes.size == 1 }.invoke(controller, target)
        NetLog.sink("最高画质：已设为 ${(target as? Enum<*>)?.name}")
        // WatchTask is posted on MaxQuality.main 2000 ms later, and only after the resolution was
        // set.
        MaxQuality.main.postDelayed(WatchTask(a, MaxQuality.main, controller), 2000)
    }.onFailure { NetLog.sink("最高画质：设置失败 $it") }
}

/** 举报一部剧：回调 (ok, 提示)。 */
internal class ReportRequest(
    private val ctx: Context, private val seriesId: String, private val kind: String,
    private val callback: (Boolean, String) -> Unit,
) : Runnable {
    override fun run() {
        // In offline mode this answers false at once and sends nothing.
        if (!AppPrefs.onlineAllowed(ctx)) return callback(false, "纯本地模式：未联网，举报没有发出")
        // The body carries seriesId and kind exactly as given, with no checking here.
        val body = JSONObject().put("seriesId", seriesId).put("kind", kind)
        val obj = AppNet.request(ctx, "reports", "POST", body)
        // A null reply and ok=false both get the same failure message.
        if (obj != null && obj.optBoolean("ok")) callback(true, "举报已提交") else callback(false, "举报失败，稍后再试")
    }
}
