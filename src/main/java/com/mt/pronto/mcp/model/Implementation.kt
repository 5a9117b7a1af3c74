/*
 * Serializable name and version pair, used as clientInfo and serverInfo.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class Implementation(
    val name: String,
    val version: String,
)
