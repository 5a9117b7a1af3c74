/*
 * Each instance is one callback whose behaviour is fixed by kind. invoke casts its argument to the
 * type that kind expects. It then either fills a JSON object or array builder in place and returns
 * Unit, or tests a single Char and returns a Boolean. The caller supplies the builder and owns
 * what is written into it; kinds with no branch do nothing and return Unit.
 */
package app.mcp2

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Small lambdas selected by [kind]: JSON schema fragments for tool parameters,
 * character predicates used while parsing date-time text, and plugin setup.
 */
class JsonSchemaBuilder(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Callers must pass the argument type their kind expects; a Char given to a builder kind, the
     * reverse, or null fails the cast with an exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            // Kind 0 describes a category string whose enum holds the nine names the description
            // lists, in the same order, with no default.
            0 -> {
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
                return Unit
            }
            // Kind 1 describes a status filter whose default, active, is itself one of the three
            // enum values.
            1 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                root.put("description", "状态：active/archived/all")
                root.put("enum", buildJsonArray {
                    add(JsonPrimitive("active"))
                    add(JsonPrimitive("archived"))
                    add(JsonPrimitive("all"))
                })
                root.put("default", "active")
                return Unit
            }
            // Kind 2 repeats the kind 0 schema and adds NOTES as the default, so a change to the
            // category list belongs in both.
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
                root.put("default", "NOTES")
                return Unit
            }
            // Kind 4 gives a bare string type with no description or constraints.
            4 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("type", "string")
                return Unit
            }
            // Kinds 5 and 6 are identical: each is true only for a hyphen, the date field
            // separator.
            5 -> {
                return arg0 as Char == '-'
            }
            6 -> {
                return arg0 as Char == '-'
            }
            // Kind 7 accepts the date-time separator letter in either case, so a lowercase t
            // between date and time still matches.
            7 -> {
                val it = arg0 as Char
                return it == 'T' || it == 't'
            }
            // Kinds 8 and 9 are identical and match only the colon between time fields.
            8 -> {
                return arg0 as Char == ':'
            }
            9 -> {
                return arg0 as Char == ':'
            }
            // A range test accepts ASCII digits only; full-width and other Unicode digits, which
            // Char.isDigit would accept, return false.
            10 -> {
                val it = arg0 as Char
                return it in '0'..'9'
            }
            // Kinds 13 and 14 are identical: two optional string properties, an id or a
            // fuzzy-matched title, with nothing here marking either required or enforcing a
            // choice.
            13 -> {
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
            // Kind 15, like kind 26, appends one property name to whatever array the caller is
            // building.
            15 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("group_id")
                return Unit
            }
            // Kind 16 takes either an integer notification id or a string memory id whose related
            // notifications are targeted.
            16 -> {
                val root = arg0 as JsonObjectBuilder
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
            // Kind 18 adds three optional download properties; file_size is the only integer and,
            // per its description, serves only progress display.
            18 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("version", buildJsonObject {
                    put("type", "string")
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
            // Kind 19 allows a sub item id alone, or a memory title paired with a number.
            19 -> {
                val root = arg0 as JsonObjectBuilder
                root.put("sub_item_id", buildJsonObject {
                    put("type", "string")
                    put("description", "子项ID（可选）")
                })
                root.put("memory_title", buildJsonObject {
                    put("type", "string")
                    put("description", "记忆标题（模糊匹配，与number一起使用）")
                })
                root.put("number", buildJsonObject {
                    put("type", "string")
                    put("description", "取件码/编号（与memory_title一起使用）")
                })
                return Unit
            }
            21 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("is_live_update")
                return Unit
            }
            // Kind 23 appends the same nine category names as kinds 0 and 2 but in another order,
            // starting with DELIVERY; the array keeps insertion order.
            23 -> {
                val it = arg0 as JsonArrayBuilder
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
            26 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("group_id")
                return Unit
            }
            28 -> {
                val it = arg0 as JsonArrayBuilder
                it.add("analysis_result")
                return Unit
            }
        }
        // Kinds without a branch here are in JsonSchemaBuilderParts.kt.
        return Unit
    }
}
