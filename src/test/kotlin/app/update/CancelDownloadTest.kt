/*
 * Serves a slow hand-written HTTP response from a local ServerSocket and enqueues
 * ApkDownloadWorker through WorkManager. Once the .tmp file passes 5000 bytes, it delivers the
 * cancel intent to ApkDownloadCancelReceiver. It then waits for the server's writes to fail and
 * the .tmp file to disappear, and finally checks that the work state is CANCELLED. Both waiting
 * loops idle the main looper so queued main-thread work can run under Robolectric.
 */
package app.update

import android.content.Intent
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.mt.pronto.ProntoApp
import com.mt.pronto.update.ApkDownloadCancelReceiver
import com.mt.pronto.update.ApkDownloadWorker
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Cancel: the notification's cancel action stops the running download: the work ends
 * cancelled, the connection is dropped before the server has sent the whole file, and the partial
 * file is removed.
 */
@RunWith(RobolectricTestRunner::class)
class CancelDownloadTest {
    @Test
    fun cancelActionStopsTheDownloadAndRemovesThePartialFile() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        // Port 0 picks a free local port, which goes into the download URL.
        val socket = ServerSocket(0)
        var dropped = false
        // A daemon thread, so a server still blocked in accept or write does not keep the JVM
        // alive.
        thread(isDaemon = true) {
            socket.accept().use { s ->
                s.getInputStream().read(ByteArray(4096))
                val out = s.getOutputStream()
                // The declared 200000 bytes match file_size in the work input.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 200000\r\n\r\n".toByteArray())
                // 200 writes of 1000 bytes, 50 ms apart, take about 10 s. Only a failed write
                // after the client disconnects sets dropped. Sending every chunk leaves it false.
                try { repeat(200) { out.write(ByteArray(1000)); out.flush(); Thread.sleep(50) } } catch (_: Exception) { dropped = true }
            }
        }
        val request = OneTimeWorkRequestBuilder<ApkDownloadWorker>().setInputData(workDataOf(
            "version_name" to "2.1.0", "download_url" to "http://127.0.0.1:${socket.localPort}/a.apk", "file_size" to 200000L)).build()
        val wm = WorkManager.getInstance(app)
        wm.enqueueUniqueWork("apk_download_work", ExistingWorkPolicy.REPLACE, request)
        val tmp = File(app.getExternalFilesDir("downloads"), "pronto-update-2.1.0.apk.tmp")
        val deadline = System.currentTimeMillis() + 20000
        // Waits up to 20 s until more than 5000 bytes, at least six chunks, are on disk, so the
        // cancel arrives mid-download.
        while (!(tmp.exists() && tmp.length() > 5000) && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        ApkDownloadCancelReceiver().onReceive(app, Intent("com.mt.pronto.ACTION_CANCEL_DOWNLOAD"))
        val end = System.currentTimeMillis() + 8000
        // Waits up to 8 s for both the dropped connection and the removed .tmp file.
        while (!(dropped && !tmp.exists()) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfoById(request.id).get()!!.state)
        assertEquals(true, dropped)
        assertEquals(false, tmp.exists())
    }
}
