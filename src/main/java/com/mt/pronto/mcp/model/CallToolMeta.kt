/*
 * Holds optional tool-call metadata; the progress token is null unless supplied.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class CallToolMeta(val progressToken: String? = null)
