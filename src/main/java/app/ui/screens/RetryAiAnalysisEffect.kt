package app.ui.screens

import androidx.compose.runtime.State
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

@Suppress("FunctionName")
private suspend fun kotlinx.coroutines.CoroutineScope.RetryAiAnalysisEffect(
    todoState: State<TodoItem?>,
    todoRepository: TodoRepository
) {
    todoState.value?.let { item ->
        if (item.aiAnalysisFailed) {
            todoRepository.updateTodo(item.copy(aiAnalysisFailed = false))
        }
    }
}
