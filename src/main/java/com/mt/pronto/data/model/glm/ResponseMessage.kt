/*
 * One chat message, pairing a role with its text content; both are required when decoding.
 */
package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

@Serializable
data class ResponseMessage(
    val role: String,
    val content: String
)
