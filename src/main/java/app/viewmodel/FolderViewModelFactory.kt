/*
 * Lets ViewModelProvider build a FolderViewModel bound to one repository and folder id, returning
 * it for any requested class through an unchecked cast.
 */
package app.viewmodel

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.FolderViewModel

class FolderViewModelFactory(
    private val repository: TodoRepository,
    private val folderId: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FolderViewModel(repository, folderId) as T
}
