package com.vallenix.hongguo

import android.view.WindowInsetsController

internal object CleanScreenExternalSyntheticApiModelOutline0 {
    @JvmStatic
    inline fun m(m: WindowInsetsController) {
        // Hidden bars come back only while swiped in, then hide again.
        m.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    @JvmStatic
    inline fun m(m: WindowInsetsController, typesToApply: Int) {
        // Clears every appearance bit named in typesToApply.
        m.setSystemBarsAppearance(0, typesToApply)
    }

    @JvmStatic
    inline fun m1(m: WindowInsetsController, appearance: Int) {
        m.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    }

    @JvmStatic
    inline fun m2(m: WindowInsetsController, appearance: Int) {
        m.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
