/*
 * Records when and from where the current drama was last recognised. It also owns the Agent
 * through which the share sheet's report and tag actions are queued for AceNet.
 */
package com.vallenix.hongguo

/** 宿主里当前短剧的识别结果，以及弹层提交用的代理。 */
object DramaDetector {
    /** 最近一次认出剧的来源；还没认出过时为 null。 */
    @Volatile @JvmField var lastHitSource: String? = null

    /** 最近一次认出剧的时刻（SystemClock.uptimeMillis）。 */
    @Volatile @JvmField var lastHitAtMs: Long = 0L

    @JvmField val agent = Agent()

    /** 把弹层里的举报与共享标签交给 AceNet；剧 id 优先取 DisplayController 记下的当前剧。 */
    class Agent {
        fun reportDrama(kind: String, dramaName: String, tagId: String?) {
            // The series id is resolved on the caller's thread before the job is queued, so the
            // caller returns immediately.
            AceNet.io.execute(AceNetRunnable(AceDialogs.freshSeriesId(dramaName), kind, tagId))
        }

        /** 没有剧 id 或没有标签时不发送，返回 false。 */
        fun submitShareTags(dramaName: String, customTagIds: List<String>?, comment: String?): Boolean {
            val sid = AceDialogs.freshSeriesId(dramaName)
            // An empty id, or a null or empty tag list, returns false with nothing queued. Names
            // that TagCatalog cannot map are dropped by mapNotNull, so true can still be returned
            // with a shorter or even empty list.
            if (sid.isEmpty() || customTagIds.isNullOrEmpty()) return false
            AceNet.submitTags(sid, customTagIds.mapNotNull { TagCatalog.idOf(it) }, "dis")
            return true
        }
    }
}
