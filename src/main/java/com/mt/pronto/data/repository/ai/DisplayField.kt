package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

/**
 * type may be absent when decoding; label and value are required.
 */
@Serializable
data class DisplayField(
    val label: String,
    val value: String,
    val type: String? = null
)
