package ai.todo.analysis

import com.mt.pronto.data.model.glm.GLMMessage
import com.mt.pronto.data.model.glm.GLMRequest
import com.mt.pronto.data.model.glm.GLMResponse
import com.mt.pronto.data.model.glm.MessageContent
import kotlin.coroutines.cancellation.CancellationException

/**
 * 单次分析请求：queue 中的消息加上用户输入，按 analysisMode（IMAGE / MULTIMODAL / 其余为文本）选择模型。
 */
internal suspend fun TodoAiAnalyzer.performAnalysis(
    todoId: String,
    input: String,
    analysisMode: String,
    queue: ArrayList<GLMMessage>,
    temperature: Float
): Result<GLMResponse> {
    return try {
        val settings = settingsRepository.settings.value
        val model = when (analysisMode) {
            "IMAGE" -> settings.effectiveImageModel
            "MULTIMODAL" -> settings.effectiveMultimodalModel
            else -> settings.effectiveTextModel
        }
        val request = GLMRequest(
            model = model,
            messages = queue + GLMMessage("user", MessageContent.Text(input)),
            temperature = temperature
        )
        TodoAiAnalyzer.awaitRateLimit()
        val response = ApiClientFactory.createService(settings.apiUrl)
            .getChatCompletion("Bearer ${settings.apiKey}", "application/json", request)
        Result.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
