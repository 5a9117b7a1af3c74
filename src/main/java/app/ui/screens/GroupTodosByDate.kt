package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import app.ui.TodoActionHandler
import com.mt.pronto.data.model.TodoItem

/**
 * The timeline's day groups: [app.ui.TodoActionHandler] kind 14 over the todos and the search text.
 */
@Suppress("UNCHECKED_CAST")
fun groupTodosByDate(todos: List<TodoItem>, query: String): List<DayGroup> =
    TodoActionHandler(14, mutableStateOf(query), mutableStateOf(todos)).invoke() as List<DayGroup>
