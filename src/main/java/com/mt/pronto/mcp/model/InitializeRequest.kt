/*
 * Serializable JSON-RPC initialize request; jsonrpc and method have defaults, so callers supply id
 * and params.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class InitializeRequest(
    override val jsonrpc: String = "2.0",
    override val id: String,
    override val method: String = "initialize",
    val params: InitializeParams,
) : JsonRpcRequest()
