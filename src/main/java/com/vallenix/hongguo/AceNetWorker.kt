/*
 * classId 0 runs whoami. It stores the token, minimum client version and sync time in
 * NetLog.prefs, queues a snapshot fetch on AceNet.io when the node's projection version is ahead,
 * then passes the response to the callback. Any other classId hides items in the given ViewGroup
 * while CleanScreen.clean is set.
 */
package com.vallenix.hongguo

import android.view.ViewGroup
import org.json.JSONObject

class AceNetWorker(private val classId: Byte, private val target: Any?) : Runnable {
  override fun run() {
    when (classId) {
      0.toByte() -> {
        @Suppress("UNCHECKED_CAST")
        val onWhoAmI = target as (JSONObject) -> Unit
        // whoami：成功时把 token、最低客户端版本和同步时间写入 prefs，必要时拉快照。
        val obj = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=whoami", "GET", null) ?: return
        if (!obj.optBoolean("ok")) return
        val token = obj.optString("token")
        // commit() writes synchronously on this thread. An empty token leaves the stored one
        // unchanged.
        if (token.isNotEmpty()) try { NetLog.prefs?.edit()?.putString("token", token)?.commit() } catch (_: Throwable) {}
        // 最低客户端版本：只把节点给的整数落盘，这里不拦截
        val minVersion = obj.optInt("minClientVersion", 1)
        try { NetLog.prefs?.edit()?.putInt("min_client_version", minVersion)?.commit() } catch (_: Throwable) {}
        // 同步时间戳
        val nowMs = System.currentTimeMillis()
        try { NetLog.prefs?.edit()?.putLong("last_sync_ms", nowMs)?.commit() } catch (_: Throwable) {}

        val pv = obj.optInt("projectionVersion", 0)
        val tv = obj.optInt("tagsVersion", 0)
        try { NetLog.sink.invoke("AceNet whoami ok：投影版本=$pv 标签版本=$tv") } catch (_: Throwable) {}

        // 节点投影版本比本地高时拉一次快照。
        if (pv.toLong() > LocalTagSource.version) {
          AceNet.io.execute {
            val snap = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=snap&v=$pv", "GET", null) ?: return@execute
            AceNet.applySnapshot(snap, pv, writeDisk = true)
          }
        }

        onWhoAmI(obj)
      }
      else -> {
        val group = target as ViewGroup
        if (CleanScreen.clean) {
          CleanScreen.hideItems(group)
        }
      }
    }
  }
}
