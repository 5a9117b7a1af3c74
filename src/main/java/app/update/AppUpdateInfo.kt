package app.update

import java.io.File

/**
 * A release newer than the running app, as the update check found it. [downloadedFile] is the APK
 * already downloaded for this version, or null.
 */
data class AppUpdateInfo(
    @JvmField val versionName: String,
    @JvmField val changelog: String,
    @JvmField val downloadUrl: String,
    @JvmField val fileSize: Long,
    @JvmField val publishedAt: String,
    @JvmField val downloadedFile: File?,
    @JvmField val isPreRelease: Boolean,
)
