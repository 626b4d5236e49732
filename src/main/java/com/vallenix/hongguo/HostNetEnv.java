/*
 * Supplies the network module with a device identifier, the saved login token and the online
 * switch, reading each from the preferences held in NetLog.prefs. deviceHash prefers a stored
 * "device_hash" and otherwise derives a SHA-256 hex string from the Android ID and a stored salt.
 * Preference or context failures fall back to empty strings instead of throwing.
 */
package com.vallenix.hongguo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.text.Charsets;

/**
 * 把网络模块对接到宿主环境：设备标识、登录 token、是否允许联网。
 */
public final class HostNetEnv implements NetEnv {

    public static final HostNetEnv INSTANCE = new HostNetEnv();

    @Override
    public String deviceHash() throws NoSuchAlgorithmException {
        String stored = "";
        try {
            SharedPreferences p = NetLog.prefs;
            stored = p != null ? p.getString("device_hash", "") : "";
            if (stored == null) {
                stored = "";
            }
        } catch (Throwable ignored) {
        }
        // A non-empty stored hash wins outright, so the derived value below is used only when
        // "device_hash" is missing or empty.
        if (stored.length() > 0) {
            return stored;
        }

        String androidId = "";
        try {
            Context ctx = cachedCtx;
            if (ctx == null) {
                ctx = HostRef.appContext();
                if (ctx != null) {
                    cachedCtx = ctx;
                }
            }
            String id = Settings.Secure.getString(ctx != null ? ctx.getContentResolver() : null,
                    Settings.Secure.ANDROID_ID);
            // Any failure while fetching the ID leaves androidId empty.
            androidId = id != null ? id : "";
        } catch (Throwable ignored) {
        }
        String salt = "";
        try {
            SharedPreferences p = NetLog.prefs;
            String s = p != null ? p.getString("device_salt", "") : "";
            salt = s != null ? s : "";
        } catch (Throwable ignored) {
        }

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The input is "ace-dev|<androidId>|<salt>"; when both parts are empty, every such device
        // hashes the same input and gets the same result.
        byte[] digest = md.digest(("ace-dev|" + androidId + "|" + salt).getBytes(Charsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        // A 32-byte SHA-256 digest gives exactly 64 hex characters, so this cut keeps the whole
        // string.
        String hash = sb.toString().substring(0, 64); // 64 位十六进制（SHA-256）
        return hash; // 不回写到模块 SP
    }

    /**
     * deviceHash fills this lazily from HostRef.appContext() and reuses it; volatile so other
     * threads see the stored context.
     */
    public static volatile Context cachedCtx;

    @Override
    public boolean onlineAllowed() {
        return NetLog.onlineAllowed();
    }

    @Override
    public String token() {
        try {
            SharedPreferences p = NetLog.prefs;
            String t = p != null ? p.getString("token", "") : "";
            return t != null ? t : "";
        } catch (Throwable ignored) {
        }
        return "";
    }

}
