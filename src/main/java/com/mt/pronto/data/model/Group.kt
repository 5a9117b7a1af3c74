package com.mt.pronto.data.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * 事项分组
 */
@Serializable
data class Group(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val description: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
