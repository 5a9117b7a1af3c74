package app.ui.screens

import ai.todo.analysis.TodoRepository

// Clears image references whose file no longer exists; returns how many were fixed
suspend fun fixBrokenImages(repository: TodoRepository): Int {
    return try {
        val allTodos = repository.todoDao.getAllTodosList()
        var fixedCount = 0
        allTodos.forEach { todo ->
            if (!todo.imagePath.isNullOrBlank()) {
                // Only non-blank paths are checked, and each missing file is cleared by its own
                // update.
                if (!java.io.File(todo.imagePath).exists()) {
                    val updated = todo.copy(imagePath = null)
                    repository.updateTodo(updated)
                    fixedCount++
                }
            }
        }
        fixedCount
    } catch (e: Exception) {
        0
    }
}
