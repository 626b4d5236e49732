package com.vallenix.hongguo.ui

/** 界面渲染所需的状态快照。 */
data class AceUiState(
    val activation: AppPrefsActivation,
    val enabled: Boolean,
    val hideDisputed: Boolean,
    val recommendOnly: Boolean,
    val immersiveBottom: Boolean,
    val maxQuality: Boolean,
    val libraryCount: Int,
    val contributed: Int,
    val participatedSeries: Int,
    val tagVersion: Int,
    val lastSyncMs: Long,
    val syncing: Boolean,
    val closedTags: Set<TagId>,
    val tagStyle: String,
    val moduleVersion: String,
    val framework: String,
    val scope: String,
)

/** 标签以名称标识（closed_tags 中存的即是名称）。 */
typealias TagId = String
