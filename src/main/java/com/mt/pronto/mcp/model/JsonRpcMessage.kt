package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** A JSON-RPC response envelope. */
@Serializable
sealed class JsonRpcMessage : MCPResponse()
