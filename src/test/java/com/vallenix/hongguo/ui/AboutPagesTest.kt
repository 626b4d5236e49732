/*
 * Walks the About section through Screen, starting each test with onboarding marked done. The
 * update check only asks the server when consent and xborder are both 1, and reports whichever
 * version the server has published. The announcement appears on every start until "snooze for
 * today" is chosen, which is stored and so survives a new activity.
 */
package com.vallenix.hongguo.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About, Thanks and Author pages, the update check and the announcement with its snooze. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutPagesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
    @get:Rule val tagServer = LocalTagServer()
    private val server get() = tagServer.server

    @Before
    fun onboarded() {
        prefs.edit().putBoolean("onboard_done", true).commit()
    }

    /**
     * The first click dismisses the announcement, which covers the tabs at start; the rest
     * navigates Settings, Other, About.
     */
    private fun about(): Screen = Screen.start().apply {
        click("知道了")
        click("设置")
        click("其他")
        click("关于")
    }

    @Test
    fun aboutOpensThanksAndAuthor() {
        val screen = about()
        assertTrue(screen.texts().containsAll(listOf("ACE短剧标签", AceApp.VERSION, "加入 QQ 群聊")))
        screen.click("特别鸣谢")
        screen.click("小明")
        // The thanks entry opens an ACTION_VIEW intent. Robolectric records it as the next started
        // activity instead of launching anything.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dev-one.example/u/1001", opened.dataString)
        // Back returns to About so the Author entry can be clicked.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idle()
        screen.click("作者")
        // The mail entry copies the address to the clipboard rather than opening a mail app.
        screen.click("邮箱")
        assertEquals("dev@mail.example", ctx.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun updateCheckAsksTheServerOnlyWhenOnline() {
        val screen = about()
        // Fresh prefs hold no consent, so this check makes no request and answers with the
        // local-mode message.
        screen.click(AceApp.VERSION)
        screen.waitFor("当前为纯本地模式，未联网检查更新")
        prefs.edit().putInt("net_consent", 1).putInt("xborder", 1).commit()
        screen.click(AceApp.VERSION)
        screen.waitFor("已是最新版本 ${AceApp.VERSION}")
        // The server now advertises a version different from AceApp.VERSION, so the next check
        // reports it.
        server.publish("0.5.10")
        screen.click(AceApp.VERSION)
        screen.waitFor("发现新版本 0.5.10，可到 QQ 群获取")
    }

    @Test
    fun announcementSnoozedTodayStaysHiddenAfterARestart() {
        val first = Screen.start()
        first.click("知道了")
        // Gives the dismissal time to remove the announcement from the semantics tree.
        first.idle(1000)
        assertFalse("公告" in first.texts())
        // Dismissing is not stored, so a new activity shows the announcement again.
        val second = Screen.start()
        assertTrue("公告" in second.texts())
        second.click("今天不再提醒")
        second.idle(1000)
        assertFalse("公告" in second.texts())
        // The snooze is stored, so a third start still hides it.
        assertFalse("公告" in Screen.start().texts())
    }
}
