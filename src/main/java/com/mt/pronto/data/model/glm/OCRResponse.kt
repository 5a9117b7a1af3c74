/*
 * Holds a decoded OCR task reply: status fields plus the recognized words, given as a list or as
 * Markdown text.
 */
package com.mt.pronto.data.model.glm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so keys missing from the payload still decode.
 */
@Serializable
data class OCRResponse(

    @SerialName("task_id")
    val taskId: String? = null,
    val message: String? = null,
    val status: String? = null,

    // 识别结果
    @SerialName("words_result_num")
    val wordsResultNum: Int? = null,

    @SerialName("words_result")
    val wordsResult: List<WordResult>? = null,

    @SerialName("md_results")
    val mdResults: String? = null
)
