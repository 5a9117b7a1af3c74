/*
 * Spaces API calls at least two seconds apart, using the analyzer's lastAnalysisTime as shared
 * state.
 */
package ai.todo.analysis

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "TodoAiAnalyzer"
private const val MIN_ANALYSIS_INTERVAL_MS = 2000L

/**
 * 全局 API 限流
 * 
 * 确保任意两次 API 调用之间至少间隔 2 秒
 */
object GlobalRateLimiter {
private val mutex = Mutex()

/**
 * Callers queue on the mutex; if the last call was 500 ms ago, this one sleeps 1500 ms, then
 * records the new time.
 */
suspend fun awaitRateLimit() = mutex.withLock {
    val now = System.currentTimeMillis()
    val elapsed = now - TodoAiAnalyzer.lastAnalysisTime
    if (elapsed < MIN_ANALYSIS_INTERVAL_MS) {
        val waitTime = MIN_ANALYSIS_INTERVAL_MS - elapsed
        Log.d(TAG, "⏳ 全局限流: 等待 ${waitTime}ms 以避免 429...")
        delay(waitTime)
    }
    TodoAiAnalyzer.lastAnalysisTime = System.currentTimeMillis()
}
}
