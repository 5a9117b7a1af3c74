package com.mt.pronto.data.model.glm

/**
 * The analyzer's retry path names the chat message GLMMessage.
 */
typealias GLMMessage = Message
