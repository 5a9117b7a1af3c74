package app.mcp2

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * Property schema fragments of the registered tools, numbered as in JsonSchemaBuilder: 0 the
 * category filter, 1 the status filter, 2 the category with its NOTES default, 4 a plain string.
 */
class PropertySchemas(val kind: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(root: JsonObjectBuilder) {
        when (kind) {
            0, 2 -> {
                root.put("type", "string")
                root.put("description", "分类：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)")
                root.put("enum", buildJsonArray {
                    for (category in listOf("DINING", "DELIVERY", "COUPON", "TICKET", "QUEUE", "BOOKING", "WORK_TODO", "WORK_SCHEDULE", "NOTES")) {
                        add(JsonPrimitive(category))
                    }
                })
                if (kind == 2) root.put("default", "NOTES")
            }
            1 -> {
                root.put("type", "string")
                root.put("description", "状态：active/archived/all")
                root.put("enum", buildJsonArray {
                    add(JsonPrimitive("active"))
                    add(JsonPrimitive("archived"))
                    add(JsonPrimitive("all"))
                })
                root.put("default", "active")
            }
            else -> root.put("type", "string")
        }
    }
}
