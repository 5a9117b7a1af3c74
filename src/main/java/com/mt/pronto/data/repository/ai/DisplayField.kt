package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

/**
 * key may be absent when decoding; label and value are required.
 */
@Serializable
data class DisplayField(
    val label: String,
    val value: String,
    val key: String? = null
)
