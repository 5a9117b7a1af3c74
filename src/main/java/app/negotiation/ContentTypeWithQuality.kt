/*
 * Content type with a quality weight; construction rejects weights outside 0..1.
 */
package app.negotiation

import http.ContentType

data class ContentTypeWithQuality(val contentType: ContentType, val quality: Double) {
    init {
        require(quality in 0.0..1.0) { "Quality should be in range [0, 1]: $quality" }
    }
}
