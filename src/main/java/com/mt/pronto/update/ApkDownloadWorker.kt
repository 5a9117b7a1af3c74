package com.mt.pronto.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.update.downloadApk
import java.io.File

/**
 * Downloads an update APK in the foreground (unique work "apk_download_work"). Input
 * "version_name", "download_url", "file_size"; progress "status", "progress", "apk_path".
 */
class ApkDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = try {
        downloadApk(this)
    } finally {
        // A stop that lands while the download waits on setProgress/setForeground ends it with a
        // CancellationException, past the loop's own isStopped check: the partial file goes too.
        if (isStopped) File(applicationContext.getExternalFilesDir("downloads"), "pronto-update-${inputData.getString("version_name")}.apk.tmp").delete()
    }
}
