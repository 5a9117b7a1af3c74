/*
 * Builds pieces of the MCP tools' JSON input schemas, chosen by a kind number.
 * jsonSchemaBuilderParts casts its single argument to what the kind expects. That is a Ktor
 * Configuration for kind 3, a DataItem for kind 11, and a JsonObjectBuilder for every other kind.
 * It fills the argument and returns Unit, except for kind 11, which returns the item. Each
 * property is an object with a type and a description. Nested items, properties, required and enum
 * parts come from ToolSchemaBuilder instances of other kinds, so a full schema is put together
 * from fragments named by number.
 */
package app.mcp2

// Kinds of JsonSchemaBuilder that do not build, kept out of the build:
// 3 (a Ktor content-negotiation setup on serial.json.JsonConfig, out with the SDK's serializers),
// 11 (app.data.DataItem, defined nowhere) and 12, 20, 22, 24, 25, 27 and the else branch (nested
// fragments from app.tools.ToolSchemaBuilder, defined nowhere). The rest builds in JsonSchemaBuilder.kt.

import app.data.DataItem
import serial.json.JsonConfig
import app.tools.ToolSchemaBuilder
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The suppression covers the casts of ToolSchemaBuilder to receiver function types, which erasure
 * leaves unchecked at runtime.
 */
@Suppress("UNCHECKED_CAST")
private fun jsonSchemaBuilderParts(kind: Int, arg0: Any?): Any? {
        // An arg0 of the wrong type throws ClassCastException at its cast. Any kind not listed
        // falls to the else branch and builds the memory-creation properties.
        when (kind) {
            3 -> {
                val builder = arg0 as Configuration
                // Kind 3 registers JSON content negotiation on the Ktor configuration with the
                // Json instance from JsonConfig.json().
                builder.json(JsonConfig.json())
                return Unit
            }
            11 -> {
                val it = arg0 as DataItem
                // Kind 11 returns its argument unchanged.
                return it
            }
            12 -> {
                val root = arg0 as JsonObjectBuilder
                // Kind 12 builds a whole object schema. Its properties come from ToolSchemaBuilder
                // kind 4 and its required names from kind 15.
                root.put("type", "object")
                root.putJsonObject("properties", ToolSchemaBuilder(4) as (JsonObjectBuilder.() -> Unit))
                root.putJsonArray("required", ToolSchemaBuilder(15) as (JsonArrayBuilder.() -> Unit))
                return Unit
            }
            20 -> {
                val root = arg0 as JsonObjectBuilder
                // Kinds 20, 22, 24 and 25 share this targeting pair of arrays. memory_ids and
                // titles are alternatives, and titles match loosely. Only the item kinds differ:
                // 10/6, 14/18, 16/13 and 5/17. Neither array is put in a required list here.
                root.put("memory_ids", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆ID列表（可选，与titles二选一）")
                    putJsonObject("items", ToolSchemaBuilder(10) as (JsonObjectBuilder.() -> Unit))
                })
                root.put("titles", buildJsonObject {
                    put("type", "array")
                    put("description", "记忆标题列表（模糊匹配，可选）")
                    putJsonObject("items", ToolSchemaBuilder(6) as (JsonObjectBuilder.() -> Unit))
                })
                // Kind 20 adds a boolean is_live_update to the pair.
                root.put("is_live_update", buildJsonObject {
                    put("type", "boolean")
                    put("description", "是否设为实时动态")
                })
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
                // Kind 22 adds reminder_time as an integer of Unix milliseconds. Its description
                // says null cancels the reminder.
                root.put("reminder_time", buildJsonObject {
                    put("type", "integer")
                    put("description", "提醒时间（Unix时间戳毫秒），null表示取消提醒")
                })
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
                // Kind 24 has the pair alone.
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
                // Kind 25 adds a string group_id.
                root.put("group_id", buildJsonObject {
                    put("type", "string")
                    put("description", "分组ID")
                })
                return Unit
            }
            27 -> {
                val root = arg0 as JsonObjectBuilder
                // analysis_result is a nested object. Its properties and required list come from
                // ToolSchemaBuilder kinds 7 and 8, the same shape kind 12 gives at top level.
                root.put("analysis_result", buildJsonObject {
                    put("type", "object")
                    put("description", "AI分析结果")
                    putJsonObject("properties", ToolSchemaBuilder(7) as (JsonObjectBuilder.() -> Unit))
                    putJsonArray("required", ToolSchemaBuilder(8) as (JsonArrayBuilder.() -> Unit))
                })
                root.put("source_text", buildJsonObject {
                    put("type", "string")
                    put("description", "原始文本内容（可选）")
                })
                // The description tells the client that an image must be sent here or it will not
                // be saved with the memory. Nothing in this schema marks it required.
                root.put("image_base64", buildJsonObject {
                    put("type", "string")
                    put("description", "Base64编码的图片数据。如果输入包含图片，必须传入此参数，否则图片不会保存到记忆中")
                })
                return Unit
            }
            else -> {
                // The else branch builds the memory-creation fields: title, description, category,
                // group_id, reminder_time and is_live_update.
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
                    // category is limited to the enum that ToolSchemaBuilder kind 11 fills, and
                    // its description lists nine codes. It defaults to NOTES when omitted.
                    putJsonArray("enum", ToolSchemaBuilder(11) as (JsonArrayBuilder.() -> Unit))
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
                    // Only category and is_live_update carry defaults, and is_live_update defaults
                    // to false. The other four properties carry none.
                    put("default", false)
                })
                return Unit
            }
        }
}
