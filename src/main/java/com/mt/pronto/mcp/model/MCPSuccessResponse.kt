/*
 * Holds a successful reply as a serializable value with a protocol version defaulting to "2.0", a
 * nullable request id and an arbitrary JSON result, compared and hashed by all three fields.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class MCPSuccessResponse(val jsonrpc: String = "2.0", val id: String?, val result: JsonElement) : JsonRpcMessage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCPSuccessResponse) return false
        if (jsonrpc != other.jsonrpc) return false
        if (id != other.id) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = jsonrpc.hashCode()
        // A null id adds 0, so two replies that both lack an id still hash the same when the other
        // fields match.
        result1 = 31 * result1 + (id?.hashCode() ?: 0)
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "MCPSuccessResponse(jsonrpc=$jsonrpc, id=$id, result=$result)"
    }
}
