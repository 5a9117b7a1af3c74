/*
 * Runs one of several suspend bodies picked by an integer variant, with an untyped function, input
 * and two call arguments that each branch casts to the types it needs. Variants 0 and 1 pass
 * values through a transform into a flow collector; 2 to 5 deal with server requests, prompts,
 * resources and empty-state content; 10 and 11 drive a pipeline transform and a config load. Every
 * other variant converts a raw body channel into the type the call expects and continues the
 * pipeline with it. Variants 2 and 5 return their handler's result; the rest throw or end with
 * Unit.
 */
package app.suspend

// Kinds of SuspendDispatchLambda that do not build, kept out of the build:
// 0 and 1 (kotlinx-coroutines' flow map and combine bodies), 2 to 5 (the MCP SDK's server request,
// prompt and resource handlers on `app.mcp` copies), 10 to 12 (Ktor's pipeline transform, config load
// and body conversion); the libraries run their own. Their constructors came with them.

import androidx.lifecycle.ViewModel
import app.backup.DateRange
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchResultBlock
import app.backup.SearchViewModel
import app.charsets.MediaCharsets
import app.client.CallTypes
import app.collectors.LambdaCollector
import app.config.ConfigLoadBlock
import app.config.ConfigRegistry
import app.content.MultipartData
import app.content.RequestContent
import app.context.LoadContext
import app.data.db.TodoQuery
import app.errors.ContentTypeException
import app.flows.SimpleFlow
import app.http.HttpHelpers
import app.mcp.MergedLambda
import app.mcp.PromptLogMessage
import app.mcp.RequestHandler
import app.mcp.ResourceLogMessage
import app.mcp.ServerLog
import app.mcp.ServerLogging
import app.media.ApplicationTypes
import app.media.BadMediaTypeException
import app.media.FormParameters
import app.media.FormParametersBuilder
import app.media.MultipartTypes
import app.multipart.MultipartReader
import app.parsing.QueryParser
import app.parts.PartsFlowBody
import app.pipeline.PipelineScope
import app.server.ComposeContent
import app.server.EmptyStateContent
import app.server.EmptyStateData
import serial.json.JsonConfig
import app.server.RequestResult
import app.server.ResourceContent
import app.server.ServerRequest
import app.streams.ChannelInputStream
import app.transform.BodyTransformers
import app.transform.FormPartHandler
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoCategory
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.io.InputStream
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

/*
    /**
     * Variant 12 has no case of its own and runs the body-conversion branch.
     */
    constructor() : this(12, null, null)

    /**
     * The handler goes into function and the server into input. Variants 2-4 cast them back in
     * that order.
     */
    constructor(server: ServerLogging, handler: RequestHandler, variant: Int) : this(variant, handler, server)

    constructor(transform: suspend (Any?) -> Any?) : this(0, transform, null)

    constructor(transform: suspend (Any?, Any?) -> Any?, variant: Int) : this(variant, transform, null)

    constructor(function: Any?, variant: Int) : this(variant, function, null)

*/
@Suppress("UNCHECKED_CAST")
private suspend fun suspendDispatchLambdaParts(variant: Int, function: Any?, input: Any?, p1: Any?, p2: Any?): Any? {
        // The variant alone decides the casts, so arguments that do not fit the chosen branch
        // throw ClassCastException at the first cast.
        when (variant) {
            // Variant 0: p2 is one upstream value, and the transform's result is emitted to the
            // collector in p1.
            0 -> {
                val col = p1 as FlowCollector<Any?>
                col.emit((function as suspend (Any?) -> Any?)(p2))
            }
            1 -> {
                val col = p1 as FlowCollector<Any?>
                // Only the first two entries of the array reach the two-argument transform; an
                // array shorter than two throws ArrayIndexOutOfBoundsException.
                val values = p2 as Array<Any?>
                col.emit((function as suspend (Any?, Any?) -> Any?)(values[0], values[1]))
            }
            2 -> {
                // Here function holds the handler and input the server, and the handler's result
                // is returned instead of Unit.
                return ServerLogging.handle(input as ServerLogging, function as RequestHandler, p1 as ServerRequest)
            }
            3 -> {
                // Variant 3 logs the prompt request at debug level and, when the session has no
                // prompt of that name, logs an error and throws IllegalArgumentException naming
                // it.
                val item = p1 as ComposeContent
                val session = input as ServerLogging
                val params = item.data
                val logger = ServerLog.logger
                logger.debug(PromptLogMessage(params, 1))
                if (session.prompts.find(params.name) == null) {
                    logger.error(PromptLogMessage(params, 0))
                    throw IllegalArgumentException("Prompt not found: ${params.name}")
                }
                throw ClassCastException()
            }
            4 -> {
                // Variant 4 does the same for resources, looking the resource up by the request's
                // stringField; its debug and error messages use kinds 0 and 1, the reverse of
                // variant 3.
                val item = p1 as ResourceContent
                val session = input as ServerLogging
                val params = item.data
                val logger = ServerLog.logger
                logger.debug(ResourceLogMessage(params, 0))
                if (session.resources.find(params.stringField) == null) {
                    logger.error(ResourceLogMessage(params, 1))
                    throw IllegalArgumentException("Resource not found: ${params.stringField}")
                }
                throw ClassCastException()
            }
            5 -> {
                val item = p1 as EmptyStateContent
                val json = JsonConfig.json
                // The content is encoded with EmptyStateContent's serializer and decoded with
                // EmptyStateData's, so both types must agree on field names as the shared
                // JsonConfig.json reads them.
                val element = JsonConfig.json.encodeToJsonElement(EmptyStateContent.serializer(), item)
                val emptyStateData = json.decodeFromJsonElement(EmptyStateData.serializer(), element)
                return (function as suspend (Any?, Any?) -> Any?)(emptyStateData, p2) as RequestResult
            }
            10 -> {
                // Variant 10 applies the two-argument transform to the pipeline's call and the
                // subject in p2, then continues the pipeline with the result.
                val f = p1 as PipelineScope
                val out = (function as suspend (Any?, Any?) -> Any?)(f.call, p2)
                f.proceedWith(out)
            }
            11 -> {
                val session = p1 as LoadContext
                val core = p2 as RequestContent
                val registry = function as ConfigRegistry
                // The config load runs in registry.scope and this call suspends until it finishes;
                // its result is dropped and the function returns Unit.
                withContext(registry.scope, ConfigLoadBlock(registry, core, session, null) as suspend CoroutineScope.() -> Any?)
            }
            else -> {
                val scope = p1 as PipelineScope
                val inp = p2
                // Any other variant converts the request body; a subject that is not a
                // ByteReadChannel returns at once without advancing the pipeline.
                val channel = inp as? ByteReadChannel ?: return Unit
                val expectedType = CallTypes.typeInfo(scope.call).type
                // Converts the raw body channel into the type the call expects.
                val transformed: Any? = if (expectedType != ByteReadChannel::class) {
                    if (expectedType == ByteArray::class) {
                        // A ByteArray target reads the whole channel into memory.
                        channel.toByteArray()
                    } else {
                        val call = scope.call
                        if (expectedType != FormParameters::class) {
                            val stream = inp as? ByteReadChannel
                            if (stream != null) {
                                // For types other than FormParameters, an InputStream target wraps
                                // the channel, a MultipartData target parses it as multipart, and
                                // any other type gives null.
                                val type = CallTypes.typeInfo(call).type
                                if (type == InputStream::class) {
                                    ChannelInputStream(stream)
                                } else if (type == MultipartData::class) {
                                    MultipartReader.read(scope, stream)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            // Form parameters need a well-formed Content-Type; a malformed header
                            // is rethrown as ContentTypeException carrying the raw header value.
                            val mediaType = try {
                                HttpHelpers.contentType(call.response())
                            } catch (e: BadMediaTypeException) {
                                throw ContentTypeException(
                                    "Illegal Content-Type header format: " + call.response().headers().get("Content-Type"),
                                    e
                                )
                            }
                            if (mediaType.match(ApplicationTypes.formUrlEncoded)) {
                                // URL-encoded forms are read with the charset named in the
                                // Content-Type, or UTF-8 when the header names none.
                                val charset = MediaCharsets.charsetOf(HttpHelpers.contentType(call.response())) ?: Charsets.UTF_8
                                val text = BodyTransformers.readText(channel, charset)
                                QueryParser.parse(0, 14, text)
                            } else if (mediaType.match(MultipartTypes.formData)) {
                                // Multipart form data sends each part through FormPartHandler into
                                // the builder, and the parameters are built only after the whole
                                // part flow has been collected.
                                val builder = FormParametersBuilder(1)
                                val multipart = MultipartReader.read(scope, channel)
                                val handler = FormPartHandler(builder, null)
                                SimpleFlow(PartsFlowBody(multipart, null)).collect(LambdaCollector(handler, 1))
                                builder.build()
                            } else {
                                // Any other media type gives null.
                                null
                            }
                        }
                    }
                } else {
                    // A ByteReadChannel target needs no conversion and takes the same null path.
                    null
                }

                // A null result is only traced; proceedWith is not called, so the subject stays
                // the raw channel.
                if (transformed == null) {
                    BodyTransformers.LOGGER.trace(
                        "No Default Transformations found for ${channel::class} and expected type ${CallTypes.typeInfo(scope.call)} for call ${HttpHelpers.describe(scope.call.response())}"
                    )
                    return Unit
                }
                BodyTransformers.LOGGER.trace(
                    "Transformed ${channel::class} to ${transformed::class} for ${HttpHelpers.describe(scope.call.response())}"
                )
                // Only a successful conversion replaces the pipeline subject and continues the
                // pipeline with it.
                scope.proceedWith(transformed)
            }
        }
        // Branches that neither return nor throw end here with Unit.
        return Unit
}
