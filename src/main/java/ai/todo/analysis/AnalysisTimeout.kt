/*
 * Wraps retryAnalysis in a 60-second limit and turns a timeout into a failed Result.
 */
package ai.todo.analysis

import android.util.Log
import com.mt.pronto.data.model.glm.GLMMessage
import com.mt.pronto.data.model.glm.GLMResponse
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "TodoAiAnalyzer"
private const val ANALYSIS_TIMEOUT_MS = 60_000L

/**
 * 分析超时控制
 * 
 * 最大等待 60 秒，超时后返回失败
 */
internal suspend fun TodoAiAnalyzer.analysisWithTimeout(
    todoId: String,
    input: String,
    analysisMode: String,
    queue: ArrayList<GLMMessage>,
    temperature: Float
): Result<GLMResponse> {
    // A timeout also cancels any retry delay in progress; a Result that arrives in time, failed or
    // not, passes through unchanged.
    return withTimeoutOrNull(ANALYSIS_TIMEOUT_MS) {
        retryAnalysis(todoId, input, analysisMode, queue, temperature)
    } ?: run {
        Log.e(TAG, "⏰ 分析超时: todoId=$todoId")
        Result.failure(Exception("分析超时"))
    }
}
