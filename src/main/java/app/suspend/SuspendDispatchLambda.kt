package app.suspend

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

/**
 * Several two-argument suspend blocks in one class; [variant] selects the block that runs.
 */
class SuspendDispatchLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val function: Any?,
    @JvmField val input: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Variant 12 has no case of its own and runs the body-conversion branch.
     */
    constructor() : this(12, null, null)

    /**
     * The handler goes into function and the server into input. Variants 2-4 cast them back in
     * that order.
     */
    constructor(server: ServerLogging, handler: RequestHandler, variant: Int) : this(variant, handler, server)

    constructor(viewModel: ViewModel, variant: Int) : this(variant, viewModel, null)

    constructor(transform: suspend (Any?) -> Any?) : this(0, transform, null)

    constructor(transform: suspend (Any?, Any?) -> Any?, variant: Int) : this(variant, transform, null)

    constructor(function: Any?, variant: Int) : this(variant, function, null)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        // Any variant outside 0-11 also runs the body-conversion branch.
        when (variant) {
            0 -> {
                val col = p1 as FlowCollector<Any?>
                col.emit((function as suspend (Any?) -> Any?)(p2))
            }
            1 -> {
                val col = p1 as FlowCollector<Any?>
                val values = p2 as Array<Any?>
                // p2 must hold at least two elements; only the first two are passed on.
                col.emit((function as suspend (Any?, Any?) -> Any?)(values[0], values[1]))
            }
            2 -> {
                return ServerLogging.handle(input as ServerLogging, function as RequestHandler, p1 as ServerRequest)
            }
            3 -> {
                val item = p1 as ComposeContent
                val session = input as ServerLogging
                val params = item.data
                val logger = ServerLog.logger
                logger.debug(PromptLogMessage(params, 1))
                // An unknown prompt name is logged at error level and rejected with
                // IllegalArgumentException.
                if (session.prompts.find(params.name) == null) {
                    logger.error(PromptLogMessage(params, 0))
                    throw IllegalArgumentException("Prompt not found: ${params.name}")
                }
                throw ClassCastException()
            }
            4 -> {
                val item = p1 as ResourceContent
                val session = input as ServerLogging
                val params = item.data
                val logger = ServerLog.logger
                logger.debug(ResourceLogMessage(params, 0))
                // An unknown resource is logged at error level and rejected with
                // IllegalArgumentException.
                if (session.resources.find(params.stringField) == null) {
                    logger.error(ResourceLogMessage(params, 1))
                    throw IllegalArgumentException("Resource not found: ${params.stringField}")
                }
                throw ClassCastException()
            }
            5 -> {
                val item = p1 as EmptyStateContent
                val json = JsonConfig.json
                // A JSON round trip converts EmptyStateContent into EmptyStateData. It relies on
                // the two serializers agreeing on field names.
                val element = JsonConfig.json.encodeToJsonElement(EmptyStateContent.serializer(), item)
                val emptyStateData = json.decodeFromJsonElement(EmptyStateData.serializer(), element)
                // Any result that is not a RequestResult fails here with ClassCastException.
                return (function as suspend (Any?, Any?) -> Any?)(emptyStateData, p2) as RequestResult
            }
            6 -> {
                val col = p1 as FlowCollector<Any?>
                val pairs = p2 as Array<Pair<Any?, Any?>>
                (function as GroupsViewModel).enabledState.value = false
                // Only groups that still have todos end up in the sorted map.
                val nonEmpty = pairs.filter { !(it.second as Collection<*>).isEmpty() }
                // TreeMap orders entries by key, so keys must be mutually Comparable. If a key
                // repeats, toMap keeps the last pair.
                col.emit(TreeMap(nonEmpty.toMap()))
            }
            7 -> {
                val col = p1 as FlowCollector<Any?>
                val groups = p2 as List<Group>
                val viewModel = function as GroupsViewModel
                // Variant 6 clears this flag again when the per-group results arrive.
                viewModel.enabledState.value = true
                // With no groups, the flag is cleared at once and a single empty map is emitted.
                val flow: Flow<Any?> = if (groups.isEmpty()) {
                    viewModel.enabledState.value = false
                    SimpleFlow(emptyMap<Any?, Any?>(), 2)
                } else {
                    val flows: List<Flow<*>> = groups.map { group ->
                        VariantFlow(4, viewModel.repository.getTodosFlow(group.id), group)
                    }
                    VariantFlow(3, flows.toList().toTypedArray(), viewModel)
                }
                col.emitAll(flow)
            }
            8 -> {
                val col = p1 as FlowCollector<Any?>
                val filter = p2 as Pair<*, *>
                val category = filter.first as TodoCategory?
                val text = filter.second as String
                val repository = (function as ImportViewModel).repository
                // Blank text means no text filter. A null category passes a null name, meaning no
                // category filter.
                val query = if (text.isBlank()) null else text
                val categoryName = category?.name
                val search = if (query != null && !query.isBlank()) query else null
                val todoDao = repository.todoDao
                val flow = s4.a_2.o(todoDao.db, false, arrayOf("todos"), TodoQuery(0, categoryName, search))
                col.emitAll(flow)
            }
            9 -> {
                val col = p1 as FlowCollector<Any?>
                var str = p2 as String
                // A blank query emits an empty list without touching the repository.
                val flow: Flow<Any?> = if (str.isBlank()) {
                    SimpleFlow(emptyList<Any?>(), 2)
                } else {
                    val viewModel = function as SearchViewModel
                    // Truncate to local midnight using Calendar fields 11-14 (hour of day, minute,
                    // second, millisecond). Every range below starts from this midnight.
                    val c = Calendar.getInstance()
                    c.set(11, 0)
                    c.set(12, 0)
                    c.set(13, 0)
                    c.set(14, 0)
                    // A leading date word narrows the search to that day, week or month.
                    val range: DateRange?
                    val rest: String
                    // Checks run in this order and the first word found wins. Only that word is
                    // removed, so a second date word stays in the search text.
                    if (str.contains("今天")) {
                        val start = c.timeInMillis
                        // Field 5 is the day of month. The range runs from today's midnight to the
                        // next, for example 00:00 on the 10th to 00:00 on the 11th.
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("今天", "").trim()
                    } else if (str.contains("明天")) {
                        c.add(5, 1)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("明天", "").trim()
                    } else if (str.contains("昨天")) {
                        c.add(5, -1)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("昨天", "").trim()
                    } else if (str.contains("后天")) {
                        c.add(5, 2)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("后天", "").trim()
                    } else if (str.contains("前天")) {
                        c.add(5, -2)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("前天", "").trim()
                    } else if (str.contains("本周")) {
                        // Field 7 is the day of week and field 3 the week of year. The range
                        // covers seven days from the locale's first day of the week, so its start
                        // depends on the default locale.
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("本周", "").trim()
                    } else if (str.contains("下周")) {
                        // Shift by a week before snapping to the week's first day, so the range
                        // lands in the adjacent week.
                        c.add(3, 1)
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("下周", "").trim()
                    } else if (str.contains("上周")) {
                        c.add(3, -1)
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("上周", "").trim()
                    } else if (str.contains("本月")) {
                        // Field 2 is the month. For example, 1 March 00:00 to 1 April 00:00.
                        c.set(5, 1)
                        val start = c.timeInMillis
                        c.add(2, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("本月", "").trim()
                    } else if (str.contains("下月")) {
                        c.add(2, 1)
                        c.set(5, 1)
                        val start = c.timeInMillis
                        c.add(2, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("下月", "").trim()
                    } else {
                        rest = str
                        range = null
                    }
                    // When only a date word was typed, the rest is blank, so the search text keeps
                    // the whole input, date word included.
                    if (!rest.isBlank()) {
                        str = rest
                    }
                    val query = Pair(str, range)
                    val from = range?.start
                    val to = range?.end
                    val results = viewModel.repository.searchTodos(str, from, to)
                    CombinedFlow(results, SimpleFlow(SearchResultBlock(viewModel, query, null)), MergedLambda(3, 3, null))
                }
                col.emitAll(flow)
            }
            10 -> {
                val f = p1 as PipelineScope
                // The transform's output replaces the pipeline subject for the later stages.
                val out = (function as suspend (Any?, Any?) -> Any?)(f.call, p2)
                f.proceedWith(out)
            }
            11 -> {
                val session = p1 as LoadContext
                val core = p2 as RequestContent
                val registry = function as ConfigRegistry
                // Suspends until the load block finishes in the registry's scope context.
                withContext(registry.scope, ConfigLoadBlock(registry, core, session, null) as suspend CoroutineScope.() -> Any?)
            }
            else -> {
                val scope = p1 as PipelineScope
                val inp = p2
                // Bodies that are not a ByteReadChannel are left untouched.
                val channel = inp as? ByteReadChannel ?: return Unit
                val expectedType = CallTypes.typeInfo(scope.call).type
                // Converts the raw body channel into the type the call expects.
                val transformed: Any? = if (expectedType != ByteReadChannel::class) {
                    if (expectedType == ByteArray::class) {
                        channel.toByteArray()
                    } else {
                        val call = scope.call
                        if (expectedType != FormParameters::class) {
                            val stream = inp as? ByteReadChannel
                            if (stream != null) {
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
                            // A malformed Content-Type header becomes a ContentTypeException that
                            // keeps the parse error as its cause.
                            val mediaType = try {
                                HttpHelpers.contentType(call.response())
                            } catch (e: BadMediaTypeException) {
                                throw ContentTypeException(
                                    "Illegal Content-Type header format: " + call.response().headers().get("Content-Type"),
                                    e
                                )
                            }
                            if (mediaType.match(ApplicationTypes.formUrlEncoded)) {
                                // Uses the charset parameter from Content-Type, falling back to
                                // UTF-8 when there is none.
                                val charset = MediaCharsets.charsetOf(HttpHelpers.contentType(call.response())) ?: Charsets.UTF_8
                                val text = BodyTransformers.readText(channel, charset)
                                QueryParser.parse(0, 14, text)
                            } else if (mediaType.match(MultipartTypes.formData)) {
                                val builder = FormParametersBuilder(1)
                                val multipart = MultipartReader.read(scope, channel)
                                val handler = FormPartHandler(builder, null)
                                // Every part is fed into the builder before build() runs, so the
                                // parameters are complete only once collection ends.
                                SimpleFlow(PartsFlowBody(multipart, null)).collect(LambdaCollector(handler, 1))
                                builder.build()
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    null
                }

                // Null means no default conversion applies. The call continues without
                // proceedWith, keeping the original channel.
                if (transformed == null) {
                    BodyTransformers.LOGGER.trace(
                        "No Default Transformations found for ${channel::class} and expected type ${CallTypes.typeInfo(scope.call)} for call ${HttpHelpers.describe(scope.call.response())}"
                    )
                    return Unit
                }
                BodyTransformers.LOGGER.trace(
                    "Transformed ${channel::class} to ${transformed::class} for ${HttpHelpers.describe(scope.call.response())}"
                )
                scope.proceedWith(transformed)
            }
        }
        return Unit
    }
}
