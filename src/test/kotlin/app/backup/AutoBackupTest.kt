package app.backup

import android.content.Context
import android.os.Environment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.WorkManagerImpl
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.mt.pronto.data.backup.AutoBackupWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // globalState lives on the TransferViewModel class, so it is reset to keep one test's
        // state out of the next.
        TransferViewModel.globalState.value = BackupUiState()
    }

    @Test
    fun switchingOnEnqueuesAPeriodicChargingBackupWhoseWorkerWritesAFile() {
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        // WorkManager stays set up for the JVM; the first test sets it up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val repository = appRepository(context)
        fillSample(context, repository)
        val vm = TransferViewModel(context, repository)
        // Frequency 2 gives a seven-day repeat that requires charging; frequency 0, set at the
        // end, cancels the work.
        vm.setBackupFrequency(2)

        val info = WorkManager.getInstance(context).getWorkInfosForUniqueWork(TransferViewModel.AUTO_BACKUP_WORK).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(TimeUnit.DAYS.toMillis(7), info.periodicityInfo!!.repeatIntervalMillis)
        assertTrue(info.constraints.requiresCharging())

        // The worker as WorkManager runs it, with the input the enqueued request carries.
        val workManager = WorkManager.getInstance(context) as WorkManagerImpl
        // The WorkSpec is read on the executor rather than the test thread; its input is the data
        // the worker would receive.
        val input = executor.submit<Data> { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.input }.get()
        // backup_dir_uri holds a plain file path here, so File can use it directly.
        val dir = File(input.getString("backup_dir_uri")!!)
        assertEquals(File(context.getExternalFilesDir(null), "auto_backup"), dir)
        assertEquals(5, input.getInt("max_backups", 0))
        // Gives the worker the enqueued id and input. The worker factory creates nothing, and both
        // updaters complete at once, since the worker is constructed directly.
        val params = WorkerParameters(
            UUID.fromString(info.id.toString()), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) } }
        )
        val result = runBlocking { AutoBackupWorker(context, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val written = dir.listFiles()!!.single()
        assertTrue(written.name, written.name.startsWith("pronto_auto_") && written.length() > 0)

        vm.setBackupFrequency(0)
        // Frequency 0 leaves the unique work listed, in the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfosForUniqueWork(TransferViewModel.AUTO_BACKUP_WORK).get().single().state)
    }
}
