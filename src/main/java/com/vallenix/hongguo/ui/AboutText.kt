/*
 * Read-only data that groups people into titled sections, where each person has a role, a short
 * badge text, and a platform label and a link that may both be null.
 */
package com.vallenix.hongguo.ui

/** 关于页的分组名单。 */
object AboutText {
    data class Person(
        val name: String,
        val role: String,
        val platform: String?,
        val url: String?,
        val badge: String
    )

    data class Section(val title: String, val people: List<Person>)

    /**
     * List order is display order, and the single reference entry leaves both platform and url
     * null.
     */
    val SECTIONS: List<Section> = listOf(
        Section("开发者", listOf(
            Person("小明", "开发者", "酷安", "https://dev-one.example/u/1001", "明"),
            Person("Nova", "开发者", "GitHub", "https://dev-two.example/nova", "N")
        )),
        Section("测试用户", listOf(
            Person("小林", "测试用户", "酷安", "https://tester-one.example/u/2001", "林"),
            Person("小雨", "测试用户", "酷安", "https://tester-two.example/u/2002", "雨")
        )),
        Section("参考", listOf(
            Person("LSPilot", "部分界面与部分交互参考", null, null, "L")
        ))
    )
}
