/*
 * Resolves host classes, enum constants, constructors and field values by reflection, and caches
 * class and field lookups, including misses. Every cached lookup first calls syncCache, which
 * empties all three maps whenever classLoader no longer matches the loader the caches were filled
 * under, so classLoader should be set before lookups. Reflection failures are swallowed and come
 * back as null.
 */
package com.vallenix.hongguo

import android.content.Context
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap

/**
 * 宿主反射薄封装：类 / 字段都缓存，并在 classLoader 变化时清空。
 */
abstract class HostRef {
    companion object {
        /**
         * Marker stored for misses, because ConcurrentHashMap cannot hold null values; it is
         * always compared by identity.
         */
        val NONE = Any()
        val clsCache = ConcurrentHashMap<String, Any>()             // 类名 -> Class 或 NONE
        val methodCache = ConcurrentHashMap<String, Any>()
        val fieldCache = ConcurrentHashMap<String, Any>()           // 类#字段 -> Field 或 NONE

        /**
         * Loader that the current cache contents belong to; syncCache compares it with
         * classLoader.
         */
        @Volatile var cacheOwner: ClassLoader? = null

        @Volatile var classLoader: ClassLoader? = null

        @JvmStatic fun cls(n: String): Class<*>? {
            syncCache()
            val c = clsCache[n]
            // A cached NONE fails the cast and returns null without calling forName again.
            if (c != null) return c as? Class<*>
            val r = runCatching {
                // Passing false skips static initializers; only a null classLoader falls back to
                // the system loader, and a throw from the host loader goes straight to null.
                classLoader?.let { Class.forName(n, false, it) }
                    ?: Class.forName(n, false, ClassLoader.getSystemClassLoader())
            }.getOrNull()
            clsCache[n] = r ?: NONE
            return r
        }

        // 用带类型的 getDeclaredConstructor 拿构造器再 newInstance
        fun constructTyped(className: String, paramTypes: Array<Class<*>>, args: Array<Any?>): Any? = runCatching {
            val c = cls(className) ?: return null
            // Exact parameter types are required, and non-public constructors are allowed.
            val ctor = c.getDeclaredConstructor(*paramTypes)
            ctor.isAccessible = true
            ctor.newInstance(*args)
        }.getOrNull()

        fun enumValue(className: String, name: String): Any? = runCatching {
            val c = cls(className) ?: return null
            // enumConstants is null for non-enum classes, giving null.
            val arr = c.enumConstants ?: return null
            arr.firstOrNull { (it as? Enum<*>)?.name == name }
        }.getOrNull()

        // 在 obj（含父类）里找字段并取值；按 类#字段 缓存（含 NONE，避免重复 miss），失败返回 null
        fun field(obj: Any?, name: String): Any? {
            if (obj == null) return null
            syncCache()
            // The key uses the runtime class, so each subclass gets its own entry.
            val key = "${obj.javaClass.name}#$name"
            var f = fieldCache[key]
            if (f == null) {
                var cur: Class<*>? = obj.javaClass
                var found: Field? = null
                // Walks up the superclasses until the name is declared, for example a field on a
                // parent of obj's class.
                while (cur != null && found == null) {
                    runCatching { found = cur.getDeclaredField(name).also { it.isAccessible = true } }
                    if (found == null) cur = cur.superclass
                }
                f = found ?: NONE
                fieldCache[key] = f
            }
            return if (f === NONE) null else runCatching { (f as Field).get(obj) }.getOrNull()
        }

        @JvmStatic fun appContext(): Context? = runCatching {
            val at = cls("android.app.ActivityThread") ?: return null
            // Static call, so the receiver is null; any non-Context result becomes null.
            val app = at.getMethod("currentApplication").invoke(null)
            if (app is Context) app else null
        }.getOrNull()

        // classLoader 变了就清空所有缓存（含 NONE）
        private fun syncCache() {
            val cl = classLoader
            if (cl !== cacheOwner) {
                cacheOwner = cl
                clsCache.clear()
                methodCache.clear()
                fieldCache.clear()
            }
        }
    }
}
