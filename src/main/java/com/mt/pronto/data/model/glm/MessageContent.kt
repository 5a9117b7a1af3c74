package com.mt.pronto.data.model.glm

/**
 * 消息内容 - sealed class
 */
sealed class MessageContent {
    /**
     * 纯文本内容
     */
    data class Text(val text: String) : MessageContent()

    /**
     * 多模态内容（图文混合）
     */
    data class MultiModal(val items: List<ContentItem>) : MessageContent()
}
