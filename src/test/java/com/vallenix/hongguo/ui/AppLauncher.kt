/*
 * Boots the app under Robolectric with native graphics, waits, then writes a PNG of the screen and
 * prints the visible texts. System properties choose the output file, the screen qualifiers
 * (default 411x891 dp at xhdpi) and whether onboarding counts as already done.
 */
package com.vallenix.hongguo.ui

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Not a test: the app's start command (README). `mvn -q test -Dtest=AppLauncher [-Dlaunch.out=FILE] [-Dlaunch.onboarded=true]`;
 *  its name matches none of surefire's default includes, so a plain `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        // Qualifiers must be set before Screen.start so the activity is created with that screen
        // configuration.
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w411dp-h891dp-xhdpi"))
        // -Dlaunch.onboarded=true starts as a returning user (onboarding already done)
        if (System.getProperty("launch.onboarded") == "true")
            RuntimeEnvironment.getApplication().getSharedPreferences("ace", 0).edit().putBoolean("onboard_done", true).commit()
        val screen = Screen.start()
        // 1.5 s of main-looper time for the first screen to settle before it is drawn.
        screen.idle(1500)
        val out = File(System.getProperty("launch.out", "target/launch.png")).absoluteFile
        // NATIVE graphics mode is what makes drawing produce real pixels, so the PNG shows the
        // actual UI.
        val bmp = screen.snapshot(out)
        println("LAUNCH: wrote $out (${bmp.width}x${bmp.height}); texts: ${screen.texts()}")
    }
}
