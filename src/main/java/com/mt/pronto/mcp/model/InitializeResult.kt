/*
 * Serializable initialize reply; callers must supply capabilities and serverInfo, while
 * protocolVersion has a default.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class InitializeResult(
    val protocolVersion: String = "2025-06-18",
    val capabilities: ServerCapabilities,
    val serverInfo: Implementation,
)
