package com.mt.pronto.data.model

import kotlinx.serialization.Serializable

/**
 * 事项和分组的多对多关系
 */
@Serializable
data class TodoGroupCrossRef(
    val todoId: String,
    val groupId: String,
    val addedAt: Long = System.currentTimeMillis()
)
