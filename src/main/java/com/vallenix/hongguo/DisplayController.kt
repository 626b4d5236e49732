/*
 * Keeps display-layer state shared across threads. A version change can arrive on any thread: it
 * is recorded, then onApplied is replayed on the main looper. onApplied reads the current series'
 * tags from LocalTagSource under the store lock and logs them.
 */
package com.vallenix.hongguo

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** 宿主内的显示层状态：当前剧、数据版本、角标是否隐藏。 */
object DisplayController {
    @JvmField val main = Handler(Looper.getMainLooper())

    /** 当前识别到的剧集 ID。 */
    @Volatile @JvmField var currentSeriesId: String? = null

    @Volatile var shownVersion = 0L
        private set

    @Volatile var badgeHidden = false
        private set

    /** 当前的短剧播放页。 */
    fun topActivity(): Activity? = CleanScreen.activity

    fun onDataVersionChanged(version: Long) {
        shownVersion = version
        // shownVersion is set before the post, so the logged line already shows the new version.
        main.post { onApplied(false) }
    }

    /** 数据已应用：local=true 表示来自本机刚提交的内容。 */
    fun onApplied(local: Boolean) {
        val sid = currentSeriesId
        val tags = if (sid == null) null else synchronized(LocalTagSource.store) { LocalTagSource.store[sid] }
        // runCatching keeps a failing sink from throwing out of a main-thread callback.
        runCatching { NetLog.sink("显示层刷新（local=$local）：剧=$sid 版本=$shownVersion 标签=$tags") }
    }

    /** 清屏时隐藏角标，退出清屏时恢复。 */
    fun hideBadge(hide: Boolean) {
        badgeHidden = hide
    }
}
