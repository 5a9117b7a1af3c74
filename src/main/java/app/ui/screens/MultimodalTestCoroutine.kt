/*
 * Runs a multimodal connection test on the analyzer and writes the outcome into the given Compose
 * states.
 */
package app.ui.screens

import ai.todo.analysis.ApiMode
import ai.todo.analysis.testConnection
import ai.todo.analysis.TodoAiAnalyzer
import androidx.compose.runtime.MutableState

suspend fun MultimodalTestCoroutine(client: TodoAiAnalyzer, successState: MutableState<Boolean?>, messageState: MutableState<String?>, loadingState: MutableState<Boolean>) {
    try {
        val result = client.testConnection(ApiMode.MULTIMODAL)
        val exceptionOrNull = result.exceptionOrNull()
        // A failed Result and a thrown exception both set success to false, using the error
        // message or a fixed fallback text.
        if (exceptionOrNull == null) {
            successState.value = true
            messageState.value = "多模态 API 测试成功！"
        } else {
            successState.value = false
            messageState.value = exceptionOrNull.message ?: "多模态 API 测试失败"
        }
    } catch (e: Exception) {
        successState.value = false
        messageState.value = e.message ?: "多模态 API 测试失败"
    } finally {
        // Runs on every path, so the loading flag is cleared whatever the outcome.
        loadingState.value = false
    }
}
