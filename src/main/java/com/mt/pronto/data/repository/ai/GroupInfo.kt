/*
 * Serializable group record: id and name are required when decoding, and description may be
 * absent.
 */
package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class GroupInfo(
    val id: String,
    val name: String,
    val description: String? = null
)
