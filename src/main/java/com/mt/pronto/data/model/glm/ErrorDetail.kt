package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * The object under "error" in an error reply: the provider's code and message.
 */
@Serializable
data class ErrorDetail(
    val code: String? = null,
    val message: String? = null
)
