package app.mcp2

import app.data.DataItem
import serial.json.JsonConfig
import app.tools.ToolSchemaBuilder
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Small lambdas selected by [kind]: JSON schema fragments for tool parameters,
 * character predicates used while parsing date-time text, and plugin setup.
 */
class JsonSchemaBuilder(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every kind casts arg0 to the type it expects, so calling one with the wrong receiver (or
     * null) throws ClassCastException. Casts to function types are unchecked, so those fail only
     * when the fragment runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        // Any kind outside 0..28 falls to the else branch, never to an error.
        when (kind) {
            0 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                // The category list in this description, this enum, the enum in kind 2 and the
                // list in kind 23 must name the same nine values, or callers are told of a
                // category the schema rejects.
                root.put("description", "分类：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)")
                root.put("enum", buildJsonArray {
                    add(JsonPrimitive("DINING"))
                    add(JsonPrimitive("DELIVERY"))
                    add(JsonPrimitive("COUPON"))
                    add(JsonPrimitive("TICKET"))
                    add(JsonPrimitive("QUEUE"))
                    add(JsonPrimitive("BOOKING"))
                    add(JsonPrimitive("WORK_TODO"))
                    add(JsonPrimitive("WORK_SCHEDULE"))
                    add(JsonPrimitive("NOTES"))
                })
                // The builder receivers ignore the result; Unit is returned only because invoke
                // must return Any?.
                return Unit
            }
            1 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                root.put("description", "状态：active/archived/all")
                root.put("enum", buildJsonArray {
                    add(JsonPrimitive("active"))
                    add(JsonPrimitive("archived"))
                    add(JsonPrimitive("all"))
                })
                // In JSON Schema "default" is only an annotation. A missing status is not filled
                // in by the schema itself.
                root.put("default", "active")
                return Unit
            }
            2 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                root.put("description", "分类：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)")
                root.put("enum", buildJsonArray {
                    add(JsonPrimitive("DINING"))
                    add(JsonPrimitive("DELIVERY"))
                    add(JsonPrimitive("COUPON"))
                    add(JsonPrimitive("TICKET"))
                    add(JsonPrimitive("QUEUE"))
                    add(JsonPrimitive("BOOKING"))
                    add(JsonPrimitive("WORK_TODO"))
                    add(JsonPrimitive("WORK_SCHEDULE"))
                    add(JsonPrimitive("NOTES"))
                })
                // Same schema as kind 0 plus a default, which must stay one of the enum values
                // above.
                root.put("default", "NOTES")
                return Unit
            }
            3 -> {
                val builder = arg0 as Configuration
                // Registers the kotlinx JSON converter built by JsonConfig.json() on the Ktor
                // serialization configuration, so request and response bodies use that Json
                // instance's settings.
                builder.json(JsonConfig.json())
                return Unit
            }
            4 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                return Unit
            }
            5 -> {
                // Kinds 5 and 6 give the same test. Each matches only the date separator '-'.
                return arg0 as Char == '-'
            }
            6 -> {
                return arg0 as Char == '-'
            }
            7 -> {
                val it = arg0 as Char
                // Both cases are accepted because RFC 3339 allows a lowercase "t" between date and
                // time.
                return it == 'T' || it == 't'
            }
            8 -> {
                // Kinds 8 and 9 give the same test. Each matches only the time separator ':'.
                return arg0 as Char == ':'
            }
            9 -> {
                return arg0 as Char == ':'
            }
            10 -> {
                val it = arg0 as Char
                // Only ASCII digits match. Char.isDigit would also accept digits from other
                // scripts.
                return it in '0'..'9'
            }
            11 -> {
                val it = arg0 as DataItem
                // Identity mapping: the DataItem is returned unchanged, and a non-DataItem
                // argument throws.
                return it
            }
            12 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "object")
                // putJsonObject and putJsonArray run the fragment on a fresh nested builder. The
                // number picks which ToolSchemaBuilder fragment fills it, so renumbering changes
                // the emitted schema.
                root.putJsonObject("properties", ToolSchemaBuilder(4) as (JsonObjectBuilder.() -> Unit))
                root.putJsonArray("required", ToolSchemaBuilder(15) as (JsonArrayBuilder.() -> Unit))
                return Unit
            }
            13 -> {
                val root = arg0 as JsonObjectBuilder
                // Kinds 13 and 14 emit the same two properties. Per the descriptions, memory_id
                // and title are alternatives, and neither is marked required here.
                root.put("memory_id", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆ID（可选，与title二选一）")
                })
                root.put("title", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆标题（模糊匹配，可选）")
                })
                return Unit
            }
            14 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("memory_id", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆ID（可选，与title二选一）")
                })
                root.put("title", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆标题（模糊匹配，可选）")
                })
                return Unit
            }
            15 -> {
                val it = arg0 as JsonArrayBuilder
                // Kinds 15 and 26 both make group_id the only required property.
                it.add("group_id")
                return Unit
            }
            16 -> {
                val root = arg0 as JsonObjectBuilder
                // The descriptions give two ways to choose: a numeric notification_id, or a
                // memory_id that closes every notification for that memory.
                root.put("notification_id", buildJsonObject {
                    put("type", "integer")
                    put("description", "通知ID")
                })
                root.put("memory_id", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆ID，关闭该记忆相关的通知")
                })
                return Unit
            }
            17 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("text")
                return Unit
            }
            18 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("version", buildJsonObject {
                    put("type", "string")
                    // All three properties are described as optional. The latest version supplies
                    // version and URL when omitted, and file_size only drives progress display.
                    put("description", "要下载的版本号（可选，默认下载最新版本）")
                })
                root.put("download_url", buildJsonObject {
                    put("type", "string")
                    put("description", "下载链接（可选，默认从最新版本获取）")
                })
                root.put("file_size", buildJsonObject {
                    put("type", "integer")
                    put("description", "文件大小（可选，用于显示进度）")
                })
                return Unit
            }
            19 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("sub_item_id", buildJsonObject {
                    put("type", "string")
                    put("description", "子项ID（可选）")
                })
                root.put("memory_title", buildJsonObject {
                    put("type", "string")
                    // memory_title and number are meant to be sent together. sub_item_id is an
                    // alternative.
                    put("description", "记忆标题（模糊匹配，与number一起使用）")
                })
                root.put("number", buildJsonObject {
                    put("type", "string")
                    put("description", "取件码/编号（与memory_title一起使用）")
                })
                return Unit
            }
            20 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("memory_ids", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆ID列表（可选，与titles二选一）")
                    // Each array takes its item schema from a ToolSchemaBuilder fragment.
                    // memory_ids and titles are described as alternatives.
                    putJsonObject("items", ToolSchemaBuilder(10) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("titles", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆标题列表（模糊匹配，可选）")
                    putJsonObject("items", ToolSchemaBuilder(6) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("is_live_update", buildJsonObject {
                    put("type", "boolean")
                    put("description", "是否设为实时动态")
                })
                return Unit
            }
            21 -> {
                val it = arg0 as JsonArrayBuilder
                // is_live_update is the only required field for this tool.
                it.add("is_live_update")
                return Unit
            }
            22 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("memory_ids", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆ID列表（可选，与titles二选一）")
                    putJsonObject("items", ToolSchemaBuilder(14) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("titles", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆标题列表（模糊匹配，可选）")
                    putJsonObject("items", ToolSchemaBuilder(18) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("reminder_time", buildJsonObject {
                    put("type", "integer")
                    put("description", "提醒时间（Unix时间戳毫秒），null表示取消提醒")
                })
                return Unit
            }
            23 -> {
                val it = arg0 as JsonArrayBuilder
                // JSON Schema compares enum values regardless of order, so this order need not
                // match kind 0.
                it.add("DELIVERY")
                it.add("DINING")
                it.add("QUEUE")
                it.add("COUPON")
                it.add("TICKET")
                it.add("BOOKING")
                it.add("WORK_SCHEDULE")
                it.add("WORK_TODO")
                it.add("NOTES")
                return Unit
            }
            24 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("memory_ids", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆ID列表（可选，与titles二选一）")
                    putJsonObject("items", ToolSchemaBuilder(16) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("titles", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆标题列表（模糊匹配，可选）")
                    putJsonObject("items", ToolSchemaBuilder(13) as (JsonObjectBuilder.() -> Unit))
                })
                return Unit
            }
            25 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("memory_ids", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆ID列表（可选，与titles二选一）")
                    putJsonObject("items", ToolSchemaBuilder(5) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("titles", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆标题列表（模糊匹配，可选）")
                    putJsonObject("items", ToolSchemaBuilder(17) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("group_id", buildJsonObject {
                    put("type", "string")
                    put("description", "分组ID")
                })
                return Unit
            }
            26 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("group_id")
                return Unit
            }
            27 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("analysis_result", buildJsonObject {
                    put("type", "object")
                    put("description", "AI分析结果")
                    // The nested object carries its own properties and required lists. Only
                    // analysis_result is required at the top level (kind 28).
                    putJsonObject("properties", ToolSchemaBuilder(7) as (JsonObjectBuilder.() -> Unit))
                    putJsonArray("required", ToolSchemaBuilder(8) as (JsonArrayBuilder.() -> Unit))
                })
                root.put("source_text", buildJsonObject {
                    put("type", "string")
                    put("description", "原始文本内容（可选）")
                })
                root.put("image_base64", buildJsonObject {
                    put("type", "string")
                    // The description tells callers an image is stored with the memory only when
                    // it is passed here.
                    put("description", "Base64编码的图片数据。如果输入包含图片，必须传入此参数，否则图片不会保存到记忆中")
                })
                return Unit
            }
            28 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("analysis_result")
                return Unit
            }
            else -> {
                val root = arg0 as JsonObjectBuilder
                root.put("title", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆标题")
                })
                root.put("description", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆描述")
                })
                root.put("category", buildJsonObject {
                    put("type", "string")
                    put("description", "分类：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)")
                    putJsonArray("enum", ToolSchemaBuilder(11) as (JsonArrayBuilder.() -> Unit))
                    // The default must stay one of the listed categories.
                    put("default", "NOTES")
                })
                root.put("group_id", buildJsonObject {
                    put("type", "string")
                    put("description", "所属分组ID")
                })
                root.put("reminder_time", buildJsonObject {
                    put("type", "integer")
                    put("description", "提醒时间（Unix时间戳毫秒）")
                })
                root.put("is_live_update", buildJsonObject {
                    put("type", "boolean")
                    put("description", "是否设为实时动态（显示在通知栏）")
                    // put with a Boolean writes a JSON boolean, not the string "false".
                    put("default", false)
                })
                return Unit
            }
        }
    }
}
