/*
 * Tool output as a list of content blocks; isError defaults to false unless set.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class CallToolResult(val content: List<ContentBlock>, val isError: Boolean = false)
