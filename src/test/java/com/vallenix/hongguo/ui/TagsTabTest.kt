package com.vallenix.hongguo.ui

import android.content.Context
import com.vallenix.hongguo.HostNetEnv
import com.vallenix.hongguo.NetLog
import com.vallenix.hongguo.TagCatalog
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.vallenix.hongguo.LocalTagServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Tags tab: the tag sheets close and reopen tags; my data lists and revokes submissions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TagsTabTest {
    @get:Rule val tagServer = LocalTagServer()   // the code talks to it through ace.server
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
    private val all = TagCatalog.TAGS.size

    @Before
    fun start() {
        prefs.edit().putBoolean("onboard_done", true).putInt("net_consent", 1).putInt("xborder", 1).commit()
    }

    @Test
    fun closingTagsChangesTheCountAndSurvivesARestart() {
        val screen = Screen.start()
        screen.click("标签")
        assertTrue("$all/$all" in screen.texts())
        screen.click("不推荐")
        screen.click("剧情憋屈")
        screen.click("主角降智")
        screen.click("剧情憋屈")
        screen.click("主角圣母")
        assertEquals(setOf("主角降智", "主角圣母"), prefs.getStringSet("closed_tags", null))
        val again = Screen.start()
        again.click("标签")
        assertTrue("${all - 2}/$all" in again.texts())
    }

    @Test
    fun aSubmissionIsListedAndRevoked() {
        NetLog.prefs = prefs
        AppNetEnv(ctx).deviceHash()
        NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=annotations", "POST",
            JSONObject().put("seriesId", "778899").put("tags", JSONArray(listOf("a2"))).put("kind", "dis"))
        val screen = Screen.start()
        screen.click("标签")
        screen.click("我的提交")
        screen.waitFor("剧 778899")
        screen.click("撤回")
        screen.waitFor("已撤回")
        assertTrue("剧 778899" !in screen.texts())
        screen.click("我参与过的剧")
        screen.waitFor("1. 剧 778899")
    }
}
