package com.vallenix.hongguo

import android.content.Context
import android.view.ActionMode
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback
import androidx.emoji2.text.`EmojiCompatInitializer$BackgroundDefaultLoader$1`
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.vallenix.hongguo.ui.AppNetEnv
import java.util.concurrent.ThreadPoolExecutor
import kotlin.ResultKt
import org.json.JSONObject

/**
 * The constructor picks the job through classId: 0 report, 1 floating text toolbar, 2 emoji font
 * load, 4 revoke. The untyped fields are cast back in run.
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
  constructor(provider: AndroidTextContextMenuToolbarProvider, callback: AndroidTextContextMenuToolbarProvider.TextActionModeCallbackImpl, session: AndroidTextContextMenuToolbarProvider.TextContextMenuSessionImpl) {
    classId = 1
    first = provider
    second = callback
    third = session
  }
  constructor(context: Context, rid: String, onResult: (Boolean) -> Unit) {
    classId = 4
    // Revoke stores rid first and context second, the reverse of the other constructors. The else
    // branch in run relies on this order.
    first = rid
    second = context
    third = onResult
  }
  constructor(env: AppNetEnv, loaderCallback: ResultKt, executor: ThreadPoolExecutor) {
    classId = 2
    first = env
    second = loaderCallback
    third = executor
  }
  override fun run() {
    // Any classId other than 0, 1 or 2 is run as a revoke.
    when (classId) {
      0.toByte() -> {
        val seriesId = first as String
        val kind = second as String
        val tagId = third as String?
        val body = JSONObject()
        body.put("seriesId", seriesId)
        body.put("kind", kind)
        // A null or empty tagId is left out of the payload.
        if (!tagId.isNullOrEmpty()) body.put("tagId", tagId)
        // The response is ignored: reports are never queued or retried.
        NetLog.request(HostNetEnv, "/api/v1/ace.node.js?op=reports", "POST", body)
      }
      1.toByte() -> {
        val provider = first as AndroidTextContextMenuToolbarProvider
        val callback = second as AndroidTextContextMenuToolbarProvider.TextActionModeCallbackImpl
        val session = third as AndroidTextContextMenuToolbarProvider.TextContextMenuSessionImpl
        provider.actionMode = provider.view.startActionMode(
          FloatingTextActionModeCallback(callback),
          ActionMode.TYPE_FLOATING
        )
        if (provider.actionMode == null) session.close() // if our request failed, close the session
      }
      2.toByte() -> {
        val env = first as AppNetEnv
        val loaderCallback = second as ResultKt
        val executor = third as ThreadPoolExecutor
        try {
          // A null config lands in the catch below, which reports the failure and shuts the
          // executor down because no load will use it.
          val config = ResultKt.create(env.ctx) ?: throw (RuntimeException("EmojiCompat font provider not available on this device."))
          val metadataLoader = config.mMetadataLoader as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
          // The executor is swapped under the loader's own lock.
          synchronized(metadataLoader.mLock) {
            metadataLoader.mExecutor = executor
          }
          config.mMetadataLoader.load(`EmojiCompatInitializer$BackgroundDefaultLoader$1`(loaderCallback, executor))
        } catch (t: Throwable) {
          loaderCallback.onFailed(t)
          executor.shutdown()
        }
      }
      else -> {
        val rid = first as String
        val context = second as Context
        @Suppress("UNCHECKED_CAST")
        val onResult = third as (Boolean) -> Unit
        // Revoke uses an AppNetEnv built from the given context, not HostNetEnv.
        val env = AppNetEnv(context)
        val body = JSONObject().apply { put("rid", rid) }
        val obj = NetLog.request(env, "/api/v1/ace.node.js?op=revoke", "POST", body)
        // Only an explicit revoked=true counts. A null response or a missing field gives false.
        // onResult runs on whatever thread runs this.
        val ok = obj?.optBoolean("revoked") == true
        val msg = "AppNet 撤回 rid=$rid ⇒ $ok"
        try { NetLog.sink.invoke(msg) } catch (_: Throwable) {}
        onResult(ok)
      }
    }
  }
}
