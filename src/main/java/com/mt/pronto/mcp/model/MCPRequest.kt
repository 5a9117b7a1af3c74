package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

/** Base of the serializable request hierarchy; its companion serializes all subtypes. */
@Serializable
sealed class MCPRequest
