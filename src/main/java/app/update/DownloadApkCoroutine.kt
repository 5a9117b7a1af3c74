/*
 * Downloads an update APK inside a WorkManager worker, reporting status and percent through
 * setProgress and a foreground notification. The version name and URL come from input data, and a
 * missing one fails at once. An already saved file for the version returns success without any
 * network call. Otherwise the body is streamed into a .tmp file that is renamed to the final name
 * only after the whole stream is written. Any exception, stop request or failed rename ends with a
 * failed status.
 */
package app.update

import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import versioning.VersionUtils
import com.mt.pronto.ProntoApp
import com.mt.pronto.update.ApkDownloadWorker
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Both success paths put the path under "apk_path" in the output data.
 */
suspend fun downloadApk(worker: ApkDownloadWorker): Result {
    val versionName = worker.inputData.getString("version_name") ?: return Result.failure()
    val apkDownloadUrl = worker.inputData.getString("download_url") ?: return Result.failure()
    // The expected file size is read from the input but not used
    worker.inputData.getLong("file_size", 0L)
    val context = worker.applicationContext
    val notificationManager = (context as ProntoApp).notificationScheduler

    worker.setProgress(workDataOf("status" to "downloading", "progress" to 0))
    // The foreground notification starts at 0% before any network work begins.
    worker.setForeground(notificationManager.buildDownloadProgressNotification(0, versionName))

    try {
        // Check if already downloaded
        val existingFile = VersionUtils.getUpdateApkFile(context, versionName)
        // This early return leaves selectedFile and hasAvailableUpdate unchanged.
        if (existingFile != null) {
            worker.setProgress(workDataOf("status" to "complete", "progress" to 100, "apk_path" to existingFile.absolutePath))
            notificationManager.showDownloadCompleteNotification(versionName, existingFile.absolutePath)
            return Result.success(workDataOf("apk_path" to existingFile.absolutePath))
        }

        val outputDir = context.getExternalFilesDir("downloads")
        if (outputDir == null) {
            worker.setProgress(workDataOf("status" to "failed"))
            notificationManager.showDownloadFailedNotification(versionName)
            return Result.failure()
        }

        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }

        val outputFile = File(outputDir, "pronto-update-${versionName}.apk")
        // A partial download never sits under the final .apk name.
        val tempFile = File(outputDir, "pronto-update-${versionName}.apk.tmp")

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(apkDownloadUrl)
            .header("User-Agent", "Pronto-App/2.0.5")
            .build()

        // execute() blocks until the response headers arrive, within the 30 s connect timeout.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            worker.setProgress(workDataOf("status" to "failed"))
            notificationManager.showDownloadFailedNotification(versionName)
            return Result.failure()
        }

        val body = response.body ?: return Result.failure()

        // contentLength() is -1 when the server sends no length. The totalBytes > 0 test then
        // fails, so only the initial 0 is ever reported.
        val totalBytes = body.contentLength()
        var downloadedBytes = 0L
        var lastProgress = -1
        var lastNotifiedProgress = -1

        body.byteStream().use { input ->
            FileOutputStream(tempFile).use { output ->
                val buf = ByteArray(8192)
                var bytesRead = input.read(buf)
                while (bytesRead != -1) {
                    // This is checked before each write, so a stop discards at most one buffered
                    // chunk along with the temp file.
                    if (worker.isStopped) {
                        output.close()
                        tempFile.delete()
                        return Result.failure()
                    }
                    output.write(buf, 0, bytesRead)
                    downloadedBytes += bytesRead

                    if (totalBytes > 0) {
                        // 4,096 of 10,000 bytes gives 409600 / 10000 = 40. Integer division
                        // floors, so 100 appears only once every byte has arrived.
                        val progress = (downloadedBytes * 100 / totalBytes).toInt()
                        // Progress data and the notification change once per whole percent, not
                        // once per 8 KB chunk.
                        if (progress != lastProgress) {
                            worker.setProgress(workDataOf("status" to "downloading", "progress" to progress))
                            lastProgress = progress
                        }
                        if (progress != lastNotifiedProgress) {
                            worker.setForeground(notificationManager.buildDownloadProgressNotification(progress, versionName))
                            lastNotifiedProgress = progress
                        }
                    }
                    bytesRead = input.read(buf)
                }
            }
        }

        // renameTo reports failure by returning false rather than throwing.
        if (tempFile.renameTo(outputFile)) {
            worker.setProgress(workDataOf("status" to "complete", "progress" to 100, "apk_path" to outputFile.absolutePath))
            notificationManager.showDownloadCompleteNotification(versionName, outputFile.absolutePath)
            val app2 = context as ProntoApp
            // The app-level file and update flag are set only after a fresh download.
            app2.selectedFile.value = Pair(outputFile, versionName)
            app2.hasAvailableUpdate.value = true
            return Result.success(workDataOf("apk_path" to outputFile.absolutePath))
        } else {
            tempFile.delete()
            worker.setProgress(workDataOf("status" to "failed"))
            notificationManager.showDownloadFailedNotification(versionName)
            return Result.failure()
        }
    } catch (e: Exception) {
        worker.setProgress(workDataOf("status" to "failed"))
        notificationManager.showDownloadFailedNotification(versionName)
        return Result.failure()
    }
}
