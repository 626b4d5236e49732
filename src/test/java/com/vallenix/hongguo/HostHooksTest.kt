/*
 * Runs the module's hooks against a host activity under Robolectric. Each test first commits
 * settings into the "xposed_remote_ace" preferences. It then loads AceModule for the host package,
 * builds and shows ShortSeriesActivity, and idles the main looper so that posted hook work and
 * fades can run. The assertions read the page's views or the player's resolution after idling.
 */
package com.vallenix.hongguo

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.dragon.read.component.shortvideo.api.ShortSeriesApi
import com.dragon.read.component.shortvideo.impl.ShortSeriesActivity
import io.github.libxposed.api.StandInFramework
import io.github.libxposed.api.XposedModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The module's hooks acting on the stand-in host page, loaded through the stand-in framework. */
@RunWith(RobolectricTestRunner::class)
class HostHooksTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    // The framework's copy of the app's "ace" prefs, as the module reads them.
    private val prefs = ctx.getSharedPreferences("xposed_remote_ace", Context.MODE_PRIVATE)

    /**
     * Advances the paused main looper by ms of virtual time, running posted tasks and any delayed
     * ones that fall due; 500 ms is the default wait after each page step.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The README's example: the framework loads the module into the host, then the host opens its page. */
    private fun hostPage(onCreated: (ShortSeriesActivity) -> Unit = {}): ShortSeriesActivity {
        // onPackageLoaded runs before the activity is built, so whatever it registers is in place
        // when create and the later lifecycle calls happen.
        AceModule(StandInFramework(ctx)) { "/data/app/module.apk" }.onPackageLoaded(object : XposedModule.PackageLoadedParam {
            override fun getPackageName() = AceModule.HOST_PACKAGE
            override fun getClassLoader() = javaClass.classLoader!!
        })
        val page = Robolectric.buildActivity(ShortSeriesActivity::class.java).create()
        onCreated(page.get())
        return page.start().postCreate(null).resume().visible().get().also { idle() }
    }

    @Test
    fun immersiveBottomStretchesTheVideoAndRestoresIt() {
        prefs.edit().putInt("net_consent", 2).putBoolean("immersive_bottom", true).commit()
        val activity = hostPage()
        val video = activity.findViewById<FrameLayout>(ShortSeriesActivity.VIDEO_CONTAINER)!!
        val lp = video.layoutParams as FrameLayout.LayoutParams
        // With immersive_bottom on, the video container's height equals its parent's height and
        // its bottom margin is 0.
        assertEquals((video.parent as android.view.View).height, lp.height)
        assertEquals(0, lp.bottomMargin)

        prefs.edit().putBoolean("immersive_bottom", false).commit()
        activity.window.decorView.requestLayout()
        idle()
        // After the switch is turned off and a layout pass runs, the container goes back to height
        // 600 and bottom margin 120.
        assertEquals(600, (video.layoutParams as FrameLayout.LayoutParams).height)
        assertEquals(120, (video.layoutParams as FrameLayout.LayoutParams).bottomMargin)
    }

    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // The down and up events are 50 ms apart at the same point (5, 5), so the view receives
        // one ordinary tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** The page redraws while its video plays; the module's fades advance frame by frame. */
    private fun play(activity: ShortSeriesActivity) = repeat(4) { activity.window.decorView.requestLayout(); idle(100) }

    @Test
    fun cleanScreenButtonHidesTheControlsAndRestoresThem() {
        prefs.edit().putInt("net_consent", 2).commit()
        val activity = hostPage()
        idle()
        val button = activity.findViewById<Button>(ShortSeriesActivity.CLEAN_BUTTON)!!
        val controls = ShortSeriesActivity.CONTROLS.map { activity.findViewById<View>(it)!! }
        tap(button)
        play(activity)
        assertEquals("恢复", button.text.toString())
        // After the first tap the button reads 恢复 and every control is GONE; the second tap brings
        // them back VISIBLE at full alpha.
        assertTrue(controls.all { it.visibility == View.GONE })
        tap(button)
        play(activity)
        assertTrue(controls.all { it.visibility == View.VISIBLE && it.alpha == 1f })
    }

    @Test
    fun aTakenOverButtonStillPassesTouchesToTheHostsOwnListener() {
        prefs.edit().putInt("net_consent", 2).commit()
        var hostTouches = 0
        val activity = hostPage { it.findViewById<Button>(ShortSeriesActivity.CLEAN_BUTTON)!!
            .setOnTouchListener { _, _ -> hostTouches++; false } }   // the host's own touch handling
        val button = activity.findViewById<Button>(ShortSeriesActivity.CLEAN_BUTTON)!!
        assertEquals(true, button.getTag(0x0ac30030))   // taken over by the module
        tap(button)
        idle()
        // Two host touches, ACTION_DOWN and ACTION_UP, show that the host's listener still saw the
        // whole tap, while the button text shows that the module handled it too.
        assertEquals(2, hostTouches)
        assertEquals("恢复", button.text.toString())
    }

    @Test
    fun maxQualityPicksTheBestThenKeepsTheUsersChoice() {
        prefs.edit().putInt("net_consent", 2).putBoolean("max_quality", true).commit()
        hostPage()
        idle(2000)
        val player = ShortSeriesApi.Companion().a().controller
        assertEquals(ShortSeriesApi.Resolution.TwoK, player.resolution)
        player.resolution = ShortSeriesApi.Resolution.High   // the user picks High in the host's menu
        idle(2500)
        // The next page opening keeps High, so the user's pick carries over instead of TwoK being
        // chosen again.
        val next = hostPage()
        idle(2000)
        assertEquals(ShortSeriesApi.Resolution.High, ShortSeriesApi.Companion().a().controller.resolution)
        next.finish()

        prefs.edit().putBoolean("max_quality", false).commit()
        hostPage()
        idle(2000)
        // With max_quality off, the page ends at Standard rather than TwoK or the earlier High.
        assertEquals(ShortSeriesApi.Resolution.Standard, ShortSeriesApi.Companion().a().controller.resolution)
    }
}
