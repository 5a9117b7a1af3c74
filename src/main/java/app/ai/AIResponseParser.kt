package app.ai

import com.mt.pronto.data.repository.ai.ExtractedItem
import com.mt.pronto.data.repository.ai.ExtractionResult
import kotlinx.serialization.json.Json

/**
 * 解析 AI 返回的 JSON 文本（{title, category, displayContent, items[]}）。
 */
object AIResponseParser {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    /**
     * Reads the outermost JSON object of the reply, so a ```json fence or a sentence around it is
     * skipped. A reply with no object, or one that does not decode, throws.
     */
    fun parse(content: String): ExtractionResult {
        val start = content.indexOf('{')
        val end = content.lastIndexOf('}')
        if (start < 0 || end <= start) {
            throw IllegalArgumentException("AI 返回内容不是 JSON: ${content.take(100)}")
        }
        return json.decodeFromString(ExtractionResult.serializer(), content.substring(start, end + 1))
    }

    /**
     * The todo's ContentGroup name from its items: DATA when any item is a ticket, booking or
     * voucher, else SCHEDULE when any is a schedule or a to-do, else NOTE. An item without a type
     * counts by its category.
     */
    fun summarize(items: List<ExtractedItem>): String {
        val groups = items.map { item ->
            when (item.type.ifBlank { item.category.orEmpty() }) {
                "TICKET", "BOOKING", "VOUCHER", "快递", "取餐", "排队", "卡证", "票券", "预约" -> "DATA"
                "SILENT_SCHEDULE", "SILENT_TODO", "日程", "待办" -> "SCHEDULE"
                else -> "NOTE"
            }
        }
        return when {
            "DATA" in groups -> "DATA"
            "SCHEDULE" in groups -> "SCHEDULE"
            else -> "NOTE"
        }
    }
}
