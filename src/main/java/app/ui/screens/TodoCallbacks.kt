/*
 * Dispatches on kind to one of several single-argument callbacks, each writing to two shared
 * MutableState holders: state takes the value or a flag, and trigger marks the change. The casts
 * to MutableState are unchecked, so callers must pass holders whose types match the kind. A
 * mismatch fails only when the value is later read. A wrong p1 type, though, throws at once.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import util.singleton

/**
 * 多个单参数回调的合并实现。
 *
 * [kind] 标识是哪个回调，避免为每个回调实现独立类。
 */
@Suppress("UNCHECKED_CAST")
class TodoCallbacks(
    private val state: MutableState<*>,
    private val trigger: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // state 为 false 时置为 true，并以只含该待办 id 的集合写入 trigger
                val item = p1 as TodoItem
                // Once state is true, further calls change nothing.
                if (!state.booleanValue) {
                    (state as MutableState<Any>).value = true
                    (trigger as MutableState<Any>).value = item.id.singleton()
                }
                Unit
            }
            1 -> {
                // 记录该待办并将 trigger 置为 true
                val item = p1 as TodoItem
                (state as MutableState<Any>).value = item
                (trigger as MutableState<Any>).value = true
                Unit
            }
            2 -> {
                // 分类变化时才更新
                val cat = p1 as TodoCategory
                // The comparison uses the category's equals, so passing the current category again
                // leaves trigger as it was.
                if (cat != state.value) {
                    (state as MutableState<Any>).value = cat
                    (trigger as MutableState<Boolean>).setBooleanValue(true)
                }
                Unit
            }
            // Kinds 3 and 4 store the string with no change check, so repeating a value still sets
            // trigger to true.
            3 -> {
                (state as MutableState<String?>).value = p1 as String
                (trigger as MutableState<Boolean>).setBooleanValue(true)
                Unit
            }
            4 -> {
                (state as MutableState<String>).value = p1 as String
                (trigger as MutableState<Boolean>).setBooleanValue(true)
                Unit
            }
            else -> {
                // 记录分组 id 并将 trigger 置为 true
                (state as MutableState<String>).value = p1 as String
                (trigger as MutableState<Any>).value = true
                Unit
            }
        }
    }
}
