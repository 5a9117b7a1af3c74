/*
 * Runs one text-mode connection test and writes its outcome into three Compose states: the success
 * flag, the message and the busy flag.
 */
package app.ui.screens

import ai.todo.analysis.ApiMode
import ai.todo.analysis.testConnection
import ai.todo.analysis.TodoAiAnalyzer
import androidx.compose.runtime.MutableState

/**
 * 测试文本 API 连接状态。
 */
internal class TextApiTestTask(
    private val aiAnalyzer: TodoAiAnalyzer,
    private val testSuccess: MutableState<Boolean?>,
    private val testMessage: MutableState<String>,
    private val isTesting: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            // Failure can come as a failed Result or as a thrown exception; both set success to
            // false and use the error's message, or a fixed fallback when it is null.
            aiAnalyzer.testConnection(ApiMode.TEXT)
                .onSuccess {
                    testSuccess.value = true
                    testMessage.value = "文本 API 测试成功！"
                }.onFailure { error ->
                    testSuccess.value = false
                    testMessage.value = error.message ?: "文本 API 测试失败"
                }
        } catch (e: Exception) {
            testSuccess.value = false
            testMessage.value = e.message ?: "文本 API 测试失败"
        } finally {
            // Cleared in finally so the busy flag drops on every path; run never sets it to true
            // itself.
            isTesting.value = false
        }
    }
}
