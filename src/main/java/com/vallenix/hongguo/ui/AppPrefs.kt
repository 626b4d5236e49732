package com.vallenix.hongguo.ui

/** 偏好与界面公共件："ace" 偏好文件的读写，以及各页共用的组件。 */
internal object AppPrefs {
    /** 主题模式：按 name 存入 "ace"/theme_mode。 */
    enum class ThemeMode(val label: String) { LIGHT("浅色"), DARK("深色"), SYSTEM("跟随系统") }

    fun isDark(mode: ThemeMode, systemDark: Boolean): Boolean = when (mode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> systemDark
    }
}
