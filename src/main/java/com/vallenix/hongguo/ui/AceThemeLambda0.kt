/*
 * A single Function0 whose invoke returns a different default per classId: the dark palette,
 * missing-local results, fresh UUIDs, fixed strings, Unit, or new Compose state holders.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.noLocalProvidedFor
import java.util.UUID

class AceThemeLambda0(
    private val classId: Byte
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Negative bytes and any id above 28 fall through to else and get a new state holding 10.
        when (classId.toInt()) {
            0 -> return AceDark
            1 -> return noLocalProvidedFor("LocalLayoutDirection")
            2 -> return noLocalProvidedFor("LocalProvidableLocaleList")
            3 -> return null
            4 -> return null
            5 -> return noLocalProvidedFor("LocalTextToolbar")
            6 -> return noLocalProvidedFor("LocalUriHandler")
            7 -> return null
            // Each invocation creates a new random UUID, so repeated calls differ, and case 10
            // behaves the same way.
            8 -> return UUID.randomUUID()
            9 -> return "DEFAULT_TEST_TAG"
            10 -> return UUID.randomUUID()
            11 -> return throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> return Unit
            16 -> return Unit
            17 -> return Unit
            18 -> return throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            19 -> return Unit
            20 -> return AuthorThemes[0]
            // Cases 21, 22, 28 and else each build a new holder on every call, starting at null,
            // AceTab.HOME, 0 and 10.
            21 -> return mutableStateOf<Any?>(null)
            22 -> return mutableStateOf<Any>(AceTab.HOME)
            23 -> return Unit
            24 -> return "剧集 ID、标签编号、本机随机生成的设备哈希。\n不收集手机号、账号、通讯录、位置、相册，也不上传任何自由文本。"
            25 -> return "共享评价库在境外服务器（美国）；安装包与更新走热铁盒 CDN。"
            26 -> return "服务端日志最长 180 天，到期滚动删除；本机缓存可随时清空。"
            27 -> return "随时可关闭联网（立即生效）、清空本机数据；不同意联网时本地功能照常可用。"
            28 -> return mutableStateOf<Any>(0)
            else -> return mutableStateOf<Any>(10)
        }
    }
}
