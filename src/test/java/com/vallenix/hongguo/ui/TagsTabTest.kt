/*
 * Drives the Tags tab with onboarding done and consent on. Closing and reopening tags updates an
 * open/total counter and is stored as a set of tag names that a restart reads back. The My Data
 * counts are fetched from the server when the tab opens, and the stored stats are shown when
 * offline. A listed submission can be revoked while its series stays in the participated list.
 */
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
    /**
     * The tab shows open/total tags, so with nothing closed both sides equal the catalog size.
     */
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
        // The same tag clicked twice is closed and then reopened, leaving two tags closed: the
        // counter reads all minus 2.
        screen.click("剧情憋屈")
        screen.click("主角降智")
        screen.click("剧情憋屈")
        screen.click("主角圣母")
        // Closed tags are stored by display name as a string set.
        assertEquals(setOf("主角降智", "主角圣母"), prefs.getStringSet("closed_tags", null))
        val again = Screen.start()
        again.click("标签")
        assertTrue("${all - 2}/$all" in again.texts())
    }

    private fun submit(seriesId: String, tag: String) {
        // Points NetLog at the app prefs and creates the device hash first, so the annotation
        // belongs to this device.
        NetLog.prefs = prefs
        AppNetEnv(ctx).deviceHash()
        NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=annotations", "POST",
            JSONObject().put("seriesId", seriesId).put("tags", JSONArray(listOf(tag))).put("kind", "dis"))
    }

    /** The values shown beside 我的提交 and 我参与过的剧, once the app's requests are done. */
    private fun myData(screen: Screen): List<String> {
        // Three rounds of waiting on AppNet.io and idling let the requests started when the tab
        // opened finish, and their UI updates land.
        repeat(3) { AppNet.io.submit {}.get(); screen.idle() }
        val t = screen.texts()
        // Each value is the text right after its label in the unmerged order; indexOf returns -1
        // if a label is missing.
        return listOf(t[t.indexOf("我的提交") + 1], t[t.indexOf("我参与过的剧") + 1])
    }

    @Test
    fun myDataCountsFollowTheServerWhenTheTabOpensAndStayStoredOffline() {
        submit("778801", "a1"); submit("778801", "a2"); submit("778802", "a3")
        // The stored stats (7 and 5) differ from the server's, and net_consent 2 keeps this first
        // start offline, so the stored values must be what shows.
        prefs.edit().putInt("stat_contributed", 7).putInt("stat_participated_series", 5).putInt("net_consent", 2).commit()
        val offline = Screen.start()
        offline.click("标签")
        assertEquals(listOf("7", "5"), myData(offline))
        prefs.edit().putInt("net_consent", 1).commit()
        val screen = Screen.start()
        screen.click("标签")
        // Online, the server's counts replace the stored ones: three submissions over two series
        // (778801 twice, 778802 once), and stat_contributed is rewritten to 3.
        assertEquals(listOf("3", "2"), myData(screen))
        assertEquals(3, prefs.getInt("stat_contributed", 0))
    }

    @Test
    fun aSubmissionIsListedAndRevoked() {
        submit("778899", "a2")
        val screen = Screen.start()
        screen.click("标签")
        screen.click("我的提交")
        // The list loads in the background, so the test polls until the series appears.
        screen.waitFor("剧 778899")
        assertTrue(TagCatalog.nameOfId("a2")!! in screen.texts())   // tags by name, not id
        screen.click("撤回")
        screen.waitFor("已撤回")
        assertTrue("剧 778899" !in screen.texts())
        screen.click("我参与过的剧")
        // Revoking removes the submission but not the series from the participated list.
        screen.waitFor("1. 剧 778899")
    }
}
