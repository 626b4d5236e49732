/*
 * Holds two fixed catalogs, complaint tags under a-prefixed ids and recommendation reasons under
 * r-prefixed ids, and derives name lists and one combined display order from them. Name-to-id
 * lookups scan the values, while id-to-name lookups index the maps directly and check the
 * complaint catalog first.
 */
package com.vallenix.hongguo

/**
 * 标签目录。
 *
 * 两个目录并列：
 *  - ID_TO_NAME：剧情吐槽标签（a* 编号）。
 *  - RECOMMEND_ID_TO_NAME：推荐理由（r* 编号）。
 */
object TagCatalog {
    /**
     * Entry order here sets the order of TAGS and the ORDER indices 0 through 10.
     */
    val ID_TO_NAME: LinkedHashMap<String, String> = linkedMapOf(
        "a1" to "剧情憋屈",
        "a2" to "主角降智",
        "a3" to "主角圣母",
        "a4" to "老套路",
        "a5" to "同质化",
        "a6" to "主角恋爱脑",
        "a7" to "烂尾",
        "a8" to "仓促",
        "a9" to "穿帮多",
        "a10" to "逻辑漏洞",
        "a11" to "AI 烂剧"
    )

    /**
     * These fifteen names take ORDER indices 11 through 25, after every complaint tag.
     */
    val RECOMMEND_ID_TO_NAME: LinkedHashMap<String, String> = linkedMapOf(
        "r1" to "剧情纯爽",
        "r2" to "画质精良",
        "r3" to "入坑神作",
        "r4" to "通宵必看",
        "r5" to "解压神器",
        "r6" to "无尿点",
        "r7" to "编剧在线",
        "r8" to "演技炸裂",
        "r9" to "智商在线",
        "r10" to "不烂尾",
        "r11" to "笑到齁",
        "r12" to "燃到起飞",
        "r13" to "冷门宝藏",
        "r14" to "黑马神剧",
        "r15" to "二刷"
    )

    val RECOMMEND_REASONS: List<String> = RECOMMEND_ID_TO_NAME.values.toList()

    val TAGS: List<String> = ID_TO_NAME.values.toList()
    // 显示顺序：吐槽标签在前，推荐标签追在后
    val ORDER: LinkedHashMap<String, Int> = buildOrder()

    val DISPUTE_REASONS: List<String> = listOf(
        "不是这部剧",
        "张冠李戴",
        "记录有误",
        "其他"
    )

    /**
     * This runs from ORDER's initializer, so both maps must stay declared above ORDER or they are
     * still null here. A repeated name keeps its first index, and the counter advances only on
     * insertion, so indices stay contiguous.
     */
    private fun buildOrder(): LinkedHashMap<String, Int> {
        val out = LinkedHashMap<String, Int>()
        var index = 0
        for (name in ID_TO_NAME.values) {
            if (!out.containsKey(name)) {
                out[name] = index++
            }
        }
        for (name in RECOMMEND_ID_TO_NAME.values) {
            if (!out.containsKey(name)) {
                out[name] = index++
            }
        }
        return out
    }

    /**
     * A name found in both catalogs would get its a-id, while "剧情纯爽" misses idOf and returns "r1".
     */
    fun anyIdOf(name: String): String? =
        idOf(name) ?: recommendIdOf(name)

    fun idOf(name: String): String? =
        ID_TO_NAME.entries.firstOrNull { it.value == name }?.key

    fun isValid(name: String): Boolean =
        ID_TO_NAME.containsValue(name) || RECOMMEND_ID_TO_NAME.containsValue(name)

    /**
     * "a3" gives "主角圣母", "r3" gives "入坑神作", and any other id gives null.
     */
    fun nameOfId(id: String): String? =
        ID_TO_NAME[id] ?: RECOMMEND_ID_TO_NAME[id]

    fun recommendIdOf(name: String): String? =
        RECOMMEND_ID_TO_NAME.entries.firstOrNull { it.value == name }?.key
}
