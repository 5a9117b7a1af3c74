package com.mt.pronto.data.model.glm

/**
 * 多模态消息中的一项：文本或图片（MessageSerializer 负责读写）
 */
sealed class ContentItem {
    data class Text(val text: String) : ContentItem()

    data class Image(val imageUrl: ImageUrl) : ContentItem()
}
