package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

/**
 * 单条识别结果
 */
@Serializable
data class WordResult(
    val words: String? = null,
    val location: Location? = null,
    val probability: Probability? = null
)
