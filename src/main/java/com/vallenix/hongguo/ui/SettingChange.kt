/*
 * Applies one settings change from the UI. It stores the new value in the "ace" preferences, calls
 * AppPrefs.sync, reloads the UI state through AceApp.reload and toasts a message that matches the
 * new value. The five Boolean ids each own one key (immersive_bottom, show_tags,
 * policy_hide_disputed, show_recommend_only, max_quality), and the fallback id owns tag_style.
 * Every branch runs the same four steps in the same order, so a new setting follows the same
 * pattern with its own key and messages.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vallenix.hongguo.TagStyles
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * There is one instance per setting. classId 0 to 4 each store a Boolean switch, and any other
 * classId stores a tag style id given as a String.
 */
class SettingChange(
    private val context: Context,
    private val target: String,
    private val state: MutableState<Any>,
    private val host: AceToastHost,
    private val classId: Byte
) : Function1<Any, Any> {
    override fun invoke(param: Any): Any {
        when (this.classId.toInt()) {
            0 -> {
                // The caller must pass a Boolean; any other type throws ClassCastException.
                val enabled = param as Boolean
                // Mode 0 opens the app's private "ace" file. apply updates the in-memory copy at
                // once and writes to disk in the background.
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putBoolean("immersive_bottom", enabled).apply()
                // Every setting goes through AppPrefs.sync before the reload, so the module reads
                // the new value.
                AppPrefs.sync(context)
                // target is passed as reload's String argument, the same role version plays in the
                // other callbacks.
                AceApp.reload(context, target, state)
                // The toast comes last, after the reload call, and its text depends only on the
                // new value, never on the one stored before.
                AceApp.toast(
                    host,
                    if (enabled) {
                        "已开启沉浸式下栏，下次进入红果播放页生效"
                    } else {
                        "已关闭沉浸式下栏"
                    }
                )
                return Unit
            }
            // Id 1 writes show_tags. As in each Boolean branch, the stored value is the argument
            // itself, so true stores true whatever was saved before.
            1 -> {
                val enabled = param as Boolean
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putBoolean("show_tags", enabled).apply()
                AppPrefs.sync(context)
                AceApp.reload(context, target, state)
                AceApp.toast(
                    host,
                    if (enabled) {
                        "已启用标签展示"
                    } else {
                        "已关闭标签展示"
                    }
                )
                return Unit
            }
            // Id 2 stores hide as policy_hide_disputed, so true means disputed tags are hidden,
            // and the toast says so.
            2 -> {
                val hide = param as Boolean
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putBoolean("policy_hide_disputed", hide).apply()
                AppPrefs.sync(context)
                AceApp.reload(context, target, state)
                AceApp.toast(
                    host,
                    if (hide) {
                        "已改为 不展示被反驳过的标签"
                    } else {
                        "已改为 显示全部标签"
                    }
                )
                return Unit
            }
            // Id 3 writes show_recommend_only, a key separate from policy_hide_disputed; this
            // branch changes only its own key.
            3 -> {
                val recommendOnly = param as Boolean
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putBoolean("show_recommend_only", recommendOnly).apply()
                AppPrefs.sync(context)
                AceApp.reload(context, target, state)
                AceApp.toast(
                    host,
                    if (recommendOnly) {
                        "已改为 仅展示推荐标签"
                    } else {
                        "已改为 展示全部标签"
                    }
                )
                return Unit
            }
            // Id 4 writes max_quality, the key HostHooksTest sets when it checks the quality
            // choice on the host page.
            4 -> {
                val enabled2 = param as Boolean
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putBoolean("max_quality", enabled2).apply()
                AppPrefs.sync(context)
                AceApp.reload(context, target, state)
                AceApp.toast(
                    host,
                    if (enabled2) {
                        "已开启保持统一画质，换剧沿用你上次手动选的清晰度"
                    } else {
                        "已关闭保持统一画质"
                    }
                )
                return Unit
            }
            else -> {
                // Every classId above 4 lands here and expects a String style id. The toast shows
                // that style's label from TagStyles.byId.
                val choice = param as String
                // An id that TagStyles.byId does not know is still stored; whatever byId returns
                // for it decides the toast's label.
                context.getSharedPreferences(
                    "ace", Context.MODE_PRIVATE
                ).edit().putString("tag_style", choice).apply()
                AppPrefs.sync(context)
                AceApp.reload(context, target, state)
                AceApp.toast(
                    host, (
                        "已切换为「" +
                            TagStyles.byId(choice).label +
                            "」"
                        )
                )
                return Unit
            }
        }
    }
}
