package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** Base of the serializable response hierarchy; its companion serializes all subtypes. */
@Serializable
sealed class MCPResponse
