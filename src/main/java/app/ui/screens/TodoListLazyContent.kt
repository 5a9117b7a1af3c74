package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fields are Any? so that one class can hold the inputs of every job. A value of the wrong type
 * for the chosen id fails its cast with a ClassCastException when invoke runs.
 */
class TodoListLazyContent private constructor(
    private val id: Int,
    private val item: Any?,
    private val entries: Any?,
    private val ctx: Any?,
    private val refreshTrigger: Any?,
    private val onRefresh: Any?,
    private val tabList: Any?,
    private val pendingNavigation: Any?
) : (Any?) -> Any? {

    /** Clears all given states when invoked. */
    constructor(
        onRefresh: MutableState<*>,
        tabList: MutableState<*>,
        pendingNavigation: MutableState<*>,
        item: MutableState<*>,
        entries: MutableState<*>,
        ctx: MutableState<*>,
        refreshTrigger: MutableState<*>
    ) : this(
        3,
        item,
        entries,
        ctx,
        refreshTrigger,
        onRefresh,
        tabList,
        pendingNavigation
    )

    /** Handles the checked state of a single TodoItem. */
    constructor(
        item: TodoItem,
        entries: () -> Unit,
        ctx: CoroutineScope,
        onRefresh: MutableState<*>,
        refreshTrigger: TodoRepository,
        pendingNavigation: () -> Unit,
        tabList: MutableState<*>
    ) : this(
        2,
        item,
        entries,
        ctx,
        refreshTrigger,
        onRefresh,
        tabList,
        pendingNavigation
    )

    /** Builds the lazy list (id 0) or launches the handling of a TodoItem (id 1). */
    constructor(
        item: Any?,
        entries: Any?,
        ctx: Function<*>,
        refreshTrigger: TodoNotificationManager,
        onRefresh: MutableState<*>,
        tabList: MutableState<*>,
        pendingNavigation: MutableState<*>,
        id: Int
    ) : this(
        id,
        item,
        entries,
        ctx,
        refreshTrigger,
        onRefresh,
        tabList,
        pendingNavigation
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The id never changes after construction. Only the last constructor passes an id through,
        // so any id other than 0, 1 or 2 reaches the reset branch, which the first constructor
        // selects with 3. That constructor stores its states in a different order from how it
        // takes them. Its third argument is set to false, its fourth to null, its fifth to seventh
        // to empty strings, and its first two to null.
        when (id) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.item(content = TodoListSingletonLambda.HEADER)

                val todos = (item as State<List<TodoItem>>).value
                scope.items(todos, key = { it.id }) { todo ->
                    TodoCardOffsetLambda(
                        todo = todo,
                        callback = entries,
                        navigate = ctx,
                        pendingNavigation = refreshTrigger,
                        completedList = onRefresh,
                        completedExpanded = tabList,
                        hasMore = pendingNavigation
                    )
                }
                scope.item(content = TodoListSingletonLambda.FOOTER)
            }

            1 -> {
                val itemData = p1 as TodoItem
                val scope = item as CoroutineScope
                scope.launch {
                    TodoItemLoader(
                        entries,
                        itemData,
                        ctx,
                        refreshTrigger,
                        onRefresh,
                        tabList,
                        pendingNavigation
                    )
                }
            }

            2 -> {
                val isChecked = p1 as Boolean
                val itemData = item as TodoItem
                if (isChecked) {
                    (onRefresh as MutableState<TodoItem?>).value = itemData
                    (entries as () -> Unit).invoke()
                } else {
                    val scope = ctx as CoroutineScope
                    scope.launch {
                        MarkTodoDoneTask(
                            refreshTrigger,
                            itemData,
                            pendingNavigation,
                            tabList
                        )
                    }
                }
            }

            else -> {
                (pendingNavigation as MutableState<Boolean>).value = false
                (item as MutableState<Any?>).value = null
                (entries as MutableState<String>).value = ""
                (ctx as MutableState<String>).value = ""
                (refreshTrigger as MutableState<String>).value = ""
                (onRefresh as MutableState<Any?>).value = null
                (tabList as MutableState<Any?>).value = null
            }
        }
        return Unit
    }
}
