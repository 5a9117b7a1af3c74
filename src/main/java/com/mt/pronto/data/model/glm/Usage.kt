package com.mt.pronto.data.model.glm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token counts of one call, when the provider sends them.
 */
@Serializable
data class Usage(
    @SerialName("prompt_tokens")
    val promptTokens: Int = 0,
    @SerialName("completion_tokens")
    val completionTokens: Int = 0,
    @SerialName("total_tokens")
    val totalTokens: Int = 0
)
