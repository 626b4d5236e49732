/*
 * Holds one of two jobs, chosen by its constructor, which sets classId and packs the arguments
 * into three untyped fields. A report (series, kind, optional tag) is posted once, and its result
 * is not checked. A revoke (rid, context, callback) is posted through an AppNetEnv built from the
 * given context. The callback runs on the executing thread and gets true only when the response
 * carries revoked=true.
 */
package com.vallenix.hongguo

import android.content.Context
import com.vallenix.hongguo.ui.AppNetEnv
import org.json.JSONObject

/**
 * The constructor picks the job through classId: 0 report, 4 revoke. The untyped fields are cast back in run.
 */
class AceNetRunnable : Runnable {
  private val classId: Byte
  private val first: Any?
  private val second: Any?
  private val third: Any?
  constructor(seriesId: String, kind: String, tagId: String?) {
    classId = 0
    first = seriesId
    second = kind
    third = tagId
  }
  constructor(context: Context, rid: String, onResult: (Boolean) -> Unit) {
    classId = 4
    first = rid
    second = context
    third = onResult
  }
  override fun run() {
    // Any classId other than 0 is run as a revoke.
    when (classId) {
      0.toByte() -> {
        val seriesId = first as String
        val kind = second as String
        val tagId = third as String?
        val body = JSONObject()
        body.put("seriesId", seriesId)
        body.put("kind", kind)
        if (!tagId.isNullOrEmpty()) body.put("tagId", tagId)
        // Unlike disputes and tags, a failed report is never queued for replay.
        NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=reports", "POST", body)
      }
      else -> {
        val rid = first as String
        val context = second as Context
        @Suppress("UNCHECKED_CAST")
        val onResult = third as (Boolean) -> Unit
        val env = AppNetEnv(context)
        val body = JSONObject().apply { put("rid", rid) }
        val obj = NetLog.request(env, "/api/v1/ace.node.js?op=revoke", "POST", body)
        // A null response or a missing revoked flag both count as false.
        val ok = obj?.optBoolean("revoked") == true
        try { NetLog.sink.invoke("AppNet 撤回 rid=$rid ⇒ $ok") } catch (_: Throwable) {}
        onResult(ok)
      }
    }
  }
}
