/*
 * Names the tool to call; its JSON arguments and metadata default to null when absent.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CallToolParams(val name: String, val arguments: JsonObject? = null,
                          val meta: CallToolMeta? = null)
