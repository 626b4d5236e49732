package com.vallenix.hongguo.ui

/** 一条全局轻提示。 */
internal data class AceToast(
    val id: Long,
    val key: String?,
    val type: AceToastType,
    val content: String,
    val durationMs: Long,
    val rev: Int,
)
