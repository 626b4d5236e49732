/*
 * Drives the Other page with onboarding done and consent already given. The network switch turns
 * off at once but needs the consent dialog to turn back on. Diagnostics go to the clipboard, and
 * clearing data removes the stored keys. The report form checks the series id before anything is
 * sent to the local server.
 */
package com.vallenix.hongguo.ui

import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.vallenix.hongguo.LocalTagServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Other page: network switch with its consent, diagnostics, clear data, report a series. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OtherPageTest {
    @get:Rule val tagServer = LocalTagServer()
    private val server get() = tagServer.server
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)

    @Before
    fun start() {
        prefs.edit().putBoolean("onboard_done", true).putInt("net_consent", 1).putInt("xborder", 1).commit()
    }

    private fun other(): Screen = Screen.start().also { it.click("设置"); it.click("其他") }

    @Test
    fun networkSwitchGoesLocalAndBackThroughTheConsent() {
        val screen = other()
        // Turning the switch off needs no dialog: net_consent becomes 2 and xborder 0 at once.
        screen.click("允许联网")
        assertTrue("已切换为纯本地模式，不再发出任何请求" in screen.texts())
        assertEquals(2, prefs.getInt("net_consent", 0))
        assertEquals(0, prefs.getInt("xborder", -1))
        // Turning it back on opens the consent dialog, and only its accept button sets xborder
        // back to 1.
        screen.click("允许联网")
        screen.click("同意出境并联网")
        assertTrue("已开启联网，参与共享评价库" in screen.texts())
        assertEquals(1, prefs.getInt("xborder", 0))
    }

    @Test
    fun diagnosticsAndClearData() {
        val screen = other()
        screen.click("复制诊断信息")
        val clip = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The diagnostics text carries the stored consent values as key=value pairs.
        assertTrue(clip.contains("net_consent=1 xborder=1"))
        screen.click("清空本地数据")
        // The clear action asks for confirmation first; this is the dialog's confirm button.
        screen.click("清空")
        assertTrue("已清空本机数据" in screen.texts())
        // Clearing removes the key altogether rather than writing a default value.
        assertFalse(prefs.contains("net_consent"))
        assertTrue("纯本地模式，不与服务器通信" in screen.texts())   // the switch shows what is stored
    }

    @Test
    fun reportChecksTheIdThenSends() {
        val screen = other()
        screen.click("举报剧集")
        // An empty id fails the 6 to 24 digit check before any request is made.
        screen.click("提交举报")
        assertTrue("请填写 6–24 位数字的剧集 ID" in screen.texts())
        // Only the digits 12345678 are kept: 8 digits, inside the 6 to 24 range.
        screen.type("剧集 ID", "a1234-5678b")
        assertFalse("请填写 6–24 位数字的剧集 ID" in screen.texts())   // typing clears the error
        screen.click("垃圾信息")
        screen.click("提交举报")
        screen.waitFor("举报已提交")
        assertEquals("12345678", server.reports().single().getString("seriesId"))   // digits only were kept
    }
}
