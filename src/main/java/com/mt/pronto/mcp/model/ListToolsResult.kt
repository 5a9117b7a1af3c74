package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** Result of a list tools request. */
@Serializable
data class ListToolsResult(
    val tools: List<MCPToolDefinition>,
)
