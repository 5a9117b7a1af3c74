/*
 * A tools/call request: jsonrpc defaults to "2.0" and method to "tools/call", but id must be
 * given.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class CallToolRequest(
  override val jsonrpc: String = "2.0", override val id: String, override val method: String = "tools/call",
  val params: CallToolParams) : JsonRpcRequest()
