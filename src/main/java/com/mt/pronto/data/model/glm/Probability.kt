package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

// 识别概率信息
@Serializable
data class Probability(
    val average: Double? = null,
    val min: Double? = null,
    val max: Double? = null
)
