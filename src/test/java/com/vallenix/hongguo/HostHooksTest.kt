package com.vallenix.hongguo

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import com.dragon.read.component.shortvideo.impl.ShortSeriesActivity
import io.github.libxposed.api.StandInFramework
import io.github.libxposed.api.XposedModule
import org.junit.Assert.assertEquals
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun immersiveBottomStretchesTheVideoAndRestoresIt() {
        prefs.edit().putInt("net_consent", 2).putBoolean("immersive_bottom", true).commit()
        AceModule(StandInFramework(ctx)) { "/data/app/module.apk" }.onPackageLoaded(object : XposedModule.PackageLoadedParam {
            override fun getPackageName() = AceModule.HOST_PACKAGE
            override fun getClassLoader() = javaClass.classLoader!!
        })
        val activity = Robolectric.buildActivity(ShortSeriesActivity::class.java).setup().get()
        idle()
        val video = activity.findViewById<FrameLayout>(ShortSeriesActivity.VIDEO_CONTAINER)!!
        val lp = video.layoutParams as FrameLayout.LayoutParams
        assertEquals((video.parent as android.view.View).height, lp.height)
        assertEquals(0, lp.bottomMargin)

        prefs.edit().putBoolean("immersive_bottom", false).commit()
        activity.window.decorView.requestLayout()
        idle()
        assertEquals(600, (video.layoutParams as FrameLayout.LayoutParams).height)
        assertEquals(120, (video.layoutParams as FrameLayout.LayoutParams).bottomMargin)
    }
}
