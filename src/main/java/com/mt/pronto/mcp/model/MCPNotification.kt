package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** JSON-RPC notification without an id. */
@Serializable
data class MCPNotification(
    val jsonrpc: String = "2.0",
    val method: String,
    val params: JsonElement? = null,
)
