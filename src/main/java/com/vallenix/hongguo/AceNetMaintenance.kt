/*
 * Runnable tasks chosen by classId, several of them using the cache files that AceNet writes. Disk
 * restore reads ace-snapshot.json only while no local version exists and hands a rebuilt
 * ok-flagged snapshot to AceNet.applySnapshot without writing it back. Queue replay posts every
 * pending item in file order, then rewrites the file with only the failures. The rest show the
 * duplicate toast, send a CleanScreen heartbeat or hide the display badge.
 */
package com.vallenix.hongguo

import android.widget.Toast
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * classId picks the task: 0 disk restore, 2 queue replay, 3 duplicate toast,
 * 4 and 5 heartbeat, 7 hideBadge(false), 6 and any other value hideBadge(true).
 */
class AceNetMaintenance(private val classId: Byte) : Runnable {
  override fun run() {
    when (classId) {
      0.toByte() -> {
        // 本地已有数据版本时不从磁盘恢复
        if (LocalTagSource.version > 0) return
        val c = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
        val f = if (c == null) null else File(c.cacheDir, "ace-snapshot.json")
        if (f != null) {
          val snap = loadSnapshot(f) ?: return
          val ver = snap.optInt("version", 0)
          if (ver <= 0) return
          try { NetLog.sink.invoke("AceNet 从磁盘恢复快照：版本=$ver") } catch (_: Throwable) {}
          // The disk snapshot is applied with writeDisk false, so the file just read is not
          // rewritten.
          AceNet.applySnapshot(snap, ver, writeDisk = false)
        }
      }
      2.toByte() -> {
        // 按需初始化 AceNet.ctx；队列文件取自 HostNetEnv 的上下文。
        if (AceNet.ctx == null) {
          val hostCtx = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
          if (hostCtx != null) AceNet.ctx = hostCtx
        }
        val c = HostNetEnv.cachedCtx ?: HostRef.appContext()?.also { HostNetEnv.cachedCtx = it }
        val f = if (c == null) null else File(c.cacheDir, "ace-pending.json")
        if (f == null || !f.isFile) return
        // Unlike loadSnapshot, an unreadable queue file is left on disk untouched.
        val arr = try {
          JSONArray(f.readText())
        } catch (_: Throwable) {
          return
        }
        if (arr.length() == 0) return

        val remaining = JSONArray()
        for (i in 0 until arr.length()) {
          // Entries without an object or a body are not copied to remaining, so the rewrite drops
          // them.
          val item = arr.optJSONObject(i) ?: continue
          val type = item.optString("type")
          val body = item.optJSONObject("body") ?: continue
          // Every type other than "tags", including "dispute", is posted to disputes.
          val path = if (type == "tags") {
            "/api/v1/ace.node.js?op=annotations"
          } else {
            "/api/v1/ace.node.js?op=disputes"
          }
          val obj = NetLog.request(HostNetEnv.INSTANCE, path, "POST", body)
          // A 429 or any not-ok answer also stays queued, and it is retried again on every later
          // replay.
          if (obj == null || !obj.optBoolean("ok")) {
            remaining.put(item) // 失败的留下次重试
          }
        }
        NetLog.writeTextAtomic(f, remaining.toString())
        try {
          NetLog.sink.invoke("AceNet 离线队列补传完成，剩余 ${remaining.length()} 条")
        } catch (_: Throwable) {}
      }
      3.toByte() -> {
        // This must run on the main looper; submitTags posts it there through a Handler.
        Toast.makeText(HostRef.appContext(), "该标签已投过票，不能重复提交", Toast.LENGTH_SHORT).show()
      }
      4.toByte(), 5.toByte() -> {
        CleanScreen.heartbeat()
      }
      6.toByte() -> DisplayController.hideBadge(true)
      7.toByte() -> DisplayController.hideBadge(false)
      else -> DisplayController.hideBadge(true)
    }
  }

  /**
   * Returns null for a missing file, text shorter than 2 characters, a schema other than 1, or a
   * schema 1 file without rows. The file is deleted only for a wrong schema or a read or parse
   * error.
   */
  private fun loadSnapshot(f: File): JSONObject? {
    if (!f.isFile) return null
    return try {
      val s = f.readText()
      if (s.length < 2) return null
      val snap = JSONObject(s)
      when (snap.optInt("schema", 0)) {
        // 当前支持的 schema 版本：1。其他版本直接丢弃文件。
        1 -> {
          val rows = snap.optJSONObject("rows") ?: return null
          // The ok flag is added because applySnapshot ignores any snapshot without it.
          JSONObject().put("ok", true).put("version", snap.optInt("version", 0)).put("rows", rows)
        }
        else -> {
          try { NetLog.sink.invoke("快照 schema=${snap.optInt("schema", 0)} 不匹配（期望 1）⇒ 丢弃重建") } catch (_: Throwable) {}
          try { f.delete() } catch (_: Throwable) {}
          null
        }
      }
    } catch (e: Throwable) {
      // 读取或解析失败 —— 丢弃快照文件
      try { NetLog.sink.invoke("快照读取失败（${e.javaClass.simpleName}）⇒ 丢弃重建") } catch (_: Throwable) {}
      try { f.delete() } catch (_: Throwable) {}
      null
    }
  }
}
