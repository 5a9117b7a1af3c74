package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

@Suppress("FunctionName")
private suspend fun kotlinx.coroutines.CoroutineScope.ClearSelectedTodoEffect(
    selectedTodo: MutableState<TodoItem?>,
    todoRepository: TodoRepository,
    isSaving: MutableState<Boolean>
) {
    // 离开时交由仓库处理当前待办
    selectedTodo.value?.let { todo ->
        todoRepository.cleanupTodo(todo)
    }
    // 重置保存状态
    isSaving.value = false
    selectedTodo.value = null
}
