package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Error details in a JSON-RPC error response. */
@Serializable
data class MCPError(
    val code: Int,
    val message: String,
    val data: JsonElement? = null,
)
