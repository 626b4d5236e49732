/*
 * Tests the home tab's status card, overview and sync button against the local tag server. The
 * sync test seeds one annotation under this device's own hash, then expects the overview counts,
 * the stored last sync time and the contributed stat to update. Without consent the button only
 * shows a message. The status card follows whether XposedServiceHelper has a bound service, and
 * that binding is dropped after every test so it cannot leak into the next.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.content.SharedPreferences
import com.vallenix.hongguo.HostNetEnv
import com.vallenix.hongguo.NetLog
import io.github.libxposed.service.XposedService
import io.github.libxposed.service.XposedServiceHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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

/** Home tab: status card, overview and the manual sync through the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabTest {
    @get:Rule val tagServer = LocalTagServer()   // the code talks to it through ace.server
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)

    @Before
    fun start() {
        prefs.edit().putBoolean("onboard_done", true).commit()
    }

    @After
    fun stop() {
        XposedServiceHelper.died()
    }

    @Test
    fun manualSyncUpdatesTheOverview() {
        prefs.edit().putInt("net_consent", 1).putInt("xborder", 1).commit()
        // NetLog reads consent from these prefs, so they must be set before the direct request
        // below.
        NetLog.prefs = prefs
        // Creates the device hash in the shared prefs. The seeded annotation then belongs to this
        // device and later counts toward stat_contributed.
        AppNetEnv(ctx).deviceHash()
        NetLog.request(HostNetEnv.INSTANCE, "/api/v1/ace.node.js?op=annotations", "POST",
            JSONObject().put("seriesId", "123456").put("tags", JSONArray(listOf("a1"))).put("kind", "dis"))
        val screen = Screen.start()
        // Before any sync the card shows not activated, never synced and library version #0.
        assertTrue(screen.texts().containsAll(listOf("未激活", "从未同步", "#0")))
        screen.click("立即同步")
        // Sync runs in the background, so the test polls for the result instead of asserting right
        // after the click.
        screen.waitFor("同步完成")
        screen.waitFor("1 条")
        assertTrue(screen.texts().containsAll(listOf("#1", "1 部")))
        assertTrue(prefs.getLong("last_sync_ms", 0) > 0)
        assertEquals(1, prefs.getInt("stat_contributed", 0))
    }

    @Test
    fun syncWithoutConsentOnlyToasts() {
        val screen = Screen.start()
        screen.click("立即同步")
        screen.waitFor("纯本地模式：未联网，没有同步")
        // A refused sync writes no timestamp, so last_sync_ms stays at its default of 0.
        assertEquals(0L, prefs.getLong("last_sync_ms", 0))
        assertTrue("从未同步" in screen.texts())
    }

    @Test
    fun statusCardFollowsTheFrameworkService() {
        val screen = Screen.start()
        // Nothing is bound yet, so clicking the card reports that the framework is not connected.
        screen.click("未激活")
        screen.waitFor("还没连上框架，确认模块已在 LSPosed 里启用")
        // Binding a service makes the next click report the framework by the name the service
        // returns, and flips the card to activated.
        XposedServiceHelper.bind(object : XposedService {
            override fun getFrameworkName() = "LSPosed"
            override fun getFrameworkVersion() = "1.0"
            override fun getScope() = listOf("com.phoenix.read")
            override fun getRemotePreferences(group: String): SharedPreferences = ctx.getSharedPreferences("remote_$group", 0)
        })
        screen.click("未激活")
        screen.waitFor("框架已连接：LSPosed")
        assertTrue(screen.texts().containsAll(listOf("已激活", "宿主正在运行，标签展示生效")))
    }
}
