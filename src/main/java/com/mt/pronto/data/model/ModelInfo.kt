package com.mt.pronto.data.model

/**
 * 模型信息
 */
data class ModelInfo(
    val id: String,
    val name: String,
    val description: String,
    val type: ModelType
)
