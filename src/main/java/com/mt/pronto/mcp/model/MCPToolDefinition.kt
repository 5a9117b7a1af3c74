/*
 * Describes one tool by its name, its description and a JSON object schema for its input,
 * serializable and compared by value across all three fields.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class MCPToolDefinition(val name: String, val description: String, val inputSchema: JsonObject) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCPToolDefinition) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (inputSchema != other.inputSchema) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        // inputSchema is compared and hashed by its JSON content, so two definitions built from
        // separately parsed but identical schemas are equal and share a hash.
        result = 31 * result + inputSchema.hashCode()
        return result
    }

    override fun toString(): String {
        return "MCPToolDefinition(name=$name, description=$description, inputSchema=$inputSchema)"
    }
}
