/*
 * Writes a list of to-do sub-items into a JSON array builder, one object per item, with fixed
 * field names. The kind picks the field set: kind 1 leaves out is_completed, and every other kind,
 * including 0, writes it too, so kind 2 and the rest produce identical objects. The builder is
 * changed in place and Unit is returned.
 */
package app.auth

import com.mt.pronto.data.model.TodoSubItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Builder callback: kind 0 sets the providers of an [AuthConfig]; the other kinds add one JSON
 * object per [TodoSubItem] to a JSON array.
 */
class TodoSubItemsJson(
    private val items: List<*>,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                // arg must be a JsonArrayBuilder; any other value throws ClassCastException before
                // anything is added.
                val array = arg as JsonArrayBuilder
                // An empty list leaves the array unchanged; otherwise objects are appended in list
                // order.
                for (item in items as List<TodoSubItem>) {
                    array.add(buildJsonObject {
                        put("type", item.subType)
                        put("title", item.title)
                        put("number", item.number)
                        put("date", item.date)
                        put("time", item.time)
                        put("location", item.location)
                        put("display_fields", item.displayFields)
                    })
                }
                // Unit is returned to fit the (Any?) -> Any? signature; the real result lives in
                // the changed builder.
                return Unit
            }
            // Unlike kind 1, this kind also writes is_completed between location and
            // display_fields.
            2 -> {
                val array = arg as JsonArrayBuilder
                for (item in items as List<TodoSubItem>) {
                    array.add(buildJsonObject {
                        put("type", item.subType)
                        put("title", item.title)
                        put("number", item.number)
                        put("date", item.date)
                        put("time", item.time)
                        put("location", item.location)
                        put("is_completed", item.isCompleted)
                        put("display_fields", item.displayFields)
                    })
                }
                return Unit
            }
            else -> {
                val array = arg as JsonArrayBuilder
                for (item in items as List<TodoSubItem>) {
                    array.add(buildJsonObject {
                        put("type", item.subType)
                        put("title", item.title)
                        put("number", item.number)
                        put("date", item.date)
                        put("time", item.time)
                        put("location", item.location)
                        put("is_completed", item.isCompleted)
                        put("display_fields", item.displayFields)
                    })
                }
                return Unit
            }
        }
    }
}
