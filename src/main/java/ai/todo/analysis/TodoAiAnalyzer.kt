package ai.todo.analysis

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.ai.AIRequestBuilder
import app.ai.AIResponseParser
import app.ai.TypedDataType
import app.ai.fromString
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.model.TypedData
import com.mt.pronto.data.repository.ai.DisplayField
import com.mt.pronto.data.repository.ai.ExtractedItem
import com.mt.pronto.data.repository.ai.ExtractionResult
import com.mt.pronto.data.repository.ai.GroupInfo
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * AI 分析引擎：负责构建请求、调用 API、解析结果、更新待办并构造子卡片。
 * 不依赖任何 View，分析在 IO 线程执行。
 */
class TodoAiAnalyzer(
    internal val settingsRepository: AiSettingsStore,
    private val todoRepository: TodoRepository
) {
    companion object {
        @JvmField
        var lastAnalysisTime: Long = 0

        /**
         * 发起 AI 请求前等待限流。
         */
        suspend fun awaitRateLimit() = GlobalRateLimiter.awaitRateLimit()
    }

    /**
     * encodeDefaults writes properties that hold their default values, so NoteData() still writes
     * its fields. prettyPrint is off to keep the stored JSON compact.
     * isLenient lets a number the AI gives for a text field of the typed data be read as text.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; prettyPrint = false; encodeDefaults = true }

    /**
     * 执行一次 AI 分析：构建请求 → 调用 API → 解析结果 → 更新 Todo 与标签 → 重建子 TodoItem。
     * 独立于 UI 生命周期，在 IO 线程执行。
     */
    suspend fun analyzeContent(
        todoItemId: String,
        imagePath: String?,
        text: String?,
        groups: List<GroupInfo>,
        temperature: Float
    ): Result<Pair<String, List<TodoSubItem>>> = withContext(Dispatchers.IO) {
        try {
            // Settings are read once, so the whole call uses one snapshot even if they change
            // during the network wait.
            val settings = settingsRepository.settings.value
            if (!settings.isEnabled) {
                return@withContext Result.failure(Exception("AI 功能未启用"))
            }

            // 编码图片
            var imageBase64: String? = null
            if (imagePath != null) {
                // decodeFile gives null for a missing or undecodable file. imageBase64 then stays
                // null and the request is built without an image.
                val bitmap = BitmapFactory.decodeFile(imagePath)
                if (bitmap != null) {
                    imageBase64 = encodeBitmap(bitmap)
                }
            }

            // 构建请求
            val request = AIRequestBuilder.buildRequest(
                imageBase64 = imageBase64,
                text = text,
                groups = groups,
                textModel = settings.effectiveTextModel,
                imageModel = settings.effectiveImageModel,
                multimodalModel = settings.effectiveMultimodalModel,
                temperature = temperature
            )

            // 限流
            awaitRateLimit()

            // 调用 API
            val apiService = ApiClientFactory.createService(settings.apiUrl)
            // The key is sent as a standard Bearer token in the Authorization header.
            val authHeader = "Bearer ${settings.apiKey}"
            val response = apiService.getChatCompletion(authHeader, "application/json", request)

            // 解析响应
            val responseContent = response.choices.firstOrNull()?.message?.content
                ?: return@withContext Result.failure(Exception("AI 返回内容为空"))
            // cardType is a summary over all parsed items and is stored as the parent's
            // contentGroup. buildSubItems computes the same summary again for its fallback rules.
            val result = AIResponseParser.parse(responseContent)
            val cardType = AIResponseParser.summarize(result.items)

            // 更新主 Todo
            val originalTodo = todoRepository.getTodoById(todoItemId)
                ?: return@withContext Result.failure(Exception("Todo not found"))

            // 汇总所有条目的标签（去重）
            val todoTags = result.items.flatMap { it.tags }.distinct()

            // copy keeps every field not named here. Title and category fall back to the old
            // values when the reply gives null, and the retry, failure and processing flags are
            // reset. Tags ["a","b","a"] are stored as "a,b", and no tags are stored as null.
            val updatedTodo = originalTodo.copy(
                title = result.title ?: originalTodo.title,
                category = result.category ?: originalTodo.category,
                aiAnalyzedAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
                isAIAnalyzing = false,
                aiAnalysisFailed = false,
                aiRetryCount = 0,
                aiSourceText = originalTodo.aiSourceText,
                processingToken = null,
                displayContent = result.displayContent,
                contentGroup = cardType,
                rawJson = responseContent,
                matchedGroupIds = if (todoTags.isNotEmpty()) todoTags.joinToString(",") else null
            )
            val subItems = buildSubItems(todoItemId, result, responseContent)
            todoRepository.updateTodo(updatedTodo)

            // One cross-reference is inserted per distinct tag, the same set that was joined into
            // matchedGroupIds.
            for (tag in todoTags) {
                todoRepository.insertCrossRef(todoItemId, tag)
            }

            // 删除旧的子项后写入新构建的子项
            todoRepository.subItemDao.deleteByParentId(todoItemId)
            if (subItems.isNotEmpty()) {
                todoRepository.subItemDao.insertAll(subItems)
            }

            // A null displayContent is returned as an empty string.
            Result.success(Pair(result.displayContent ?: "", subItems))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 从 Bitmap 编码为 base64，自动缩放到合适大小。
     */
    fun encodeBitmap(bitmap: Bitmap): String {
        // Images are capped at 1024 px on their longer side before compression.
        val maxDimension = 1024
        var processedBitmap = bitmap

        if (bitmap.width > maxDimension || bitmap.height > maxDimension) {
            // The smaller ratio keeps the aspect ratio. For example, 4000x3000 gives min(0.256,
            // 0.341) = 0.256, which scales to 1024x768.
            val ratio = minOf(
                maxDimension.toFloat() / bitmap.width,
                maxDimension.toFloat() / bitmap.height
            )
            val newWidth = (bitmap.width * ratio).toInt()
            val newHeight = (bitmap.height * ratio).toInt()
            processedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        // 过小的图片按原图尺寸放大
        if (bitmap.width < 28 || bitmap.height < 28) {
            // The scale is computed from the original bitmap, not the downscaled one. For 14x100,
            // max(2.0, 0.28) = 2.0 gives 28x200. When both checks match, this result replaces the
            // first.
            val minSize = 28
            val scale = maxOf(
                minSize.toFloat() / bitmap.width,
                minSize.toFloat() / bitmap.height
            )
            val newWidth = (bitmap.width * scale).toInt()
            val newHeight = (bitmap.height * scale).toInt()
            processedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        val outputStream = ByteArrayOutputStream()
        // Fast mode trades image quality for size: WEBP quality 10 instead of 60.
        val quality = if (settingsRepository.settings.value.fastMode) 10 else 60
        processedBitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream)
        val imageBytes = outputStream.toByteArray()
        // NO_WRAP produces a single base64 string with no line breaks.
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    /**
     * 构建子 TodoItem 列表，NOTE 类条目不生成子项。
     */
    private fun buildSubItems(
        todoItemId: String,
        result: ExtractionResult,
        rawResponse: String
    ): List<TodoSubItem> {
        // 从原始响应中提取各 item 的原始 JSON
        val rawItemsJson: List<String> = try {
            // The reply is parsed a second time with org.json only to keep each item's raw JSON
            // text. If the reply is not a bare JSON object, the catch yields an empty list, and
            // each item is later re-serialized from its parsed form instead.
            val parsed = JSONObject(rawResponse)
            val itemsArray = parsed.optJSONArray("items")
            if (itemsArray != null) {
                (0 until itemsArray.length()).map { idx -> itemsArray.getJSONObject(idx).toString() }
            } else {
                emptyList()
            }
        } catch (_: Exception) { emptyList<String>() }

        // dataType is used only by the field-based fallback rules below.
        val dataType = AIResponseParser.summarize(result.items)

        // 未给出类型（或为 NOTE）的条目按分类和已填字段推断卡片类型
        val itemsWithTypes = result.items.map { item ->
            val inferredType = if (item.type.isBlank() || item.type == "NOTE") {
                // The category label decides first. Field checks are used only for unknown
                // categories, and their order matters: an item with both shopName and bookingCd
                // becomes TICKET. With dataType SCHEDULE, an item having a date or time becomes
                // SILENT_SCHEDULE, and otherwise SILENT_TODO.
                when (item.category) {
                    "快递", "取餐", "排队", "卡证" -> "VOUCHER"
                    "票券" -> "TICKET"
                    "预约" -> "BOOKING"
                    "日程" -> "SILENT_SCHEDULE"
                    "待办" -> "SILENT_TODO"
                    "随手记" -> "NOTE"
                    else -> when {
                        item.voucherCode != null -> "VOUCHER"
                        item.shopName != null -> "TICKET"
                        item.bookingCd != null -> "BOOKING"
                        item.mealNumber != null || item.queueNumber != null || item.examNumber != null -> "TICKET"
                        item.bookingNumber != null || (item.startTime != null && item.dueTime != null) -> "BOOKING"
                        dataType == "SCHEDULE" && (item.date != null || item.time != null) -> "SILENT_SCHEDULE"
                        dataType == "SCHEDULE" -> "SILENT_TODO"
                        dataType == "DATA" -> "VOUCHER"
                        // Inside this branch type is blank or "NOTE", so this case returns "NOTE",
                        // and such items are then dropped by the filter below.
                        item.type.isNotBlank() -> item.type
                        else -> "NOTE"
                    }
                }
            } else item.type
            item to inferredType
        }.filter { (_, type) -> type != "NOTE" }

        // index counts only the items that survive the filter, so sortOrder runs 0..n-1 with no
        // gaps.
        return itemsWithTypes.mapIndexed { index, (extractedItem, cardType) ->
            val r = extractedItem

            // 根据卡片类型匹配通知类型（TICKET/VOUCHER -> STATUS_BAR，BOOKING 与静默类 -> CALENDAR_ACTION）
            val displayType = when (cardType) {
                "TICKET" -> "STATUS_BAR"
                "SILENT_TODO" -> "CALENDAR_ACTION"
                "SILENT_SCHEDULE" -> "CALENDAR_ACTION"
                "BOOKING" -> "CALENDAR_ACTION"
                "VOUCHER" -> "STATUS_BAR"
                else -> "NONE"
            }
            // An empty displayFields list is stored as null rather than as "[]".
            val displayFieldsJson = if (r.displayFields.isNotEmpty()) {
                json.encodeToString(ListSerializer(DisplayField.serializer()), r.displayFields)
            } else {
                null
            }
            // 保存原始 JSON（如果有），否则序列化条目本身
            val itemFullJson = rawItemsJson.getOrNull(result.items.indexOf(extractedItem))
                ?: json.encodeToString(ExtractedItem.serializer(), r)
            // 按卡片类型序列化对应的 TypedData
            val typedDataItemJson = when (TypedDataType.fromString(cardType)) {
                // The raw item JSON is looked up with indexOf on the unfiltered list, so it lines
                // up with the reply's items array. Decoding it into the typed class and encoding
                // it again drops unknown keys (ignoreUnknownKeys) and writes every default
                // (encodeDefaults).
                TypedDataType.TICKET -> json.encodeToString(
                    TypedData.TicketData.serializer(),
                    json.decodeFromString(TypedData.TicketData.serializer(), itemFullJson)
                )
                TypedDataType.BOOKING -> json.encodeToString(
                    TypedData.BookingData.serializer(),
                    json.decodeFromString(TypedData.BookingData.serializer(), itemFullJson)
                )
                TypedDataType.VOUCHER -> json.encodeToString(
                    TypedData.VoucherData.serializer(),
                    json.decodeFromString(TypedData.VoucherData.serializer(), itemFullJson)
                )
                // NOTE writes a default NoteData and does not read the item's JSON.
                TypedDataType.NOTE -> json.encodeToString(TypedData.NoteData.serializer(), TypedData.NoteData())
                // 其余（日程类）类型
                else -> json.encodeToString(
                    TypedData.ScheduleData.serializer(),
                    json.decodeFromString(TypedData.ScheduleData.serializer(), itemFullJson)
                )
            }
            // Each analysis creates sub-items with fresh random UUIDs, so their ids change on
            // every rebuild.
            val subTodoItem = TodoSubItem(
                id = UUID.randomUUID().toString(),
                parentId = todoItemId,
                subType = cardType,
                triggerUi = displayType,
                sortOrder = index,
                matchedGroupIds = if (r.tags.isNotEmpty()) r.tags.joinToString(",") else null,
                content = r.content,
                location = r.location,
                date = r.date,
                time = r.time,
                title = r.title,
                typedData = typedDataItemJson,
                rawJson = itemFullJson,
                displayFields = displayFieldsJson
            )
            subTodoItem
        }
    }

    /**
     * 测试 API 连接。
     */
    suspend fun testConnection(type: ApiTestType): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val settings = settingsRepository.settings.value
                // One model fills all three model slots, so whichever slot the builder picks is
                // the model under test.
                val isMultimodal = type == ApiTestType.MULTIMODAL
                val testModel = if (isMultimodal) settings.effectiveMultimodalModel else settings.effectiveTextModel
                // No image is attached even for the multimodal test. The prompt asks the model to
                // state whether it can see one, and this call does not wait on the rate limiter.
                val request = AIRequestBuilder.buildRequest(
                    imageBase64 = null,
                    text = if (isMultimodal) {
                        "你可以看见图片吗？如果可以，请描述你看见了什么；如果不可以，请明确地说你无法看见图片。"
                    } else {
                        "你可以理解文字吗？如果可以的话，请简单回应我；如果不可以，请明确地说你无法理解文字。"
                    },
                    groups = ArrayList(),
                    textModel = testModel,
                    imageModel = testModel,
                    multimodalModel = testModel,
                    temperature = 0.1f
                )

                val apiService = ApiClientFactory.createService(settings.apiUrl)
                val response = apiService.getChatCompletion("Bearer ${settings.apiKey}", "application/json", request)
                val content = response.choices.firstOrNull()?.message?.content
                    ?: return@withContext Result.failure(Exception("AI 返回内容为空"))
                // The model's raw text is returned so the caller can show it as the test outcome.
                Result.success(content)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
