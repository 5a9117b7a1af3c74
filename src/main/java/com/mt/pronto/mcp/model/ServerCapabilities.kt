/*
 * Lists optional server features: an open experimental JSON object and a tools capability. Both
 * default to null, so either may be left out when constructing, and instances are compared by
 * value.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class ServerCapabilities(val experimental: JsonObject? = null, val tools: ToolsCapability? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerCapabilities) return false
        if (experimental != other.experimental) return false
        if (tools != other.tools) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable receiver gives 0 for null, so an instance with both fields null
        // hashes to 31 * 0 + 0 = 0.
        var result = experimental.hashCode()
        result = 31 * result + tools.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerCapabilities(experimental=$experimental, tools=$tools)"
    }
}
