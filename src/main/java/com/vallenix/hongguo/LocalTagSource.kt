/*
 * Store keys keep insertion order, so the first key is the series placed earliest. Every change
 * bumps version.
 */
package com.vallenix.hongguo

/**
 * 本地标签数据：每部剧的标签计数、反驳总数与明细、数据版本。
 * store 同时是三张表的锁；快照、本地提交和反驳都在锁内更新。
 */
object LocalTagSource {
    /** 保留的剧数上限，与快照落盘上限一致。 */
    const val MAX_SERIES = 300

    val store: MutableMap<String, Map<String, Int>> = LinkedHashMap()
    val disputes: MutableMap<String, Int> = HashMap()
    val disputeDetails: MutableMap<String, Map<String, Int>> = HashMap()
    @Volatile var version: Long = 0L

    /** 超过上限时丢掉最早加入的剧。 */
    fun trimIfNeeded() = synchronized(store) {
        // The loop stops as soon as the size is back at the limit. With 301 series, only the first
        // key is removed, together with its dispute total and details. Callers may already hold
        // the store lock; monitors are reentrant, so nesting is fine.
        val it = store.keys.iterator()
        while (store.size > MAX_SERIES && it.hasNext()) {
            val sid = it.next()
            it.remove()
            disputes.remove(sid)
            disputeDetails.remove(sid)
        }
    }

    /** 本机刚提交的标签先计入本地，不等快照。 */
    fun applyLocal(sid: String, tagName: String) = synchronized(store) {
        val tags = HashMap(store[sid] ?: emptyMap())
        tags[tagName] = (tags[tagName] ?: 0) + 1
        // The key is removed before it is put back because put on an existing key keeps its old
        // position. This moves the series to the end, so trimming evicts it last.
        store.remove(sid)
        store[sid] = tags
        version++
        trimIfNeeded()
    }

    /** 本机反驳了这部剧的某个标签：该标签计数减一，归零即去掉。 */
    fun markDisputed(sid: String, tagName: String) = synchronized(store) {
        // A series with no entry returns without bumping version. Example: a count of 2 becomes 1,
        // a count of 1 removes the tag, and a series whose map empties is dropped.
        val tags = HashMap(store[sid] ?: return@synchronized)
        val left = (tags[tagName] ?: 0) - 1
        if (left > 0) tags[tagName] = left else tags.remove(tagName)
        if (tags.isEmpty()) store.remove(sid) else store[sid] = tags
        version++
    }

    /** 反驳计入本地：总数加一，明细按标签编号（无编号记为 "other"）加一。 */
    fun applyLocalDispute(sid: String, tagId: String?) = synchronized(store) {
        // Disputes neither reorder store nor trim.
        disputes[sid] = (disputes[sid] ?: 0) + 1
        val detail = HashMap(disputeDetails[sid] ?: emptyMap())
        val key = if (tagId.isNullOrEmpty()) "other" else tagId
        detail[key] = (detail[key] ?: 0) + 1
        disputeDetails[sid] = detail
        version++
    }
}
