package com.mt.pronto.data.backup

import kotlinx.serialization.Serializable

/**
 * When absent from serialized input, formatVersion decodes as 1.
 */
@Serializable
data class BackupManifest(
    val formatVersion: Int = 1,
    val appVersion: String,
    val databaseVersion: Int,
    val exportTime: Long,
    val deviceName: String,
    val stats: BackupStats
)
