package com.vallenix.hongguo.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About and Thanks pages open from their rows; a tap on a credited person opens the link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutPagesTest {
    @Before
    fun onboarded() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ace", 0).edit().putBoolean("onboard_done", true).commit()
    }

    @Test
    fun aboutOpensThanks() {
        val screen = Screen.start()
        screen.click("设置")
        screen.click("其他")
        screen.click("关于")
        assertTrue(screen.texts().containsAll(listOf("ACE短剧标签", AceApp.VERSION, "加入 QQ 群聊")))
        screen.click("特别鸣谢")
        screen.click("小明")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dev-one.example/u/1001", opened.dataString)
    }
}
