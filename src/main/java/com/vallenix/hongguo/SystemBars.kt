/*
 * Thin wrappers around WindowInsetsController, which needs API 30 or newer. Each wrapper fixes the
 * flag or mask that its call uses. Because they are inline, their bodies are copied into each
 * caller.
 */
package com.vallenix.hongguo

import android.view.WindowInsetsController

internal object SystemBars {
    @JvmStatic
    inline fun showTransientBarsBySwipe(controller: WindowInsetsController) {
        // Hidden bars come back only while swiped in, then hide again.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    @JvmStatic
    inline fun clearAppearance(controller: WindowInsetsController, typesToApply: Int) {
        // Clears every appearance bit named in typesToApply.
        controller.setSystemBarsAppearance(0, typesToApply)
    }

    @JvmStatic
    inline fun setLightNavigationBars(controller: WindowInsetsController, appearance: Int) {
        // The mask limits the change to the light-navigation bit. Pass
        // APPEARANCE_LIGHT_NAVIGATION_BARS as appearance to set it, or 0 to clear it.
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    }

    @JvmStatic
    inline fun setLightStatusBars(controller: WindowInsetsController, appearance: Int) {
        // Same pattern for the status bar: APPEARANCE_LIGHT_STATUS_BARS sets the light bit, 0
        // clears it, and all other bits stay untouched.
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
