package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** A JSON-RPC request envelope: protocol version, request id and method name. */
@Serializable
sealed class JsonRpcRequest : MCPRequest() {
    abstract val jsonrpc: String
    abstract val id: String
    abstract val method: String
}
