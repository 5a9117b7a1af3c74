package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * GLM API Error response wrapper.
 * When the API returns an error, it's wrapped in an {"error": {...}} object.
 */
@Serializable
data class GLMError(
    val error: ErrorDetail
)
