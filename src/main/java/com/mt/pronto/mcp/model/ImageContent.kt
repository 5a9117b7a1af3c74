/*
 * Serializable image content block whose type field defaults to image.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageContent(
    val type: String = "image",
    val data: String,
    val mimeType: String,
) : ContentBlock()
