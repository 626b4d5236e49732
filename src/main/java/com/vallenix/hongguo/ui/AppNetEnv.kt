/*
 * Supplies NetEnv values from the app's private "ace" preferences and the platform ANDROID_ID: a
 * stored token, a salted device hash, and an online flag taken from AppPrefs.
 */
package com.vallenix.hongguo.ui

import android.content.Context
import android.provider.Settings

import com.vallenix.hongguo.NetEnv

import java.security.MessageDigest
import java.util.UUID

/**
 * 模块侧 NetEnv 实现。
 * deviceHash = sha256("ace-dev|" + ANDROID_ID + "|" + 盐)[:64]；盐为每设备随机生成一次并持久化。
 */
internal class AppNetEnv(
    context: Context,
) : NetEnv {
    /**
     * Application context, so holding it does not keep an Activity alive.
     */
    val ctx: Context = context.applicationContext

    override fun token(): String =
        ctx.getSharedPreferences("ace", Context.MODE_PRIVATE).getString("token", "").orEmpty()

    override fun deviceHash(): String {
        val raw = runCatching { Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID).orEmpty() }.getOrDefault("")
        val prefs = ctx.getSharedPreferences("ace", Context.MODE_PRIVATE)
        // The first call creates and stores the salt; later calls reuse it, which keeps the hash
        // stable.
        val salt = prefs.getString("device_salt", "").orEmpty().ifEmpty {
            UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("device_salt", it).apply() }
        }
        val hex = MessageDigest.getInstance("SHA-256")
            .digest("ace-dev|$raw|$salt".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // SHA-256 yields 32 bytes, or 64 hex characters, so take(64) keeps all of them.
        val hash = hex.take(64)
        // 计算结果同时缓存到偏好中
        prefs.edit().putString("device_hash", hash).apply()
        return hash
    }

    override fun onlineAllowed(): Boolean = AppPrefs.onlineAllowed(ctx)
}
