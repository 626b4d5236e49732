/*
 * Covers first start from a clean prefs file. throughToConsent walks the welcome page, the terms,
 * the age check and ends on the separate cross-border consent page. Agreeing stores net_consent,
 * xborder and age18 as 1 and lands in the shell on every later start. Declining still finishes
 * onboarding but stores net_consent 2 and xborder 0.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** First start: welcome, terms with the reading lock, age check, cross-border consent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ace", Context.MODE_PRIVATE)

    private fun throughToConsent(): Screen {
        val screen = Screen.start()
        assertTrue(screen.texts().contains("开始前，先认识一下"))
        screen.click("开始")
        assertTrue(screen.texts().any { it.startsWith("请阅读 ") })
        // The accept button stays locked while the terms are being read; 30 s of main-looper time
        // is enough for the lock to release before the click.
        screen.idle(30_000)
        screen.click("同意并继续")
        screen.click("我已年满 14 周岁")
        screen.click("继续")
        assertTrue(screen.texts().contains("个人信息出境单独同意"))
        return screen
    }

    @Test
    fun agreeingLandsInTheShellWithConsentStored() {
        val screen = throughToConsent()
        screen.click("同意")
        assertTrue(screen.texts().containsAll(listOf("运行概览", "欢迎使用，已开启共享评价")))
        assertEquals(1, prefs.getInt("net_consent", 0))
        assertEquals(1, prefs.getInt("xborder", 0))
        assertEquals(1, prefs.getInt("age18", 0))
        // A second start goes straight to the shell.
        val again = Screen.start()
        assertFalse(again.texts().contains("开始前，先认识一下"))
        assertTrue(again.texts().contains("运行概览"))
    }

    @Test
    fun decliningStaysLocal() {
        throughToConsent().click("不同意")
        assertTrue(prefs.getBoolean("onboard_done", false))
        // 2 is the declined value, distinct from the default 0; other tests set net_consent to 2
        // to keep the app offline.
        assertEquals(2, prefs.getInt("net_consent", 0))
        assertEquals(0, prefs.getInt("xborder", -1))
    }
}
