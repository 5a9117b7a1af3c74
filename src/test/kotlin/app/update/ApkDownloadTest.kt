/*
 * Starts ReleaseServer on a temporary folder holding version 2.1.0's APK. ApkDownloadWorker.doWork
 * is then called directly with hand-built WorkerParameters whose progress updater records every
 * Data sent. The first test checks four things: the APK lands in downloads with identical bytes,
 * progress includes 0, 50 and 100, the last progress carries apk_path, and app.selectedFile holds
 * the file and version. The second test stops the worker from the progress callback at 30 percent
 * or more. It expects failure and an empty downloads folder.
 */
package app.update

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.mt.pronto.ProntoApp
import com.mt.pronto.update.ApkDownloadWorker
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ReleaseServer

/** Download: the worker fetches the APK from the release-server stand-in with progress. */
@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val folder = Files.createTempDirectory("releases").toFile()
    private val server = ReleaseServer(folder).start()
    /**
     * 4 + 1,048,576 = 1,048,580 bytes. The filler cycles through byte values, so a misplaced chunk
     * makes assertArrayEquals fail.
     */
    private val apkBytes = byteArrayOf(0x50, 0x4b, 3, 4) + ByteArray(1 shl 20) { it.toByte() }
    private val progress = mutableListOf<Data>()

    init {
        // The folder layout is version/file name, matching the /download/2.1.0/pronto-2.1.0.apk
        // URL the worker is given.
        File(folder, "2.1.0").mkdirs()
        File(folder, "2.1.0/pronto-2.1.0.apk").writeBytes(apkBytes)
    }

    @After
    fun tearDown() {
        server.stop()
        folder.deleteRecursively()
    }

    private fun worker(onProgress: (ListenableWorker, Data) -> Unit = { _, _ -> }): ApkDownloadWorker {
        // lateinit lets the progress lambda refer to the worker. That lambda only runs inside
        // doWork, after the assignment below.
        lateinit var worker: ApkDownloadWorker
        // Returns an already completed future, so each progress or foreground update finishes
        // immediately.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val input = workDataOf(
            "version_name" to "2.1.0",
            "download_url" to "${server.baseUrl}/download/2.1.0/pronto-2.1.0.apk",
            "file_size" to apkBytes.size.toLong(),
        )
        val executor = Executors.newSingleThreadExecutor()
        // The second-to-last lambda is the progress updater, which records data and runs the test
        // hook. The last is the foreground updater, which only completes.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory,
            { _, _, data -> progress += data; onProgress(worker, data); done() },
            { _, _, _ -> done() },
        )
        worker = ApkDownloadWorker(app, params)
        return worker
    }

    @Test
    fun downloadWritesTheApkWithProgress() {
        val result = runBlocking { worker().doWork() }

        val apk = File(app.getExternalFilesDir("downloads"), "pronto-update-2.1.0.apk")
        assertEquals(ListenableWorker.Result.success(workDataOf("apk_path" to apk.absolutePath)), result)
        assertArrayEquals(apkBytes, apk.readBytes())
        // Only Int "progress" entries count. The list is printed as the failure message.
        val percents = progress.mapNotNull { it.keyValueMap["progress"] as? Int }
        assertTrue(percents.toString(), percents.containsAll(listOf(0, 50, 100)))
        assertEquals(apk.absolutePath, progress.last().getString("apk_path"))
        assertEquals(apk to "2.1.0", app.selectedFile.value)
    }

    @Test
    fun stoppingTheDownloadRemovesThePartialFile() {
        val worker = worker { w, data ->
            if ((data.keyValueMap["progress"] as? Int ?: 0) >= 30) w.stop(WorkInfo.STOP_REASON_CANCELLED_BY_APP)
        }
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.failure(), result)
        // Neither the finished APK nor any partial file may remain.
        assertEquals(emptyList<String>(), app.getExternalFilesDir("downloads")!!.list()!!.toList())
    }
}
