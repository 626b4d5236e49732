/*
 * Gathers module-side helpers: preference reads that fall back to defaults when prefs is unset, a
 * diagnostic sink, tag filtering against a cached JSON file, resolution of the module package name
 * and Resources for icons, a gated HTTP JSON request, rate-limit alerts and atomic file writes.
 * loadDrawable and moduleResources both go through modulePackageName, which caches its answer in
 * resolvedPkg, so moduleApkPath must be set before the first call to have any effect there. Every
 * sink call is wrapped in its own try, so a sink that throws never breaks the caller.
 */
package com.vallenix.hongguo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.Toast
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/** 模块侧公共件：偏好、日志出口、网络请求、本地缓存与提示。 */
object NetLog {

@Volatile var dislikeDesc: Any? = null

@Volatile var dislikePainter: Any? = null

@Volatile var disputeDesc: Any? = null

@Volatile var disputePainter: Any? = null

@Volatile var loaded: Boolean = false

@JvmField @Volatile var prefs: SharedPreferences? = null

@Volatile var recommendDesc: Any? = null

@Volatile var recommendPainter: Any? = null

/** 诊断日志出口。 */
@JvmField @Volatile var sink: (String) -> Unit = { }

/**
 * When prefs is unset or the read throws, this yields true, so tags are shown by default.
 */
fun enabled(): Boolean = runCatching { prefs?.getBoolean("show_tags", true) }.getOrNull() ?: true

/**
 * A tag is dropped if it was posted under the key "s" + seriesId + "|" + tag, or if it appears bare
 * in the liked set. For example, series "42" and tag "x" give the key "s42|x".
 */
fun filter(seriesId: String, tags: List<String>): ArrayList<String> {
    // The cache file is read again on every call; nothing is kept in memory between calls.
    val (posted, liked) = loadPosted()
    val out = ArrayList<String>()
    for (t in tags) {
        val sk = "s" + seriesId + "|" + t
        // Input order is kept and duplicate tags in the input are all kept.
        if (!posted.contains(sk) && !liked.contains(t)) out.add(t)
    }
    return out
}

/**
 * When prefs is unset or the read throws, this yields false.
 */
fun hideDisputed(): Boolean =
    runCatching { prefs?.getBoolean("policy_hide_disputed", false) }.getOrNull() ?: false

/**
 * If set before modulePackageName first runs, the APK's own package info wins over the
 * installed-package probes; moduleResources also uses it as its fallback path.
 */
@Volatile var moduleApkPath: String? = null

/**
 * 本地缓存（cacheDir/ace-posted.json 的 "posted" / "liked" 数组）。
 * 不碰网络，纯读；文件不存在或解析失败返回空集。
 */
fun loadPosted(): Pair<MutableSet<String>, MutableSet<String>> {
    val posted = LinkedHashSet<String>()
    val liked = LinkedHashSet<String>()
    // The context found here is stored in HostNetEnv.cachedCtx for later calls; with no context at
    // all, both sets come back empty.
    val ctx = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
    val f = ctx?.let { File(it.cacheDir, "ace-posted.json") } ?: return posted to liked
    try {
        if (f.isFile) {
            // A malformed file lands in the catch, and any entries added before the failure stay
            // in the returned sets.
            val j = JSONObject(f.readText())
            val p = j.optJSONArray("posted")
            if (p != null) for (i in 0 until p.length()) posted.add(p.optString(i))
            val arr = j.optJSONArray("liked")
            if (arr != null) for (i in 0 until arr.length()) liked.add(arr.optString(i))
        }
    } catch (_: Throwable) { /* 静默 */ }
    return posted to liked
}

/** 加载模块内 drawable 图标资源。 */
fun loadDrawable(res: Resources, name: String): Drawable? {
    return try {
        val pkg = modulePackageName()
        // getIdentifier returns 0 when no such drawable exists in the resolved package.
        val id = res.getIdentifier(name, "drawable", pkg)
        if (id == 0) { try { sink("图标资源未找到: $name") } catch (_: Throwable) {}; null }
        else res.getDrawable(id)
    } catch (t: Throwable) {
        try { sink("loadDrawable($name) 失败: $t") } catch (_: Throwable) {}
        null
    }
}

/** 探测本机是否安装某包（用于选模块包名）。 */
fun isInstalled(ctx: Context?, pkg: String): Boolean {
    if (ctx == null) return false
    return runCatching {
        // A missing package makes getPackageInfo throw, and runCatching turns that into false.
        val pm = ctx.packageManager ?: return@runCatching false
        pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES) != null
    }.getOrDefault(false)
}

@Volatile var resolvedPkg: String? = null

/** 解析模块自身包名：优先读模块 APK 的包信息，否则按已安装的候选包名选取；结果缓存。 */
fun modulePackageName(): String {
    // resolvedPkg is never cleared in this object, so later changes to moduleApkPath do not change
    // the answer.
    resolvedPkg?.let { return it }
    val pkg = runCatching {
        val apk = moduleApkPath
        val ctx = HostRef.appContext()
        when {
            // If getPackageArchiveInfo returns null, this branch yields null and the default below
            // is used; the installed-package checks are not tried in that case.
            apk != null && ctx != null -> {
                val pm = ctx.packageManager
                pm.getPackageArchiveInfo(apk, PackageManager.GET_ACTIVITIES)?.packageName
            }
            ctx != null && isInstalled(ctx, "io.github.sample_dev.hongguo") -> "io.github.sample_dev.hongguo"
            ctx != null && isInstalled(ctx, "com.vallenix.hongguo") -> "com.vallenix.hongguo"
            else -> null
        }
    }.getOrNull() ?: "io.github.sample_dev.hongguo"
    resolvedPkg = pkg
    // Only a result other than the first candidate is logged.
    if (pkg != "io.github.sample_dev.hongguo") {
        try { sink("图标：解析到模块包名=" + pkg + "（常量=io.github.sample_dev.hongguo）") } catch (_: Throwable) {}
    }
    return pkg
}

/** 拿模块 Resources：先 createPackageContext(模块包名)，失败回 AssetManager 反射兜底。 */
fun moduleResources(): Resources? {
    val ctx = HostRef.appContext()
    if (ctx != null) {
        try {
            val pkg = modulePackageName()
            // This succeeds only if the resolved package is installed; otherwise the APK-path
            // fallback below is tried.
            return ctx.createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE
                or Context.CONTEXT_IGNORE_SECURITY).resources
        } catch (t: Throwable) {
            try { sink("createPackageContext 失败(pkg=${modulePackageName()}): $t") } catch (e: Throwable) {}
        }
    }
    // This point is reached when there is no host context or createPackageContext failed.
    val path = moduleApkPath
    if (path == null) { try { sink("图标：没有模块 APK 路径，退路不可用") } catch (e: Throwable) {}; return null }
    return try {
        // Reflection is used to build an AssetManager and call addAssetPath on it.
        val am = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(am, path)
        val base = ctx?.resources
        // Display metrics and configuration come from the host context, so without a context this
        // returns null even when the path is known.
        if (base != null) Resources(am, base.displayMetrics, base.configuration) else null
    } catch (t: Throwable) {
        try { sink("addAssetPath 失败: $t") } catch (e: Throwable) {}
        null
    }
}

/** 用户已同意联网且 xborder 开启时才允许联网。 */
@JvmStatic fun onlineAllowed(): Boolean {
    // Both settings must be exactly 1; unset prefs read as 0 and block network access.
    val consent = runCatching { prefs?.getInt("net_consent", 0) }.getOrNull() ?: 0
    if (consent != 1) return false
    val xborder = runCatching { prefs?.getInt("xborder", 0) }.getOrNull() ?: 0
    return xborder == 1
}

/** 发 rate-limit 提醒通知。 */
fun postNotification(ctx: Context) {
    // If the system service is not a NotificationManager, this returns without doing anything.
    val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
    // 通知被关时只记日志，Toast 由 show() 负责。
    if (!nm.areNotificationsEnabled()) { try { sink("rate-limit 宿主通知被关闭，只弹 Toast") } catch (e: Throwable) {}; return }
    val id = "ace_rate_limit"
    val ch = NotificationChannel(id, "ACE短剧标签提示", NotificationManager.IMPORTANCE_HIGH).apply {
        description = "提交恢复后自动消失"
        setShowBadge(false)
    }
    // Calling this again with an existing channel id does not create a second channel, so
    // repeating it on each alert is harmless.
    nm.createNotificationChannel(ch)
    val builder = Notification.Builder(ctx, id)
        .setContentTitle("ACE短剧标签")
        .setContentText("我们不提倡没有完整看过剧集就急于下结论")
        .setStyle(Notification.BigTextStyle().bigText("我们不提倡没有完整看过剧集就急于下结论"))
        .setSmallIcon(ctx.applicationInfo.icon)
        .setAutoCancel(true)
        .setPriority(Notification.PRIORITY_HIGH)
        .setDefaults(Notification.DEFAULT_VIBRATE)
    builder.setChannelId(id)
    nm.notify(20261020, builder.build())
}

fun request(env: NetEnv, path: String, method: String, body: JSONObject?): JSONObject? {
    // The gate is asked through env rather than through onlineAllowed in this object.
    if (!env.onlineAllowed()) { try { sink("未同意联网（纯本地模式），已拦截 $method $path") } catch (e: Throwable) {}; return null }
    var conn: HttpURLConnection? = null
    return try {
        val dev = env.deviceHash()
        // For example, path "/tags" gets "?d=" appended, while "/tags?x=1" gets "&d=".
        val sep = if (path.contains('?')) '&' else '?'
        // The server address is the setting ace.server (a JVM system property); the placeholder is the default.
        val u = URL(System.getProperty("ace.server", "https://api.example") + path + sep + "d=" + dev)
        val c = (u.openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 6000
            readTimeout = 10000
            val t = env.token()
            // The token header is sent only when the token is non-empty.
            if (t.isNotEmpty()) setRequestProperty("X-ACE-Token", t)
            setRequestProperty("User-Agent", "ACE-Hongguo/0.5.7")
            if (body != null) { doOutput = true; setRequestProperty("Content-Type", "application/json; charset=utf-8") }
        }
        conn = c
        // The body is written before responseCode is read, because reading the code sends the
        // request.
        if (body != null) OutputStreamWriter(c.outputStream, Charsets.UTF_8).use { it.write(body.toString()) }
        val code = c.responseCode
        // Non-2xx replies are read from errorStream, so a JSON error body is still parsed and
        // returned; a null stream becomes an empty string.
        val stream = if (code in 200..299) c.inputStream else c.errorStream
        val resp = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
        // An empty or non-JSON reply gives null, the same result as a blocked or failed request.
        if (resp.isEmpty()) null else runCatching { JSONObject(resp) }.getOrElse { null }
    } catch (t: Throwable) {
        try { sink("NetHttp 请求失败 $path: $t") } catch (_: Throwable) {}
        null
    } finally {
        // conn stays null if openConnection threw, so only a connection that was opened gets
        // disconnected.
        runCatching { conn?.disconnect() }
    }
}

// ═══════════ 显示 ═══════════

fun showRateLimit(context: Context?, what: String) {
    if (context == null) return
    // A failed notification is only logged and does not stop the Toast below.
    runCatching { postNotification(context) }.onFailure { e ->
        try { sink("rate-limit 通知失败（改走 Toast）：$e") } catch (_: Throwable) {}
    }
    // Toast 始终弹；提交在 io 线程上，Toast 要回主线程弹。
    android.os.Handler(android.os.Looper.getMainLooper()).post { runCatching {
        Toast.makeText(context, "我们不提倡没有完整看过剧集就急于下结论", Toast.LENGTH_LONG).show()
    }.onFailure { e ->
        try { sink("rate-limit Toast 失败：$e") } catch (_: Throwable) {}
    } }
    // This log line is written even when both the notification and the Toast failed.
    try { sink("rate-limit 已提示（一分钟超过 3 次提交）$what") } catch (_: Throwable) {}
}

/** 原子写入文本：先写 .tmp 再改名，改名失败时复制兜底。 */
fun writeTextAtomic(f: File, s: String) {
    runCatching {
        val dir = f.parentFile
        if (dir != null && !dir.exists()) dir.mkdirs()
        // The temp file sits in the same directory as the target, so the rename stays within one
        // directory.
        val tmp = File(dir, f.name + ".tmp")
        FileOutputStream(tmp).use { os ->
            os.write(s.toByteArray(Charsets.UTF_8))
            os.flush()
            // A failed fsync is ignored; the bytes have already been written and flushed.
            runCatching { os.fd.sync() }
        }
        var ok = tmp.renameTo(f)
        // When the rename fails, the temp contents are copied over the target and the temp file is
        // then deleted.
        if (!ok) {
            ok = runCatching { tmp.copyTo(f, overwrite = true); true }.getOrElse { false }
            runCatching { tmp.delete() }
        }
        ok
    }
}
}
