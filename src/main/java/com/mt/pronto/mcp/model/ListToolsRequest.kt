package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** JSON-RPC request to list available tools. */
@Serializable
data class ListToolsRequest(
    val jsonrpc: String = "2.0",
    val id: String,
    val method: String = "tools/list",
    val params: JsonObject? = null,
) : MCPRequest()
