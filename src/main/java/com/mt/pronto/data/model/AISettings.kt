/*
 * Holds the settings for the remote model service: the endpoint, the key, a chosen model for each
 * task (image, text, multimodal), optional custom model ids and behaviour flags. The effective
 * properties pick which model id to use for each task, and isValid decides whether the settings
 * are usable. The companion object lists the selectable models for each task and looks up their
 * display names and descriptions by id, with fallbacks for ids not in the lists.
 */
package com.mt.pronto.data.model

data class AISettings(
    val apiUrl: String = DEFAULT_API_URL,
    val apiKey: String = "",
    val imageModel: String = DEFAULT_IMAGE_MODEL,
    val textModel: String = DEFAULT_TEXT_MODEL,
    val multimodalModel: String = DEFAULT_MULTIMODAL_MODEL,
    val useCustomImageModel: Boolean = false,
    val useCustomTextModel: Boolean = false,
    val useCustomMultimodalModel: Boolean = false,
    val customImageModel: String = "",
    val customTextModel: String = "",
    val customMultimodalModel: String = "",
    val isEnabled: Boolean = false,
    val debugMode: Boolean = false,
    val showJsonOutput: Boolean = false,
    val autoRetry: Boolean = true,
    val fastMode: Boolean = false,
) {
    /**
     * A custom id wins only when its toggle is on and the id is not blank. For example,
     * useCustomImageModel = true with customImageModel = "  " still yields imageModel. The text
     * and multimodal properties below follow the same rule.
     */
    val effectiveImageModel: String
        get() = if (useCustomImageModel && !customImageModel.isBlank()) {
            customImageModel
        } else {
            imageModel
        }

    val effectiveTextModel: String
        get() = if (useCustomTextModel && !customTextModel.isBlank()) {
            customTextModel
        } else {
            textModel
        }

    val effectiveMultimodalModel: String
        get() = if (useCustomMultimodalModel && !customMultimodalModel.isBlank()) {
            customMultimodalModel
        } else {
            multimodalModel
        }

    /**
     * Checks only the base model fields, not the custom ids or the effective results, so a blank
     * custom id never fails validation. isEnabled is not consulted here either.
     */
    fun isValid(): Boolean = apiKey.isNotBlank() &&
        apiUrl.isNotBlank() &&
        imageModel.isNotBlank() &&
        textModel.isNotBlank() &&
        multimodalModel.isNotBlank()

    companion object {
        const val DEFAULT_API_URL = "https://open.bigmodel.cn/api/paas/v4/"
        // 默认使用 GLM-4.6V-Flash
        const val DEFAULT_IMAGE_MODEL = "glm-4.6v-flash"
        // All three defaults use the same id, and that id appears in every model list below, so
        // each default resolves to a listed name and description.
        const val DEFAULT_TEXT_MODEL = "glm-4.6v-flash"
        const val DEFAULT_MULTIMODAL_MODEL = "glm-4.6v-flash"

        // Each list holds the ids offered for one task. The same id can appear in several lists,
        // each time with that list's ModelType.
        val IMAGE_MODELS = listOf(
            ModelInfo(
                id = "glm-4.6v-flash",
                name = "GLM-4.6V-Flash",
                description = "等待时间更短，更均衡的选择",
                type = ModelType.IMAGE,
            ),
            ModelInfo(
                id = "glm-4.1v-thinking-flash",
                name = "GLM-4.1V-Thinking-Flash",
                description = "内置深度思考，视觉推理能力更强",
                type = ModelType.IMAGE,
            ),
        )

        val TEXT_MODELS = listOf(
            ModelInfo(
                id = "glm-4.6v-flash",
                name = "GLM-4.6V-Flash",
                description = "等待时间更短，更均衡的选择",
                type = ModelType.TEXT,
            ),
            ModelInfo(
                id = "glm-4.7-flash",
                name = "GLM-4.7-Flash",
                description = "等待时间更长，但效果更加优秀",
                type = ModelType.TEXT,
            ),
        )

        // This list has a single entry, so a custom id is the only alternative for multimodal use.
        val MULTIMODAL_MODELS = listOf(
            ModelInfo(
                id = "glm-4.6v-flash",
                name = "GLM-4.6V-Flash",
                description = "等待时间更短，更均衡的选择",
                type = ModelType.MULTIMODAL,
            ),
        )

        // An unknown id yields an empty description.
        fun getImageModelDescription(id: String): String =
            IMAGE_MODELS.find { it.id == id }?.description ?: ""

        fun getTextModelDescription(id: String): String =
            TEXT_MODELS.find { it.id == id }?.description ?: ""

        fun getMultimodalModelDescription(id: String): String =
            MULTIMODAL_MODELS.find { it.id == id }?.description ?: ""

        // An unknown id falls back to the id itself, so a custom model still gets a label. For
        // example, getTextModelName("my-model") returns "my-model".
        fun getImageModelName(id: String): String =
            IMAGE_MODELS.find { it.id == id }?.name ?: id

        fun getTextModelName(id: String): String =
            TEXT_MODELS.find { it.id == id }?.name ?: id

        fun getMultimodalModelName(id: String): String =
            MULTIMODAL_MODELS.find { it.id == id }?.name ?: id
    }
}
