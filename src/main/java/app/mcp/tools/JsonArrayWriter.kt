/*
 * Builds a JSON array from a list whose element type depends on mode: mode 0 encodes groups
 * directly, and any other mode encodes item/group pairs through the repository.
 */
package app.mcp.tools

import kotlinx.serialization.json.JsonArrayBuilder

class JsonArrayWriter(
    val items: List<Any?>,
    val repository: MemoryTools,
    val mode: Int,
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        // Items must match the mode, because the unchecked casts only fail when an element is
        // read.
        when (mode) {
            0 -> for (g in items as List<com.mt.pronto.data.model.Group>) {
                builder.add(repository.jsonCodec.encodeToJsonElement(com.mt.pronto.data.model.Group.serializer(), g))
            }
            else -> for (pair in items as List<Pair<com.mt.pronto.data.model.TodoItem, List<*>>>) {
                builder.add(repository.toMemoryJson(pair.first, pair.second as List<Pair<com.mt.pronto.data.model.Group, Int>>))
            }
        }
    }
}
