package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * 消息
 */
@Serializable(with = MessageSerializer::class)
data class Message(
    val role: String,
    val content: MessageContent
)
