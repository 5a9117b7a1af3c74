/*
 * Runs performAnalysis up to three times, returning the first success and sleeping for growing
 * delays between failures.
 */
package ai.todo.analysis

import android.util.Log
import com.mt.pronto.data.model.glm.GLMException
import com.mt.pronto.data.model.glm.GLMMessage
import com.mt.pronto.data.model.glm.GLMResponse
import kotlinx.coroutines.delay

private const val TAG = "TodoAiAnalyzer"

// 重试配置
private const val MAX_RETRIES = 3
private const val RETRY_DELAY_MS = 1000L

/**
 * 内部方法：带重试的分析
 */
internal suspend fun TodoAiAnalyzer.retryAnalysis(
    todoId: String,
    input: String,
    analysisMode: String,
    queue: ArrayList<GLMMessage>,
    temperature: Float
): Result<GLMResponse> {
    // attempt counts from 0, so the last try is attempt 2, and no delay follows it.
    repeat(MAX_RETRIES) { attempt ->
        Log.d(TAG, "🔄 第 ${attempt + 1}/$MAX_RETRIES 次尝试分析 todoId=$todoId")
        
        val result = performAnalysis(
            todoId, input, analysisMode, queue, temperature
        )
        
        if (result.isSuccess) {
            Log.d(TAG, "✅ 第 ${attempt + 1} 次尝试成功: todoId=$todoId")
            return result
        }
        
        val error = result.exceptionOrNull()
        // Only this exception type gets the longer wait; every other failure uses the base delay.
        val isRateLimit = error is GLMException.RateLimitExceeded
        Log.e(TAG, "❌ 第 ${attempt + 1} 次尝试失败: todoId=$todoId, error=${error?.message}, isRateLimit=$isRateLimit, exceptionType=${error?.javaClass?.simpleName}")
        
        if (attempt < MAX_RETRIES - 1) {
            // 指数退避，429 使用更长延迟
            val baseMs = RETRY_DELAY_MS * (1 shl attempt)
            val delayMs = if (isRateLimit) {
                // 429 时使用 3 倍延迟
                baseMs * 3
            } else {
                baseMs
            }
            Log.d(TAG, "⏳ 等待 ${delayMs}ms 后重试... (isRateLimit=$isRateLimit)")
            delay(delayMs)
        }
    }
    
    Log.e(TAG, "❌ 所有重试失败: todoId=$todoId")
    // Only the log keeps the individual errors; this failure carries a generic message.
    return Result.failure(Exception("分析失败，已重试 $MAX_RETRIES 次"))
}
