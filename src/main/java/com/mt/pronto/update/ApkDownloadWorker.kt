package com.mt.pronto.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.update.downloadApk

/**
 * Downloads an update APK in the foreground (unique work "apk_download_work"). Input
 * "version_name", "download_url", "file_size"; progress "status", "progress", "apk_path".
 */
class ApkDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = downloadApk(this)
}
