package com.mt.pronto.data.model

/**
 * 模型类型
 */
enum class ModelType {
    IMAGE,    // 图片识别
    TEXT,     // 文字处理
    MULTIMODAL // 多模态
}
