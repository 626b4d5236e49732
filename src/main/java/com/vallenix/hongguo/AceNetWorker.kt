package com.vallenix.hongguo

import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.ComponentActivity.ReportFullyDrawnExecutorImpl
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.material3.internal.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.contentcapture.ContentCaptureEvent
import androidx.compose.ui.contentcapture.ContentCaptureEventType
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.text.input.TextInputServiceAndroid.TextInputCommand
import androidx.compose.ui.window.DialogWrapper
import androidx.core.graphics.TypefaceCompat
import androidx.core.os.BundleKt
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallenix.hongguo.ui.MainActivity
import kotlin.ResultKt
import kotlinx.coroutines.flow.SafeFlow
import org.json.JSONObject

/**
 * classId picks the job. target is its single argument, cast per branch.
 */
class AceNetWorker(private val classId: Byte, private val target: Any?) : Runnable {
  override fun run() {
    when (classId) {
      0.toByte() -> {
        @Suppress("UNCHECKED_CAST")
        val onWhoAmI = target as (JSONObject) -> Unit
        // whoami：成功时把 token、最低客户端版本和同步时间写入 prefs，必要时拉快照。
        val obj = NetLog.request(HostNetEnv, "/api/v1/ace.node.js?op=whoami", "GET", null) ?: return
        if (!obj.optBoolean("ok")) return
        val fix = obj.optString("token")
        // An empty token is not stored, so the previous one stays.
        if (fix.isNotEmpty()) try { NetLog.prefs?.edit()?.putString("token", fix)?.commit() } catch (_: Throwable) {}
        // 最低客户端版本：只把节点给的整数落盘，这里不拦截
        val minVersion = obj.optInt("minClientVersion", 1)
        try { NetLog.prefs?.edit()?.putInt("min_client_version", minVersion)?.commit() } catch (_: Throwable) {}
        // 同步时间戳
        val nowMs = System.currentTimeMillis()
        try { NetLog.prefs?.edit()?.putLong("last_sync_ms", nowMs)?.commit() } catch (_: Throwable) {}

        val pv = obj.optInt("projectionVersion", 0)
        val tv = obj.optInt("tagsVersion", 0)
        val diagMsg = "AceNet whoami ok：投影版本=$pv 标签版本=$tv"
        try { NetLog.sink.invoke(diagMsg) } catch (_: Throwable) {}

        // 节点投影版本比本地高时拉一次快照。
        if (pv.toLong() > LocalTagSource.version) {
          // The fetch is queued on io, and onWhoAmI below does not wait for it.
          AceNet.io.execute {
            val q = "v=$pv"
            val snapPath = if (q.isEmpty()) "/api/v1/ace.node.js?op=snap" else "/api/v1/ace.node.js?op=snap&" + q
            val snap = NetLog.request(HostNetEnv, snapPath, "GET", null) ?: return@execute
            // pv serves as the version when the snapshot has none.
            AceNet.applySnapshot(snap, pv, writeDisk = true)
          }
        }

        onWhoAmI(obj)
      }
      1.toByte() -> {
        ComponentActivity.`onBackPressedDispatcher_delegate$lambda$0$0`(target as MainActivity)
      }
      2.toByte() -> {
        val executor = target as ReportFullyDrawnExecutorImpl
        val runnable = executor.currentRunnable
        // Runs the pending runnable once, then clears it so it cannot run again.
        if (runnable != null) {
          runnable.run()
          executor.currentRunnable = null
        }
      }
      3.toByte() -> {
        DialogWrapper.`onBackPressedDispatcher_delegate$lambda$0$0`(target as DialogWrapper)
      }
      4.toByte() -> {
        val t = target as AndroidTextContextMenuToolbarProvider
        val actionMode: ActionMode? = t.actionMode
        actionMode?.finish()
      }
      5.toByte() -> {
        RippleHostView.`$r8$lambda$ZhfQmm_ARDymN8EBos0n_K1av2M`(target as RippleHostView)
      }
      6.toByte() -> {
        val manager = target as AndroidContentCaptureManager
        val isEnabled = manager.isEnabled
        val view = manager.view
        if (isEnabled) {
            Trace.beginSection("ContentCapture:changeChecker")
            try {
                view.measureAndLayout(true)

                // Nodes that were present before but are gone now get a disappear event.
                val previousNodes = manager.previousSemanticsNodes
                val keys = previousNodes.keys
                val metadata = previousNodes.metadata
                // Each Long in metadata packs 8 slot bytes. A byte below 128 marks a full slot.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // True only when no byte in the word marks a full slot, so the whole word
                        // is skipped.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Words before the last scan 8 slots. When i == lastIndex, (0).inv()
                            // ushr 31 = 1, so the last word scans 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // The key index is word * 8 + byte: word 2, byte 5 gives key
                                    // 21.
                                    val id = keys[(i shl 3) + j]
                                    if (!manager.currentSemanticsNodes.containsKey(id)) {
                                        manager.bufferedEvents.add(
                                            ContentCaptureEvent(
                                                id,
                                                manager.currentSemanticsNodesSnapshotTimestampMillis,
                                                ContentCaptureEventType.VIEW_DISAPPEAR,
                                                null,
                                            ),
                                        )
                                        // trySend never suspends, so this can run without a
                                        // coroutine.
                                        manager.boundsUpdateChannel.trySend(Unit)
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }

                Trace.beginSection("ContentCapture:sendAppearEvents")
                try {
                    manager.sendContentCaptureAppearEvents(
                        view.semanticsOwner.unmergedRootSemanticsNode,
                        manager.previousSemanticsRoot,
                    )
                } finally {
                    Trace.endSection()
                }
                manager.checkForContentCapturePropertyChanges(manager.currentSemanticsNodes)

                // The copy is taken after the appear and change events, so the next run diffs
                // against this state.
                manager.updateSemanticsCopy()
                manager.checkingForSemanticsChanges = false
            } finally {
                Trace.endSection()
            }
        }
      }
      7.toByte() -> {
        val composeView = target as AbstractComposeView
        composeView.attachedToWindow()
      }
      8.toByte() -> {
        val compat = target as AndroidComposeViewAccessibilityDelegateCompat
        Trace.beginSection("Compose:semantics:measureAndLayout")
        try {
            compat.view.measureAndLayout(true)
        } finally {
            Trace.endSection()
        }
        Trace.beginSection("Compose:semantics:checkForSemanticsChanges")
        try {
            compat.checkForSemanticsChanges()
        } finally {
            Trace.endSection()
        }
        compat.checkingForSemanticsChanges = false
      }
      9.toByte() -> {
        val service = target as TextInputServiceAndroid
        val imm = service.inputMethodManager
        service.frameCallback = null
        val commandQueue = service.textInputCommandQueue
        val view = service.view
        // When another text editor holds focus, queued commands are discarded, not deferred.
        if (!view.isFocused) {
            val focused = view.rootView.findFocus()
            if (focused != null && focused.onCheckIsTextEditor()) {
                // Another text editor holds the focus: drop all queued commands.
                commandQueue.clear()
                return
            }
        }
        var startInput: Boolean? = null
        var showKeyboard: Boolean? = null
        val commands = commandQueue.content
        // Commands are folded in order into one net state. Ordinal 0 sets both flags true and
        // ordinal 1 sets both false. Others set showKeyboard only while input is not stopped.
        for (i in 0 until commandQueue.size) {
            val command = commands[i] as TextInputCommand
            when (command.ordinal) {
                0 -> {
                    showKeyboard = true
                    startInput = true
                }
                1 -> {
                    showKeyboard = false
                    startInput = false
                }
                else -> if (startInput != false) {
                    showKeyboard = command == TextInputCommand.ShowKeyboard
                }
            }
        }

        commandQueue.clear()
        // On start, input restarts before show or hide; on stop, it restarts after.
        if (startInput == true) {
            ((imm.mMetadataRepo as Lazy<*>).value as InputMethodManager)
                .restartInput(imm.mSpanFactory as View)
        }
        if (showKeyboard != null) {
            if (showKeyboard) {
                ((imm.mGlyphChecker as SafeFlow<*>).block as SafeFlow<*>).show()
            } else {
                ((imm.mGlyphChecker as SafeFlow<*>).block as SafeFlow<*>).hide()
            }
        }
        if (startInput == false) {
            ((imm.mMetadataRepo as Lazy<*>).value as InputMethodManager)
                .restartInput(imm.mSpanFactory as View)
        }
      }
      10.toByte() -> {
        val view = target as View
        val imm =
          view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 requests the keyboard with no SHOW_IMPLICIT or SHOW_FORCED option.
        imm.showSoftInput(view, 0)
      }
      11.toByte() -> {
        val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
        synchronized(loader.mLock) {
            // With no callback registered there is nothing to deliver, so no font is fetched.
            if (loader.mCallback == null) return
        }
        try {
            val fontInfo = loader.retrieveFontInfo()
            val resultCode = fontInfo.mResultCode
            if (resultCode == 2) {
                synchronized(loader.mLock) {}
            }
            // Any non-zero code aborts. The catch reports onFailed and still runs cleanUp.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            val injector = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                ResultKt.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface: Typeface? = try {
                    TypefaceCompat.sTypefaceCompatImpl.createFromFontInfo(loader.mContext, arrayOf(fontInfo))
                } finally {
                    Trace.endSection()
                }

                val buffer = BundleKt.mmap(loader.mContext, fontInfo.mUri)

                // Both the mapped buffer and the typeface are required.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    PanelInjector(typeface, ResultKt.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(loader.mLock) {
                // The callback is read under the lock; a cleared callback skips delivery.
                loader.mCallback?.onLoaded(injector)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.mLock) {
                loader.mCallback?.onFailed(e)
            }
            loader.cleanUp()
        }
      }
      12.toByte() -> {
        val owner = target as ProcessLifecycleOwner
        val registry = owner.registry
        // Pause is sent when nothing is resumed. Stop needs a sent pause and nothing started, so
        // this path never sends ON_STOP before ON_PAUSE.
        if (owner.resumedCounter == 0) {
            owner.pauseSent = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.startedCounter == 0 && owner.pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            owner.stopSent = true
        }
      }
      else -> {
        val group = target as ViewGroup
        // Items are hidden only while clean mode is on.
        if (CleanScreen.clean) {
          CleanScreen.hideItems(group)
        }
      }
    }
  }
}
