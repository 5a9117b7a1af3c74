package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * 坐标位置
 */
@Serializable
data class Location(
    val left: Int? = null,
    val top: Int? = null,
    val width: Int? = null,
    val height: Int? = null
)
