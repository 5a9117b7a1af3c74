/*
 * Runs an image API connection test and writes the outcome into three Compose states owned by the
 * caller.
 */
package app.ui.screens

import ai.todo.analysis.ApiMode
import ai.todo.analysis.testConnection
import ai.todo.analysis.TodoAiAnalyzer

internal suspend fun ImageApiTestEffect(
    imageService: TodoAiAnalyzer,
    successState: androidx.compose.runtime.MutableState<Boolean?>,
    messageState: androidx.compose.runtime.MutableState<String>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        val result = imageService.testConnection(ApiMode.IMAGE)
        // A failure can come back as a failed Result or be thrown and caught below. Both paths set
        // success to false and prefer the error's own message.
        result.exceptionOrNull().let { error ->
            if (error == null) {
                successState.value = true
                messageState.value = "图像 API 测试成功！"
            } else {
                successState.value = false
                messageState.value = error.message ?: "图像 API 测试失败"
            }
        }
    } catch (e: Exception) {
        successState.value = false
        messageState.value = e.message ?: "图像 API 测试失败"
    } finally {
        // This runs on every exit, so a loading indicator the caller turned on is always turned
        // off.
        loadingState.value = false
    }
}
