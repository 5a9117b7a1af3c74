/*
 * Checks that the configured AI endpoint answers by sending one small request in the chosen mode.
 * It refuses early when AI is disabled or the settings are invalid. It then builds the request
 * through AIRequestBuilder, waits on the analyzer's rate limit and calls the service. Any reply
 * with content counts as success.
 */
package ai.todo.analysis

import android.util.Log
import app.ai.AIRequestBuilder

private const val TAG = "TodoAiAnalyzer"

/**
 * 测试 API 连接
 * 
 * @param apiMode API 测试模式 (TEXT=文本, IMAGE=图像, MULTIMODAL=多模态)
 * @return Result 包含成功或失败
 */
suspend fun TodoAiAnalyzer.testConnection(apiMode: ApiMode): Result<Unit> {
    return try {
        val settings = settingsRepository.settings.value
        
        // These returns leave the function directly with a failure, before any network work
        // starts.
        if (!settings.isEnabled) {
            return Result.failure(Exception("AI 功能未启用"))
        }
        
        if (!settings.isValid()) {
            return Result.failure(Exception("API 配置无效，请检查 API 地址和密钥"))
        }
        
        // The timestamp makes each test prompt distinct.
        val timestamp = System.currentTimeMillis()
        val testContent = when (apiMode) {
            ApiMode.TEXT -> "你好，请回复'文本测试成功' (请求ID: $timestamp)"
            ApiMode.IMAGE -> "这是一张测试图片，请回复'图像测试成功' (请求ID: $timestamp)"
            ApiMode.MULTIMODAL -> "这是一张测试图片，同时有文字内容：'多模态测试'。请回复'多模态测试成功' (请求ID: $timestamp)"
        }
        
        // 构建测试请求（使用 Base64 编码的 PNG 图片）
        val testImageBase64 = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAJklEQVR42u3NMQ0AAAwDoEqv9KrYsQQMkB6LQCAQCAQCgUAg+BIMLd4AWwUPN68AAAAASUVORK5CYII="
        // TEXT sends no image; IMAGE and MULTIMODAL share the same embedded picture.
        val imageBase64 = when (apiMode) {
            ApiMode.TEXT -> null
            ApiMode.IMAGE -> testImageBase64
            ApiMode.MULTIMODAL -> testImageBase64
        }
        
        val request = AIRequestBuilder.buildRequest(
            imageBase64 = imageBase64,
            text = testContent,
            groups = emptyList(),
            textModel = settings.effectiveTextModel,
            imageModel = settings.effectiveImageModel,
            multimodalModel = settings.effectiveMultimodalModel,
            temperature = 0.5f
        )
        
        // 调用 API
        TodoAiAnalyzer.awaitRateLimit()
        
        val apiService = ApiClientFactory.createService(baseUrl = settings.apiUrl)
        val response = apiService.getChatCompletion(
            authorization = "Bearer ${settings.apiKey}",
            contentType = "application/json",
            body = request
        )
        
        // Apart from thrown exceptions, an empty choice list or null content is the only reply
        // treated as a failure.
        val content = response.choices.firstOrNull()?.message?.content
            ?: return Result.failure(Exception("API 返回内容为空"))
        
        // 根据 API 模式验证相应的测试消息
        val expectedResponses = when (apiMode) {
            ApiMode.TEXT -> listOf("文本测试成功")
            ApiMode.IMAGE -> listOf("图像测试成功")
            ApiMode.MULTIMODAL -> listOf("多模态测试成功")
        }
        
        // A reply that lacks the expected phrase is only logged; the test still returns success.
        if (expectedResponses.none { content.contains(it) }) {
            Log.w(TAG, "⚠️ API 测试返回内容不符合预期: $content")
            // 不返回失败，只要能正常通信就可以了
        }
        
        Log.d(TAG, "✅ API 测试成功: type=$apiMode")
        Result.success(Unit)
        
    } catch (e: Exception) {
        // Every exception from building the request, rate limiting or the call ends up here as a
        // failed Result carrying it.
        Log.e(TAG, "❌ API 测试失败: type=$apiMode, error=${e.message}")
        Result.failure(e)
    }
}
