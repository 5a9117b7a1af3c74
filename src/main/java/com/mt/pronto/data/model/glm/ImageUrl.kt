/*
 * Holds the image address string carried by an image content item.
 */
package com.mt.pronto.data.model.glm

import kotlinx.serialization.Serializable

@Serializable
data class ImageUrl(
    val url: String
)
