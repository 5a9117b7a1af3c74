package com.mt.pronto.data.model.glm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer in GLMResponse.choices; the analysis reads only message.content of the first.
 */
@Serializable
data class Choice(
    val index: Int = 0,
    val message: ResponseMessage,
    @SerialName("finish_reason")
    val finishReason: String? = null
)
