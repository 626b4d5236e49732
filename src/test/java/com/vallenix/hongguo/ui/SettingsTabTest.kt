/*
 * Checks that the Settings switches, stored in the "ace" prefs, reach the module. A StandInService
 * is bound through XposedServiceHelper, then AceModule is loaded through StandInFramework into the
 * host package and must see the same values. Appearance choices are stored, and the theme is
 * checked by sampling one pixel of a native-graphics snapshot. The binding is dropped after each
 * test so it does not reach the next.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.graphics.Color
import java.io.File
import com.vallenix.hongguo.AceModule
import com.vallenix.hongguo.NetLog
import io.github.libxposed.api.StandInFramework
import io.github.libxposed.api.XposedModule
import io.github.libxposed.service.StandInService
import io.github.libxposed.service.XposedServiceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings tab: the switches reach the module through the framework's remote prefs; appearance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTabTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val prefs = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)

    @Before
    fun onboarded() {
        prefs.edit().putBoolean("onboard_done", true).commit()
    }

    @After
    fun unbind() = XposedServiceHelper.died()

    @Test
    fun switchesAreHandedToTheModule() {
        // The bound service's scope names the host package, the same package the module is loaded
        // into below.
        XposedServiceHelper.bind(StandInService(ctx, listOf("com.phoenix.read")))
        val screen = Screen.start()
        screen.click("设置")
        // These two clicks turn tag display off and the immersive bottom bar on.
        screen.click("启用标签展示")
        screen.click("沉浸式下栏")
        assertTrue(screen.texts().containsAll(listOf("已关闭标签展示")))
        assertFalse(prefs.getBoolean("show_tags", true))
        assertTrue(prefs.getBoolean("immersive_bottom", false))
        // The module, loaded by the framework into the host, reads the same values.
        AceModule(StandInFramework(ctx)) { "/data/app/module.apk" }.onPackageLoaded(object : XposedModule.PackageLoadedParam {
            override fun getPackageName() = "com.phoenix.read"
            override fun getClassLoader(): ClassLoader = javaClass.classLoader!!
        })
        // No consent was stored in this test, so the module's networking stays off.
        assertFalse(NetLog.enabled())
        // After loading, NetLog.prefs holds the prefs the module got from the framework, which
        // carry the switch set in the app.
        assertTrue(NetLog.prefs!!.getBoolean("immersive_bottom", false))
    }

    /**
     * Samples one pixel near the left edge. A red channel under 100 counts as a dark background,
     * so a white background at 255 reads as light.
     */
    private fun dark(s: Screen) = s.snapshot(File.createTempFile("ace", ".png")).getPixel(5, 400).let { Color.red(it) < 100 }

    @Test
    fun themeModeAndTagStyleAreStored() {
        val screen = Screen.start()
        assertFalse(dark(screen))
        screen.click("设置")
        screen.click("外观")
        screen.click("深色")
        // 1.5 s lets the theme change redraw before the pixel is sampled.
        screen.idle(1500)
        assertEquals("DARK", prefs.getString("theme_mode", ""))
        assertTrue(dark(screen))
        screen.click("白玻璃卡")
        assertEquals("A", prefs.getString("tag_style", ""))
        assertTrue("已切换为「白玻璃卡」" in screen.texts())
        // A restart opens in the stored theme.
        assertTrue(dark(Screen.start()))
    }
}
