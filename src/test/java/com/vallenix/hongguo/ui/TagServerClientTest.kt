/*
 * Calls the app's network classes and the module's runnables directly, on the calling thread,
 * against the local tag server. Before each test consent is stored, NetLog is pointed at the app
 * prefs and the device hash is created, so HostNetEnv requests come from this device. Callbacks
 * copy their results into locals that the assertions read afterwards.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.vallenix.hongguo.AceNetRunnable
import com.vallenix.hongguo.HostNetEnv
import com.vallenix.hongguo.NetLog
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.vallenix.hongguo.LocalTagServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's client (AppNet) and the module's requests against the tag server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class TagServerClientTest {
    @get:Rule val tagServer = LocalTagServer()
    private val server get() = tagServer.server
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)

    @Before
    fun start() {
        prefs.edit().putInt("net_consent", 1).putInt("xborder", 1).commit()
        NetLog.prefs = prefs
        // The app makes the device identity; the module reads it through the shared prefs.
        AppNetEnv(ctx).deviceHash()
    }

    /**
     * Returns the server's JSON reply, or null when no request is made, as the no-consent test
     * shows.
     */
    private fun annotate(sid: String, vararg tags: String): JSONObject? = NetLog.request(HostNetEnv.INSTANCE,
        "/api/v1/ace.node.js?op=annotations", "POST", JSONObject().put("seriesId", sid).put("tags", JSONArray(tags)).put("kind", "dis"))

    @Test
    fun syncStoresTheTokenAndReportsTheLibrary() {
        annotate("123456", "a1")
        var result: List<Any?>? = null
        // The callback gets four values; after one annotation they are true, a library of 1,
        // version 1 and the completion message, and the token is saved.
        AppNetTask(ctx, { ok: Any?, lib: Any?, ver: Any?, msg: Any? -> result = listOf(ok, lib, ver, msg) }, 6).run()
        assertEquals(listOf(true, 1, 1, "同步完成"), result)
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
    }

    @Test
    fun mySubmissionsAreListedAndRevokedByTheModuleRunnable() {
        val rid = annotate("778899", "a2", "r3")!!.getString("rid")
        var lists: List<Any?>? = null
        // With 7 the callback gets three values: this device's submissions, the series it took
        // part in, and a message.
        AppNetTask(ctx, { subs: Any?, part: Any?, msg: Any? -> lists = listOf(subs, part, msg) }, 7).run()
        // The timestamp is taken from the result itself, so only the id, series and tags are
        // really compared.
        assertEquals(listOf(SubmissionRecord(rid, "778899", listOf("a2", "r3"), (lists!![0] as List<SubmissionRecord>)[0].at)), lists!![0])
        assertEquals(listOf("778899"), lists!![1])
        var revoked: Boolean? = null
        // Revokes the submission by its rid and reports success through the callback.
        AceNetRunnable(ctx, rid, { revoked = it }).run()
        assertEquals(true, revoked)
        var count = -1
        AppNet.participatedSummary(ctx) { contributed, _ -> count = contributed }
        // Waiting on an empty AppNet.io task lets the summary request finish before count is read.
        AppNet.io.submit {}.get()
        assertEquals(0, count)
    }

    @Test
    fun reportsFromAppAndModuleReachTheServer() {
        var sent: Pair<Boolean, String>? = null
        ReportRequest(ctx, "1234567", "涉黄", { ok, msg -> sent = ok to msg }).run()
        // Reports from the module's side go through a different AceNetRunnable constructor that
        // also carries a tag id.
        AceNetRunnable("7654321", "盗版", "a1").run()
        assertEquals(true to "举报已提交", sent)
        // Both reports ran on this thread, so the server holds them in the order they were sent.
        assertEquals(listOf("1234567", "7654321"), server.reports().map { it.getString("seriesId") })
        assertEquals("a1", server.reports()[1].getString("tagId"))
    }

    @Test
    fun aFourthSubmissionInAMinuteIsRateLimited() {
        // Series 555550, 555551 and 555552 are accepted; the fourth annotation within the minute
        // gets code 429 whatever its series.
        repeat(3) { assertTrue(annotate("55555$it", "a1")!!.optBoolean("ok")) }
        assertEquals(429, annotate("555559", "a1")!!.optInt("code"))
    }

    @Test
    fun withoutConsentNothingIsSent() {
        prefs.edit().putInt("xborder", 0).commit()
        // xborder 0 alone is enough for no request to be made, so the reply is null.
        assertNull(annotate("123456", "a1"))
        var msg: Any? = null
        // The assertion runs inside the callback, so a true ok would fail the test from there.
        AppNetTask(ctx, { ok: Any?, _: Any?, _: Any?, m: Any? -> assertFalse(ok as Boolean); msg = m }, 6).run()
        assertEquals("纯本地模式：未联网，没有同步", msg)
        ReportRequest(ctx, "1234567", "涉黄", { _, _ -> }).run()
        assertTrue(server.reports().isEmpty())
    }
}
