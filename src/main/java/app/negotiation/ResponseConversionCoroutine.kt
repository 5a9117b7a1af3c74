/*
 * Parses Accept into weighted content types and lets the ConverterHolder's accept transformers
 * rewrite them. It orders them by quality, collects the matching converter entries, and picks the
 * first supported Accept-Charset. Entries are then tried in order, and the first body that both a
 * converter and transformContent accept is returned.
 */
package app.negotiation

import application.ApplicationCall
import application.PluginContext
import content.NullBody
import converter.withCharsetIfNeeded
import errors.BadRequestException
import http.BadContentTypeFormatException
import http.ContentType
import http.HeaderValueComparator
import parsing.parseHeaderValue
import request.header
import response.transformContent
import typeinfo.TypeInfo
import java.nio.charset.Charset

/**
 * Analyzes the response and the application configuration and
 * calls corresponding content converter. Behavior is configured by:
 *  * the Accept header
 *  * the Accept-Charset header
 *  * the registered content converters
 *
 * Returns the converted body, or [body] itself when no converter fits.
 */
suspend fun convertResponse(
    call: ApplicationCall,
    config: PluginContext,
    candidates: ArrayList<ContentConverterEntry>,
    typeInfo: TypeInfo,
    body: Any
): Any? {
    val requestHeaders = call.request
    val acceptHeader = requestHeaders.header("Accept")

    val acceptQualityItems: List<ContentTypeWithQuality> = try {
        parseHeaderValue(acceptHeader)
            .map { item ->
                ContentTypeWithQuality(
                    contentType = ContentType.parse(item.value),
                    quality = item.quality
                )
            }
    } catch (e: BadContentTypeFormatException) {
        // A malformed Accept value surfaces as a BadRequestException instead of a parse exception.
        throw BadRequestException("Illegal Accept header format: $acceptHeader", e)
    }
    // Each transformer gets the previous one's output, starting from the parsed list; the cast
    // requires a ConverterHolder config.
    val declaredQualityItems = (config.pluginConfig as ConverterHolder).acceptTransformers
        .fold(acceptQualityItems) { items, transformation -> transformation(call, items) }
        .distinct()
        .sortedByDescending { it.quality } // stable sort

    val acceptable =
        if (declaredQualityItems.isEmpty()) {
            // With no Accept items left, all entries stay, in registration order.
            candidates
        } else {
            declaredQualityItems.flatMap { candidate ->
                candidates.filter { entry -> entry.contentType.match(candidate.contentType) }
            }.distinct()
        }

    // First acceptable charset: "*" means the default, unsupported names are skipped
    val acceptCharsets = parseHeaderValue(call.request.headers.get("Accept-Charset"))
        .sortedWith(HeaderValueComparator())
    var charset: Charset? = null
    // Stops at the first usable item, so charset stays null if none is supported.
    for (item in acceptCharsets) {
        val charsetName = item.value
        if (charsetName == "*") {
            charset = Charsets.UTF_8
            break
        }
        if (Charset.isSupported(charsetName)) {
            charset = Charset.forName(charsetName)
            break
        }
    }

    // Converters receive null for the NullBody marker.
    val originalBody: Any? = if (body != NullBody) body else null

    for (entry in acceptable) {
        // Uses the entry's own type unless a charset was chosen and withCharsetIfNeeded returns a
        // type.
        val contentType = (if (charset != null)
            entry.contentType.withCharsetIfNeeded(charset) else
            null) ?: entry.contentType
        // A null result means this converter declined, so the next entry is tried.
        val newBody = entry.converter.serialize(contentType, charset ?: Charsets.UTF_8,
            typeInfo, originalBody)
        if (newBody == null) {
            AnalyzeContentContinuation.LOGGER.trace(
                "Can't convert body $body with ${entry.converter}"
            )
            continue
        }

        val transformed = transformContent(call, newBody)
        if (transformed == null) {
            AnalyzeContentContinuation.LOGGER.trace(
                "Can't convert body $body with ${entry.converter}"
            )
            continue
        }

        return transformed
    }
    AnalyzeContentContinuation.LOGGER.trace(
        "No suitable content converter found for response type ${typeInfo.type} and body $body"
    )

    // Returns the original body, including the NullBody marker.
    return body
}
