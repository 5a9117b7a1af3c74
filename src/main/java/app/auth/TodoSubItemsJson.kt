package app.auth

import com.mt.pronto.data.model.TodoSubItem

/**
 * Builder callback: kind 0 sets the providers of an [AuthConfig]; the other kinds add one JSON
 * object per [TodoSubItem] to a JSON array.
 */
class TodoSubItemsJson(
    private val items: List<*>,
    private val kind: Int,
) : c3.k_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val config = arg as AuthConfig
                // The cast does not check elements; a wrong element type fails only later, when
                // read.
                config.providers = items as List<AuthProviderChain>
                return O2.D_2.a
            }
            1 -> {
                val array = arg as W4.e_2
                for (item in items as List<TodoSubItem>) {
                    val obj = W4.v()
                    q2.d_2.w(obj, "type", item.subType)
                    q2.d_2.w(obj, "title", item.title)
                    q2.d_2.w(obj, "number", item.number)
                    q2.d_2.w(obj, "date", item.date)
                    q2.d_2.w(obj, "time", item.time)
                    q2.d_2.w(obj, "location", item.location)
                    q2.d_2.w(obj, "display_fields", item.displayFields)
                    array.a(obj.a())
                }
                return O2.D_2.a
            }
            // Unlike kind 1, this kind also writes is_completed between location and
            // display_fields, through u instead of w.
            2 -> {
                val array = arg as W4.e_2
                for (item in items as List<TodoSubItem>) {
                    val obj = W4.v()
                    q2.d_2.w(obj, "type", item.subType)
                    q2.d_2.w(obj, "title", item.title)
                    q2.d_2.w(obj, "number", item.number)
                    q2.d_2.w(obj, "date", item.date)
                    q2.d_2.w(obj, "time", item.time)
                    q2.d_2.w(obj, "location", item.location)
                    q2.d_2.u(obj, "is_completed", item.isCompleted)
                    q2.d_2.w(obj, "display_fields", item.displayFields)
                    array.a(obj.a())
                }
                return O2.D_2.a
            }
            else -> {
                val array = arg as W4.e_2
                for (item in items as List<TodoSubItem>) {
                    val obj = W4.v()
                    q2.d_2.w(obj, "type", item.subType)
                    q2.d_2.w(obj, "title", item.title)
                    q2.d_2.w(obj, "number", item.number)
                    q2.d_2.w(obj, "date", item.date)
                    q2.d_2.w(obj, "time", item.time)
                    q2.d_2.w(obj, "location", item.location)
                    q2.d_2.u(obj, "is_completed", item.isCompleted)
                    q2.d_2.w(obj, "display_fields", item.displayFields)
                    array.a(obj.a())
                }
                return O2.D_2.a
            }
        }
    }
}
