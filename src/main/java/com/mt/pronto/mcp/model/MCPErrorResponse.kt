package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** JSON-RPC error response envelope. */
@Serializable
data class MCPErrorResponse(
    val jsonrpc: String = "2.0",
    val id: String?,
    val error: MCPError,
) : MCPResponse()
