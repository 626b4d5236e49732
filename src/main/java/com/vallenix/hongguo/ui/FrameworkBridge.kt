/*
 * Keeps the LibXposed service and what was last read from it in volatile fields that other threads
 * can poll. register installs one listener. A bind stores the service, the framework name and
 * version, then refreshes the scope. A death clears only the service, so the other fields keep
 * their last values.
 */
package com.vallenix.hongguo.ui

import android.util.Log
import io.github.libxposed.service.XposedService
import io.github.libxposed.service.XposedServiceHelper
import kotlin.collections.emptyList

/**
 * 保存框架服务，以及最近一次读到的作用域信息。
 */
object FrameworkBridge {
    /** 框架服务实例，为 null 时不刷新作用域。 */
    @Volatile
    var service: XposedService? = null

    @Volatile
    var registered = false

    @Volatile
    var frameworkName: String = ""

    @Volatile
    var frameworkVersion: String = ""

    @Volatile
    var scope: List<String> = emptyList()

    /** 作用域里是否包含宿主应用。刷新前是 null。 */
    @Volatile
    var hostInScope: Boolean? = null

    @Volatile
    var lastError: String = ""

    fun refreshScope() {
        // Does nothing while no service is bound. A failed read keeps the previous scope and host
        // flag and only sets lastError. A null scope counts as empty, so hostInScope becomes
        // false.
        val s = service ?: return
        runCatching {
            val list = s.scope ?: emptyList()
            scope = list
            hostInScope = list.contains("com.phoenix.read")
            Log.i(TAG, "作用域=${list.joinToString()}，宿主在作用域=$hostInScope")
        }.onFailure {
            lastError = "读取作用域失败：${it.message}"
            Log.w(TAG, lastError, it)
        }
    }

    /** 向框架登记一次；框架连上应用时记下服务、框架名与版本，并读取作用域。 */
    fun register() {
        if (registered) return
        // Set before the listener is registered, so later calls return at once even if no bind
        // ever arrives.
        registered = true
        XposedServiceHelper.registerListener(object : XposedServiceHelper.OnServiceListener {
            override fun onServiceBind(s: XposedService) {
                service = s
                frameworkName = s.frameworkName
                frameworkVersion = s.frameworkVersion
                refreshScope()
            }

            override fun onServiceDied(s: XposedService) {
                service = null
            }
        })
    }

    private const val TAG = "AceFramework"
}
