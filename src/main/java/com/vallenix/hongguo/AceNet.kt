/*
 * Merges tag snapshots into LocalTagSource and submits tags to the node, keeping failed
 * submissions for later replay. Snapshots come from the network or from disk, and each one is
 * merged row by row into LocalTagSource's maps under the store lock. A network snapshot can then
 * be saved in a trimmed form to the cache directory, and the display layer is told the resulting
 * version. Tag submissions run on the single io thread and are first filtered by NetLog's local
 * duplicate check; a success is recorded in ace-posted.json. Any failure other than a 429 is
 * appended to ace-pending.json, which AceNetMaintenance(2) replays. The cache directory comes from
 * HostNetEnv.cachedCtx, falling back to HostRef.appContext(), which is then cached there.
 */
package com.vallenix.hongguo

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject

/**
 * AceNet — 与节点 ace.node.js 通信：快照应用与落盘、标签提交、离线队列。
 */
object AceNet {

  /**
   * A single daemon thread named "ace-net" runs every job handed to it. Submissions, snapshot
   * fetches and queue replays sent here therefore run one at a time, in the order they were
   * queued.
   */
  val io: ExecutorService = Executors.newSingleThreadExecutor(AceNetThreadFactory(0))
  /**
   * Filled in lazily from the host context by enqueue and by queue replay. It is volatile so that
   * a write from the io thread is visible to other threads.
   */
  @Volatile var ctx: Context? = null

  private val warned = AtomicBoolean(false)

  // ────────────────────────────────────────────────────────────────
  // 快照应用 — 启动恢复和网络拉取都走它。
  fun applySnapshot(snap: JSONObject, defaultVersion: Int, writeDisk: Boolean) {
    // 每条数据被塞进 Store 前过一遍检查：
    //   - 名字必须能由 TagCatalog 从 id 解析，且通过 TagCatalog.isValid
    //   - 去重（同一 tag 最后胜出）
    // 不合法的项直接丢弃，不污染本地状态。
    if (!snap.optBoolean("ok")) {
      // A snapshot without ok=true changes nothing, not even the version. Every sink call is
      // wrapped, so a failing log cannot abort the apply.
      try { NetLog.sink.invoke("AceNet snap 失败：${snap.optString("msg")}") } catch (_: Throwable) {}
      return
    }
    // When rows is missing, the loop merges nothing. The log line, the optional disk write and the
    // display notification still run with the unchanged version.
    val rows = snap.optJSONObject("rows") ?: JSONObject()
    val rowKeys = rows.keys()
    var count = 0
    while (rowKeys.hasNext()) {
      val sid = rowKeys.next()
      // A row whose value is not an object is skipped, and that series keeps whatever data it
      // already had.
      val row = rows.optJSONObject(sid) ?: continue
      val tags = row.optJSONObject("t") ?: JSONObject()
      val pairs = mutableListOf<Pair<String, Int>>()
      val tagKeys = tags.keys()
      while (tagKeys.hasNext()) {
        val tid = tagKeys.next()
        // Ids that the catalog cannot map to a name are dropped. A count that is not numeric
        // becomes 0.
        val nm = TagCatalog.nameOfId(tid) ?: continue
        pairs += nm to tags.optInt(tid, 0)
      }
      // 解析专项争议（与 tags 同一行）。dm 是 {键: 数量}，只保留正数；row.d 是总量。
      val disputeDetail = HashMap<String, Int>()
      // Example: dm {"a":2,"b":0} leaves disputeDetail holding only a=2, so the series' old detail
      // entry is removed if nothing positive remains.
      row.optJSONObject("dm")?.let { dm ->
        val detailKeys = dm.keys(); while (detailKeys.hasNext()) { val nm = detailKeys.next(); val v = dm.optInt(nm, 0); if (v > 0) disputeDetail[nm] = v }
      }
      val version = snap.optInt("version", defaultVersion)
      // Disputes, dispute details and tags for one series all change inside the same monitor. Code
      // that also locks on the store never sees them half-updated.
      synchronized(LocalTagSource.store) {
        val dtot = row.optInt("d", 0)
        // A missing or non-positive d clears any earlier total for this series.
        if (dtot > 0) LocalTagSource.disputes[sid] = dtot else LocalTagSource.disputes.remove(sid)
        if (disputeDetail.isNotEmpty()) LocalTagSource.disputeDetails[sid] = disputeDetail else LocalTagSource.disputeDetails.remove(sid)
        val valid = HashMap<String, Int>()
        for ((tag, cnt) in pairs) {
          if (!TagCatalog.isValid(tag)) continue
          valid[tag] = cnt
        }
        // A row with no tag left after validation removes the series, so a snapshot can clear
        // stale local entries.
        if (valid.isEmpty()) LocalTagSource.store.remove(sid) else LocalTagSource.store[sid] = valid
        // The version grows by at least one per row and jumps up to the snapshot version when that
        // is higher. Example: local 2, snapshot 40, three rows gives 40, then 41, then 42. So a
        // multi-row apply ends above the snapshot's own number.
        LocalTagSource.version = maxOf(LocalTagSource.version + 1, version.toLong())
        LocalTagSource.trimIfNeeded()
        count++
      }
    }
    val ver = snap.optInt("version", defaultVersion)
    try { NetLog.sink.invoke("AceNet 快照已应用：$count 部剧，版本=$ver") } catch (_: Throwable) {}

    // 仅 writeDisk=true 时落盘。
    if (writeDisk) {
      // Without any context there is no cache directory, and the disk write is silently skipped.
      val c = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
      val f = if (c == null) null else File(c.cacheDir, "ace-snapshot.json")
      if (f != null) {
        try {
          saveSnapshotFile(snap, f)
        } catch (e: Throwable) {
          try { NetLog.sink.invoke("快照落盘失败：" + e.javaClass.simpleName) } catch (_: Throwable) {}
        }
      }
    }

    // 通知显示层数据版本已变
    DisplayController.onDataVersionChanged(LocalTagSource.version)
  }

  // 快照落盘护栏：只保留前 300 部剧；总字符超过 2 MiB 则本次不落盘。
  private fun saveSnapshotFile(snap: JSONObject, f: File) {
    val rowsObj = snap.optJSONObject("rows") ?: return  // 没 rows ⇒ 不写
    val capped = JSONObject()
    var seriesCount = 0
    val keys = rowsObj.keys()
    // Keeps the first 300 keys in the object's iteration order and drops the rest.
    while (keys.hasNext() && seriesCount < 300) {
      val k = keys.next()
      val v = rowsObj.opt(k) ?: continue
      capped.put(k, v)
      seriesCount++
    }
    // Schema 1 is the only value loadSnapshot accepts. Among the fields written here, loadSnapshot
    // reads only version and rows back.
    val slim = JSONObject()
      .put("schema", 1)
      .put("savedAt", System.currentTimeMillis())
      .put("version", snap.optInt("version", 0))
      .put("rows", capped)
    val text = slim.toString()
    // The limit counts characters, not bytes: 2 × 1024 × 1024 = 2,097,152.
    if (text.length > 2 * 1024 * 1024) {
      try { NetLog.sink.invoke("快照过大（${text.length} 字符）⇒ 本次不落盘") } catch (_: Throwable) {}
      return
    }
    NetLog.writeTextAtomic(f, text)
    try { NetLog.sink.invoke("快照已落盘：$seriesCount 部剧，${text.length} 字符，版本=${slim.optInt("version", 0)}") } catch (_: Throwable) {}
  }

  // ────────────────────────────────────────────────────────────────
  // 离线韧性 — 提交失败暂存本地，联网后补传

  fun enqueue(type: String, body: JSONObject) {
    try {
      // The same lookup used for the file also fills ctx the first time.
      if (ctx == null) {
        val hostCtx = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
        if (hostCtx != null) ctx = hostCtx
      }
      val c = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
      val f = if (c == null) null else File(c.cacheDir, "ace-pending.json")
      if (f != null) {
        // A missing or unparseable queue file starts an empty array. The new write then replaces
        // any corrupt contents.
        val arr = if (f.isFile) {
          try {
            JSONArray(f.readText())
          } catch (_: Throwable) {
            JSONArray()
          }
        } else {
          JSONArray()
        }
        val item = JSONObject()
        item.put("type", type)
        item.put("body", body)
        item.put("at", System.currentTimeMillis())
        arr.put(item)
        // 只保留最近 200 条
        if (arr.length() > 200) {
          val keep = JSONArray()
          val start = arr.length() - 200
          for (i in start until arr.length()) keep.put(arr.get(i))
          NetLog.writeTextAtomic(f, keep.toString())
        } else {
          NetLog.writeTextAtomic(f, arr.toString())
        }
        NetLog.sink.invoke("AceNet 已入离线队列：$type（队列 ${arr.length()} 条）")
      }
    } catch (_: Throwable) {}
  }

  // ────────────────────────────────────────────────────────────────
  // 节点 /api/v1/ace.node.js
  //   GET ?op=whoami            → token / 最低客户端版本 / 投影与标签版本
  //   GET ?op=snap[&v=N]        → 快照
  //   POST ?op=annotations      → 标签提交（payload {seriesId, tags[], kind}）
  //   POST ?op=disputes         → 反驳提交（payload {seriesId, kind, tagId?, reason?, tags?}）
  //   POST ?op=reports          → payload {seriesId, kind, tagId?}
  //   POST ?op=revoke           → 撤回（payload {rid}）

  fun submitTags(seriesId: String, tags: List<String>, kind: String) = io.execute {
    // 前置防刷：本地已提交过 / 已投过票的标签被滤掉，全被滤掉就不调网络
    val kept = NetLog.filter(seriesId, tags)
    if (kept.isEmpty()) {
      try { NetLog.sink.invoke("AceNet 提交被本地防刷拦截：该剧的该标签已提交过 / 该标签已投过票") } catch (_: Throwable) {}
      // 在主线程提示用户
      try { Handler(Looper.getMainLooper()).post(AceNetMaintenance(3)) } catch (_: Throwable) {}
      return@execute
    }
    val body = JSONObject()
    body.put("seriesId", seriesId)
    body.put("tags", JSONArray(kept))
    body.put("kind", kind)
    val obj = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=annotations", "POST", body)
    if (obj != null && obj.optBoolean("ok")) {
      // 记录已提交 / 已投票
      val (posted, liked) = NetLog.loadPosted()
      for (tag in kept) {
        posted.add("s$seriesId|$tag")
        liked.add(tag)
      }
      // 即时同步落盘 ace-posted.json
      val c = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
      val pf = if (c == null) null else File(c.cacheDir, "ace-posted.json")
      if (pf != null) {
        try {
          val pobj = JSONObject()
          pobj.put("posted", JSONArray(posted.toList()))
          pobj.put("liked", JSONArray(liked.toList()))
          NetLog.writeTextAtomic(pf, pobj.toString())
        } catch (_: Throwable) {}
      }
      // 节点回显 created（true=此剧此前无记录，新增）；记一笔诊断
      try { NetLog.sink.invoke("AceNet 提交成功：${kept.size} 个标签，created=${obj.optBoolean("created")}") } catch (_: Throwable) {}
      try {
        if (obj.optBoolean("created")) {
          NetLog.sink.invoke("AceNet 该剧是新增（此前无记录）")
        }
      } catch (_: Throwable) {}
    } else {
      // 离线韧性：提交失败入队
      if (obj == null || obj.optInt("code") != 429) {
        enqueue("tags", body)
      } else {
        // 429 只提示，不入队。
        NetLog.showRateLimit(HostRef.appContext(), " (annotations)")
      }
    }
  }

}
