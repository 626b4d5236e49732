/*
 * Starts the main activity with onboarding marked done and checks the tab bar. Every AceTab label
 * must be present at start. After choosing the settings tab, its label shows at least twice (tab
 * plus page content) while the home label no longer does.
 */
package com.vallenix.hongguo.ui

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Before
    fun onboarded() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ace", 0).edit().putBoolean("onboard_done", true).commit()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun startShowsTheShellAndSwitchesTabs() {
        val screen = Screen.start()
        val texts = screen.texts()
        // The text list is the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(AceTab.entries.map { it.label }))
        screen.click("设置")
        // Lets the tab switch finish so the home page's texts leave the tree before counting.
        screen.idle(1000)
        assertTrue(screen.texts().count { it == "设置" } >= 2)
        assertFalse(screen.texts().count { it == "首页" } >= 2)
    }
}
