/*
 * Makes daemon threads, named "ace-net" for classId 0 and "app-net" otherwise, so they never keep
 * the process alive.
 */
package com.vallenix.hongguo

import java.util.concurrent.ThreadFactory

class AceNetThreadFactory(private val classId: Byte) : ThreadFactory {
  override fun newThread(r: Runnable): Thread = when (classId) {
    0.toByte() -> Thread(r, "ace-net").apply { isDaemon = true }
    else -> Thread(r, "app-net").apply { isDaemon = true }
  }
}
