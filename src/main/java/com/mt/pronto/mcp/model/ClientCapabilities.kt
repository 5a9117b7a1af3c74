/*
 * Client capabilities where experimental and sampling are free-form JSON objects, each null when
 * omitted.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ClientCapabilities(val experimental: JsonObject? = null, val sampling: JsonObject? = null)
