/*
 * Runs in every process the Xposed framework loads this module into, but acts only for the host
 * package. For that package it publishes the class loader through HostRef and attaches the remote
 * "ace" preferences to NetLog. It then installs the CleanScreen, ImmersiveBottom and MaxQuality
 * hooks and queues two jobs on AceNet.io. The constructor routes NetLog output to the framework
 * log, so logging works before any package loads.
 */
package com.vallenix.hongguo

import io.github.libxposed.api.XposedInterface
import io.github.libxposed.api.XposedModule
import java.lang.reflect.Method

/**
 * 模块入口：框架加载模块时构造，宿主包加载时装 hook、恢复快照、与节点同步。
 */
class AceModule(base: XposedInterface, param: XposedModule.ModuleLoadedParam) : XposedModule(base, param) {

    /** hook 体：拿到模块和本次调用链，返回被 hook 方法的结果。 */
    fun interface Hooker {
        @Throws(Throwable::class)
        fun intercept(module: AceModule, chain: XposedInterface.Chain): Any?
    }

    init {
        NetLog.moduleApkPath = param.modulePath
        NetLog.sink = { msg -> log("ACE $msg") }
    }

    override fun onPackageLoaded(param: XposedModule.PackageLoadedParam) {
        if (param.packageName != HOST_PACKAGE) return
        val cl = param.classLoader
        HostRef.classLoader = cl
        NetLog.prefs = getRemotePreferences("ace")
        CleanScreen.install(this, cl)
        ImmersiveBottom.install(this, cl)
        MaxQuality.install(this, cl)
        // 先从磁盘恢复快照，再 whoami（成功后补传离线队列）
        AceNet.io.execute(AceNetMaintenance(0))
        AceNet.io.execute(AceNetWorker(0, AceNetFunction(0)))
    }

    /**
     * This adapter serves hooks that do not need the module. It wraps the lambda in a Hooker that
     * ignores its module argument.
     */
    fun hookSafe(method: Method, tag: String, hooker: (XposedInterface.Chain) -> Any?) =
        hookSafe(method, tag, Hooker { _, chain -> hooker(chain) })

    /** 装一个 hook；失败只记日志，不影响其它功能。 */
    fun hookSafe(method: Method, tag: String, hooker: Hooker) {
        // runCatching covers only the hook installation. The hooker itself runs later, at each
        // intercepted call, so exceptions it throws are not caught here.
        runCatching { hook(method) { chain -> hooker.intercept(this, chain) } }
            .onSuccess { NetLog.sink("hook 已安装：$tag") }
            .onFailure { NetLog.sink("hook 失败：$tag $it") }
    }

    companion object {
        const val HOST_PACKAGE = "com.phoenix.read"
    }
}
