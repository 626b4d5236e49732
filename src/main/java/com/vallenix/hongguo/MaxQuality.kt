/*
 * Hooks the host short-series activity's onCreate so that, after the original onCreate returns, an
 * AppNetTask for that activity is posted on the main looper after 1.5 seconds. Helpers around it
 * rank a controller's resolution objects against PRIORITY (pickBest), keep the last chosen quality
 * name in a cache-dir text file (readSaved and save), and find the host API instance through its
 * Companion or a ServiceManager (resolveApi).
 */
package com.vallenix.hongguo

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.vallenix.hongguo.ui.AppNetTask
import java.io.File

/**
 * 进入短剧 Activity 后延迟设最高画质 + 记录用户选择（宿主类运行时反射解析）。
 */
object MaxQuality {
    val main = Handler(Looper.getMainLooper())
    /**
     * Lower index means a more preferred quality.
     */
    val PRIORITY = listOf(
        "FourK", "FourK_120F", "FourK_60F", "FourK_50F",
        "TwoK", "TwoK_120F", "TwoK_60F", "TwoK_50F",
        "ExtremelyHigh", "ExtremelyHigh_120F", "ExtremelyHigh_60F", "ExtremelyHigh_50F",
        "SuperHigh", "High", "H_High", "Standard", "L_Standard",
        "HDR", "Standard_HDR", "L_Standard_HDR",
    )

    // 给定 controller，从 y() 返回的分辨率数组里按 PRIORITY 选最高画质（不在列表里的排最后）
    fun pickBest(controller: Any): Any? {
        val arr = runCatching { controller.javaClass.getMethod("y").invoke(controller) }.getOrNull() as? Array<*> ?: return null
        val infos = arr.filterNotNull()
        if (infos.isEmpty()) return null
        // Unknown or non-enum entries rank 999. For High (13) and TwoK_60F (6), minBy picks
        // TwoK_60F; on ties the first entry wins.
        fun rank(i: Any): Int = PRIORITY.indexOf(((i as? Enum<*>)?.name) ?: "").let { if (it < 0) 999 else it }
        return infos.minBy { rank(it) }
    }

    // 已记录用户选择（取当前画质的 name）；不存在或读不到返回 null。
    fun readSaved(a: Activity): String? = runCatching {
        // A missing, unreadable or blank file gives null.
        File(a.cacheDir, "ace-quality.txt").takeIf { it.exists() }?.readText()?.trim().orEmpty().takeIf { it.isNotEmpty() }
    }.getOrNull()

    // 定位 ShortSeriesApi 实例：先走 Companion，再走 ServiceManager
    fun resolveApi(loader: ClassLoader): Any? {
        val apiCls = runCatching {
            // Unlike HostRef.cls, this initializes the class.
            Class.forName("com.dragon.read.component.shortvideo.api.ShortSeriesApi", true, loader)
        }.getOrNull() ?: return null
        runCatching {
            val companionField = apiCls.getDeclaredField("Companion")
            companionField.isAccessible = true
            val companion = companionField.get(null) ?: return@runCatching
            // The inline runCatching lets return exit resolveApi directly; the inner catch keeps
            // the getController check reachable when a() fails.
            runCatching { companion.javaClass.getMethod("a").invoke(companion).let { if (it != null) return it } }
            if (companion.javaClass.methods.any { it.name == "getController" }) return companion
        }
        runCatching {
            val sm = Class.forName("com.bytedance.news.common.service.manager.ServiceManager",
                true, loader)
            // Invoked with a null receiver, so getService is treated as static and passed the API
            // class.
            sm.methods.firstOrNull { it.name == "getService" && it.parameterTypes.size == 1 }
                ?.invoke(null, apiCls)?.let { return it }
        }
        return null
    }

    fun save(a: Activity, name: String) {
        runCatching { File(a.cacheDir, "ace-quality.txt").writeText(name) }
    }

    fun install(module: AceModule, loader: ClassLoader) {
        val shortActivity = HostRef.cls("com.dragon.read.component.shortvideo.impl.ShortSeriesActivity") ?: run {
            runCatching { NetLog.sink.invoke("最高画质：找不到 ShortSeriesActivity，跳过") }; return
        }
        val onCreate = runCatching { shortActivity.getDeclaredMethod("onCreate", Bundle::class.java) }.getOrNull()
            ?: run { runCatching { NetLog.sink.invoke("最高画质：找不到 onCreate，跳过") }; return }

        module.hookSafe(onCreate, "max.quality") { chain ->
            val r = chain.proceed()
            runCatching {
                val a = chain.thisObject as? Activity ?: return@runCatching
                main.postDelayed(AppNetTask(a, loader), 1500)
            }
            r
        }
        runCatching { NetLog.sink.invoke("最高画质：hook 已安装") }
    }
}
