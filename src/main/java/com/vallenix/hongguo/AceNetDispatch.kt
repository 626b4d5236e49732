/*
 * Carries a dispute submission in five untyped slots. run casts them back, builds the disputes
 * payload and posts it. A failure goes to AceNet.enqueue under type "dispute" unless the node
 * answered 429.
 */
package com.vallenix.hongguo

import org.json.JSONArray
import org.json.JSONObject

/**
 * classId 0 submits a dispute (AceNet.Dispute). The five untyped arguments are cast in run.
 */
class AceNetDispatch(private val classId: Byte, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?) : Runnable {
  override fun run() {
    when (classId) {
      0.toByte() -> {
        val kind = first as String
        val seriesId = second as String
        // Each cast throws if the constructor received another type. tags must be a non-null list.
        val tagId = third as String?
        val reason = fourth as Int?
        val tags = fifth as List<*>
        val body = JSONObject()
        body.put("seriesId", seriesId)
        body.put("kind", kind)
        // An empty tagId, a null reason or an empty tag list is left out of the payload rather
        // than sent as empty.
        if (!tagId.isNullOrEmpty()) body.put("tagId", tagId)
        if (reason != null) body.put("reason", reason)
        if (tags.isNotEmpty()) body.put("tags", JSONArray(tags))
        val obj = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=disputes", "POST", body)
        if (obj != null && obj.optBoolean("ok")) {
          try { NetLog.sink.invoke("AceNet 反驳已提交：kind=$kind demoted=${obj.optBoolean("demoted")}") } catch (_: Throwable) {}
        } else {
          // 离线韧性：反驳失败也入队
          if (obj == null || obj.optInt("code") != 429) {
            AceNet.enqueue("dispute", body)
          } else {
            NetLog.showRateLimit(HostRef.appContext(), " (disputes)")
          }
        }
      }
    }
  }
}
