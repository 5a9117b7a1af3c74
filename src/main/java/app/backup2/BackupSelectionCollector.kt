package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import app.util2.ListFactory
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupStats

/** Filters [sourceBackup] down to the selected todos and groups and imports the result into [repository]. */
suspend fun BackupSelectionCollector(
    sourceBackup: BackupFile,
    strategy: ListFactory,
    context: Context,
    repository: TodoRepository,
    selectedTodoIds: Set<String>,
    selectedGroupIds: Set<String>
): Result<BackupStats> = try {
        // Ids in the selection sets that match nothing in the backup are ignored, and empty sets
        // give empty lists.
        val todosToImport = sourceBackup.data.todos.filter { it.id in selectedTodoIds }
        val groupsToImport = sourceBackup.data.groups.filter { it.id in selectedGroupIds }
        val crossRefsToImport = sourceBackup.data.todoGroupRelations.filter {
            it.todoId in selectedTodoIds && it.groupId in selectedGroupIds
        }

        val filteredData = BackupData(
            todos = todosToImport,
            groups = groupsToImport,
            todoGroupRelations = crossRefsToImport
        )
        val filteredBackup = BackupFile(
            manifest = sourceBackup.manifest,
            data = filteredData
        )

        val stats = BackupStats(
            todoCount = todosToImport.size,
            groupCount = groupsToImport.size,
            relationCount = crossRefsToImport.size
        )

        // The strategy's runtime type picks the apply call: MergeStrategy uses
        // applyBackupRelations and ReplaceStrategy uses the suspend variant.
        when (strategy) {
            is MergeStrategy -> {
                BackupArchive.applyBackupRelations(repository, filteredBackup)
            }
            is ReplaceStrategy -> {
                BackupArchive.applyBackupRelationsSuspend(repository, filteredBackup)
            }
        }

        Result.success(stats)
    } catch (e: Exception) {
        Result.failure(e)
    }
