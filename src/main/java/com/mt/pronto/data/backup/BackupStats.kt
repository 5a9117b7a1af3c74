package com.mt.pronto.data.backup

import kotlinx.serialization.Serializable

/**
 * Item counts summarizing the backup contents, stored in the manifest.
 */
@Serializable
data class BackupStats(
    val todoCount: Int = 0,
    val groupCount: Int = 0,
    val relationCount: Int = 0
)
