/*
 * Pairs a content type with the converter that serializes into it.
 */
package app.negotiation

import converter.NotificationBuilderHelper
import http.ContentType

class ContentConverterEntry(
    val contentType: ContentType,
    val converter: NotificationBuilderHelper
)
