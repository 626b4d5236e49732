/*
 * Runs the module as it runs inside the host app, against the local tag server. Each test first
 * stores consent and a fixed device hash, then clears the static LocalTagSource state and the
 * module's cache files. It then loads the module through a minimal framework object and drains
 * AceNet.io before asserting. Loading starts the whoami call, the sync into LocalTagSource.store,
 * the snapshot save and the replay of the pending queue. Those steps run on AceNet.io, so every
 * assertion after load() relies on settle() having let that work finish.
 */
package com.vallenix.hongguo

import android.content.Context
import android.content.SharedPreferences
import io.github.libxposed.api.XposedInterface
import io.github.libxposed.api.XposedModule
import org.json.JSONArray
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dragon.read.component.shortvideo.impl.ShortSeriesActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Method

/** The module loaded into the host package: sync, snapshot, submissions and the offline queue against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ModuleSyncTest {
    /**
     * The server is read through a getter so each use gets the server the rule currently holds,
     * not one captured when the test class was built.
     */
    @get:Rule val tagServer = LocalTagServer()
    private val server get() = tagServer.server
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * The framework object below hands out prefs by group name from this same context, so a module
     * asking for the group "ace" sees exactly these values.
     */
    private val prefs: SharedPreferences get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
    /**
     * Collects every message the module passes to the framework's log.
     */
    private val log = ArrayList<String>()

    /** What the hooking framework does: hands the module its prefs and log, loads it into the host package. */
    private fun load() {
        // hook() does nothing, so no host method is actually intercepted; the tests call the
        // module's dialogs and network classes directly instead.
        val framework = object : XposedInterface {
            override fun hook(origin: Method, hooker: XposedInterface.Hooker) {}
            override fun getRemotePreferences(group: String) = ctx.getSharedPreferences(group, Context.MODE_PRIVATE)
            override fun log(message: String) { log += message }
        }
        // The package name must equal HOST_PACKAGE for the module to treat this as the host. The
        // test's own class loader also holds ShortSeriesActivity, which the dialog test builds.
        AceModule(framework) { "/data/app/module.apk" }.onPackageLoaded(object : XposedModule.PackageLoadedParam {
            override fun getPackageName() = AceModule.HOST_PACKAGE
            override fun getClassLoader() = javaClass.classLoader!!
        })
        // onPackageLoaded hands its network work to AceNet.io, so the test waits here before
        // checking the token, the store or the files.
        settle()
    }

    /**
     * Each round submits an empty task and blocks on it. Work that an earlier task queued onto
     * AceNet.io therefore gets up to three rounds to run before the test reads results.
     */
    private fun settle() = repeat(3) { AceNet.io.submit {}.get() }

    /**
     * Posts straight to the server under a different device hash and an empty token, bypassing
     * AceNet's submit path. The tags therefore count as another user's data that this device only
     * receives through sync.
     */
    private fun annotateFromAnotherDevice(sid: String, vararg tags: String) {
        val other = object : NetEnv {
            override fun token() = ""
            override fun deviceHash() = "other-device"
            override fun onlineAllowed() = true
        }
        NetLog.request(other, "/api/v1/ace.node.js?op=annotations", "POST",
            org.json.JSONObject().put("seriesId", sid).put("tags", JSONArray(tags)).put("kind", "dis"))
    }

    @Before
    fun start() {
        // net_consent=1 and xborder=1 are both needed for the module to go online; a later test
        // drops xborder to 0 to force queuing. The fixed device_hash keeps this device distinct
        // from "other-device".
        prefs.edit().putInt("net_consent", 1).putInt("xborder", 1).putString("device_hash", "this-device").commit()
        // LocalTagSource is static and outlives a single test, so its maps and version are reset
        // under the same lock the test uses later when clearing the store.
        synchronized(LocalTagSource.store) {
            LocalTagSource.store.clear(); LocalTagSource.disputes.clear(); LocalTagSource.disputeDetails.clear()
            LocalTagSource.version = 0
        }
        // HostNetEnv.INSTANCE is used for the direct requests below; it is given the test's
        // context here.
        HostNetEnv.cachedCtx = ctx
        // These files survive between tests in the same cache dir. Left in place, a snapshot could
        // refill the store or a pending queue could replay into the next test.
        File(ctx.cacheDir, "ace-snapshot.json").delete()
        File(ctx.cacheDir, "ace-pending.json").delete()
        File(ctx.cacheDir, "ace-posted.json").delete()
    }

    @Test
    fun loadSyncsAppliesAndSavesTheSnapshotThenRestoresIt() {
        annotateFromAnotherDevice("900001", "a1", "r2")
        load()
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
        assertEquals(mapOf("剧情憋屈" to 1, "画质精良" to 1), LocalTagSource.store["900001"])
        assertTrue(File(ctx.cacheDir, "ace-snapshot.json").isFile)
        // Runs on the calling thread, not on AceNet.io. Disputing a1 on 900001 shows up in the
        // server's snapshot row for that series as d=1, read back through op=snap.
        AceNetDispatch(0, "inaccurate", "900001", "a1", 1, emptyList<String>()).run()
        val snap = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=snap", "GET", null)!!
        assertEquals(1, snap.getJSONObject("rows").getJSONObject("900001").getInt("d"))
        // next load with the server gone: the saved snapshot comes back from disk
        synchronized(LocalTagSource.store) { LocalTagSource.store.clear(); LocalTagSource.version = 0 }
        // With the server stopped, the second load's sync cannot reach it. The store can then only
        // be refilled from ace-snapshot.json, which the first load wrote.
        server.stop()
        load()
        assertEquals(mapOf("剧情憋屈" to 1, "画质精良" to 1), LocalTagSource.store["900001"])
    }

    @Test
    fun submitsAreSentOnceAndQueuedWhileOfflineThenReplayed() {
        load()
        // First submission of a3 on 900002; it goes out online and is remembered locally.
        AceNet.submitTags("900002", listOf("a3"), "dis")
        settle()
        AceNet.submitTags("900002", listOf("a3"), "dis")   // a repeat is stopped locally
        settle()
        // xborder=0 takes the module offline, so the next submission is written to
        // ace-pending.json instead of being sent.
        prefs.edit().putInt("xborder", 0).commit()
        AceNet.submitTags("900003", listOf("a4"), "dis")   // offline: queued
        settle()
        // Exactly one queued entry (900003). The repeat on 900002 was stopped before reaching the
        // queue.
        assertEquals(1, JSONArray(File(ctx.cacheDir, "ace-pending.json").readText()).length())
        prefs.edit().putInt("xborder", 1).commit()
        load()                                              // whoami, then the queue is replayed
        settle()
        assertEquals(0, JSONArray(File(ctx.cacheDir, "ace-pending.json").readText()).length())
        // The server lists this device's submissions in order: 900002 once despite two calls, then
        // 900003 from the replayed queue.
        val mine = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=mine", "GET", null)!!
        val series = (0 until mine.getJSONArray("submissions").length()).map { mine.getJSONArray("submissions").getJSONObject(it).getString("seriesId") }
        assertEquals(listOf("900002", "900003"), series)
    }

    /** Taps the view in the module's dialog that shows [label]. */
    private fun tap(label: String) {
        // Depth-first search for the first TextView whose text equals the label exactly; returns
        // null if none matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        while (!v.hasOnClickListeners()) v = v.parent as View   // a row takes the tap for its label
        v.performClick()
        // settle() lets the dialog's network request finish. Idling the main looper afterwards
        // runs the toasts and UI updates that are posted back.
        settle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hostDialogsSendSharesAndReportsAndShowTheRateLimit() {
        load()
        // A real host activity gives the module's dialogs a window to attach to.
        val page = Robolectric.buildActivity(ShortSeriesActivity::class.java).setup().get()
        val tags = TagCatalog.TAGS
        AceDialogs.showShareTags(page, "900010")
        // Two tags chosen in one dialog become one submission carrying both tag ids, as the
        // op=mine check below shows.
        tap(tags[0]); tap(tags[1]); tap("提交")
        AceDialogs.showShareTags(page, "900010")
        tap(tags[0]); tap("提交")                          // already sent: stopped on the device
        assertEquals("该标签已投过票，不能重复提交", ShadowToast.getTextOfLatestToast())
        val mine = NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=mine", "GET", null)!!.getJSONArray("submissions")
        assertEquals(1, mine.length())
        // The server stores catalog ids, not display names; TagCatalog.idOf converts the tapped
        // names for the comparison.
        assertEquals(listOf(tags[0], tags[1]).map { TagCatalog.idOf(it) }, mine.getJSONObject(0).getJSONArray("tags").let { a -> List(a.length()) { a.getString(it) } })
        load()                                              // the next sync brings them back by name
        assertEquals(mapOf(tags[0] to 1, tags[1] to 1), LocalTagSource.store["900010"])

        AceDialogs.showReport(page, "900010", null)
        // The second report kind's label is tapped, and the server records it under the kind
        // "spam".
        tap(AceDialogs.REPORT_KINDS[1].second); tap("提交")
        assertEquals("spam", server.reports().single().getString("kind"))

        // Counting only sent submissions: one at the first dialog, then three here. The locally
        // stopped repeat and the report do not count, so the loop's last round is the fourth in a
        // minute and is refused.
        for (i in 2..4) { AceDialogs.showShareTags(page, "900010"); tap(tags[i]); tap("提交") }   // the 4th in a minute
        assertEquals("我们不提倡没有完整看过剧集就急于下结论", ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
