/*
 * Returns an ImportViewModel built from the repository and the notification manager for any
 * requested class; modelClass is never checked, and the cast to T is unchecked.
 */
package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reminder.TodoNotificationManager

/**
 * Builds the home list's view model.
 */
class ViewModelFactory(
    private val repository: TodoRepository,
    private val notificationManager: TodoNotificationManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ImportViewModel(repository, notificationManager) as T
}
