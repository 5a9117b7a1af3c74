package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * Response model from GLM API chat completion endpoint.
 */
@Serializable
data class GLMResponse(
    val id: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>,
    val usage: Usage? = null
)
