/*
 * Serializable backup metadata. Its defaults fill in format version 1, database version 24, the
 * build version name, the current time in milliseconds, the device model and zeroed stats.
 */
package com.mt.pronto.data.backup

import android.os.Build
import com.mt.pronto.BuildConfig
import kotlinx.serialization.Serializable

@Serializable
data class BackupManifest(
    val formatVersion: Int = 1,
    val appVersion: String = BuildConfig.VERSION_NAME,
    val databaseVersion: Int = 24,
    val exportTime: Long = System.currentTimeMillis(),
    val deviceName: String = Build.MODEL ?: "Unknown Device",
    val stats: BackupStats = BackupStats()
)
