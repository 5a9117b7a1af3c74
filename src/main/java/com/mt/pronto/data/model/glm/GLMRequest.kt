package com.mt.pronto.data.model.glm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for GLM API chat completion endpoint.
 */
@Serializable
data class GLMRequest(
    val model: String = "glm-4.6v-flash",
    val messages: List<@Serializable(with = MessageSerializer::class) Message>,
    val temperature: Float = 0.7f,
    @SerialName("max_tokens")
    val maxTokens: Int = 4096,
    val stream: Boolean = false
)
