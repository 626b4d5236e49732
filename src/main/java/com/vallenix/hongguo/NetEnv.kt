/*
 * The contract network code queries before sending: login token, device hash and whether going
 * online is allowed. deviceHash may throw NoSuchAlgorithmException.
 */
package com.vallenix.hongguo

import java.security.NoSuchAlgorithmException

/** 网络请求所需的环境：设备哈希、登录 token、是否允许联网。 */
interface NetEnv {
    fun token(): String

    @Throws(NoSuchAlgorithmException::class)
    fun deviceHash(): String

    fun onlineAllowed(): Boolean
}
