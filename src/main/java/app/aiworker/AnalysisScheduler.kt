package app.aiworker

import ai.todo.analysis.ApiClientFactory
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mt.pronto.worker.AIAnalysisWorker
import com.mt.pronto.worker.WorkerInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通过 WorkManager 调度 AI 分析：每个待办一个唯一任务（"ai_analysis_<todoId>"），都带 "ai_analysis" 标签。
 */
class AnalysisScheduler(context: Context) {
    private val appContext = context.applicationContext ?: context

    val workManager: WorkManager by lazy { WorkManager.getInstance(appContext) }

    /**
     * confidenceThreshold is the sampling temperature handed to the worker. forceModel replaces a
     * pending or running analysis of the same todo; otherwise that one is kept. rawJson is not
     * needed by the worker, which reads the todo itself.
     */
    fun scheduleAnalysis(
        todoId: String,
        imagePath: String?,
        text: String?,
        confidenceThreshold: Float,
        forceModel: Boolean = false,
        rawJson: String? = null
    ) {
        val request = OneTimeWorkRequest.Builder(AIAnalysisWorker::class.java)
            .setInputData(WorkerInput(todoId, imagePath, text, confidenceThreshold).toData())
            .addTag(TAG)
            .build()
        val policy = if (forceModel) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        workManager.enqueueUniqueWork(workName(todoId), policy, request)
    }

    fun cancelAnalysis(todoId: String) {
        workManager.cancelUniqueWork(workName(todoId))
    }

    suspend fun getWorkInfoByTodoId(todoId: String): WorkInfo? = withContext(Dispatchers.IO) {
        workManager.getWorkInfosForUniqueWork(workName(todoId)).get().lastOrNull()
    }

    /**
     * The provider client; warmUp() builds it ahead of the first analysis.
     */
    fun client(): ApiClientFactory = ApiClientFactory

    companion object {
        const val TAG = "ai_analysis"

        @Volatile
        var instance: AnalysisScheduler? = null

        fun workName(todoId: String) = "ai_analysis_$todoId"
    }
}
