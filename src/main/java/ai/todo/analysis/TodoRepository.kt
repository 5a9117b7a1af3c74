package ai.todo.analysis

import android.content.Context
import android.net.Uri
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.calendar.CardJsonBuilder
import app.calendar.EditField
import app.data.db.*
import app.ui2.CopySharedImageTask
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Room query objects return untyped results that are cast to the declared list, item and Flow
 * types, and this annotation silences those unchecked-cast warnings.
 */
@Suppress("UNCHECKED_CAST")
class TodoRepository(
    val todoDao: TodoDao,
    val groupDao: GroupDao,
    val todoGroupCrossRefDao: TodoGroupCrossRefDao,
    val subItemDao: SubItemDao
) {
    fun getAllTodos(): Flow<List<TodoItem>> {
        return createFlow(todoDao.db, false, arrayOf("todos"), TodoQueryFunction(7)) as Flow<List<TodoItem>>
    }

    fun searchTodos(query: String, start: Long?, end: Long?): Flow<List<TodoItem>> {
        return createFlow(
            todoDao.db,
            false,
            arrayOf("todos", "todo_group_cross_ref", "groups"),
            TodoSearchQuery(query, start, end)
        )
    }

    // Groups whose name contains the text (SqlQueryAction 3), newest first.
    suspend fun getGroupAssignmentsForTodo(todoId: String): List<Pair<Group, Int>> {
        // The membership read and each later group read are separate calls, not one transaction.
        val memberships: List<GroupWithCount> = performSuspending(groupDao.db, true, false, SqlQueryAction(todoId, 3)) as List<GroupWithCount>
        val result = ArrayList<Pair<Group, Int>>()
        for (membership in memberships) {
            // One group lookup per membership; results keep the membership order, each paired with
            // its todo count.
            val group: Group? = performSuspending(groupDao.db, true, false, SqlQueryAction(membership.id, 2)) as Group?
            // Memberships whose group no longer exists are skipped
            if (group != null) {
                result.add(Pair(group, membership.todoCount))
            }
        }
        // Example: memberships [A with count 3, B with count 1], where group B has been deleted,
        // give [(A, 3)].
        return result
    }

    suspend fun insertCrossRef(todoId: String, groupId: String) {
        val crossRef = TodoGroupCrossRef(todoId, groupId)
        // This runs as a write transaction that calls the DAO's inserter on the connection it is
        // given.
        performSuspending(
            todoGroupCrossRefDao.db,
            false,
            true,
            { connection -> todoGroupCrossRefDao.crossRefInserter.insert(connection, crossRef) }
        )
    }

    suspend fun deleteCrossRef(todoId: String, groupId: String) {
        performSuspending(todoGroupCrossRefDao.db, false, true, TodoDaoTask(1, todoId, groupId))
    }

    suspend fun getAllCrossRefs(): List<TodoGroupCrossRef> {
        return performSuspending(todoGroupCrossRefDao.db, true, false, TodoQueryFunction(9)) as List<TodoGroupCrossRef>
    }

    suspend fun getTodoById(id: String): TodoItem? {
        // Returns null when no row has this id.
        return performSuspending(todoDao.db, true, false, SqlQueryAction(id, 13)) as TodoItem?
    }

    fun observeTodo(id: String): Flow<TodoItem?> {
        return createFlow(todoDao.db, false, arrayOf("todos"), SqlQueryAction(id, 9)) as Flow<TodoItem?>
    }

    suspend fun updateTodo(todo: TodoItem) {
        // claimAiAnalysis reuses this same write, with the same mode number, inside its own
        // transaction.
        performSuspending(todoDao.db, false, true, TodoItemTransaction(todoDao, todo, 2))
    }

    suspend fun insertTodo(todo: TodoItem): String {
        performSuspending(todoDao.db, false, true, TodoItemTransaction(todoDao, todo, 0))
        // The id comes from the caller's object; nothing is read back after the insert.
        return todo.id
    }

    suspend fun deleteTodo(todo: TodoItem) {
        performSuspending(todoGroupCrossRefDao.db, false, true, SqlQueryAction(todo.id, 16))
        performSuspending(todoDao.db, false, true, TodoItemTransaction(todoDao, todo, 1))
    }

    suspend fun deleteTodoById(id: String) {
        performSuspending(todoGroupCrossRefDao.db, false, true, SqlQueryAction(id, 16))
        // This is the same two-step order as deleteTodo, but it never loads the item.
        performSuspending(todoDao.db, false, true, SqlQueryAction(id, 14))
    }

    fun observeTodosInGroup(groupId: String): Flow<List<TodoItem>> {
        // Including the cross-reference table makes adding or removing a membership emit a new
        // list.
        return createFlow(
            todoDao.db,
            false,
            arrayOf("todos", "todo_group_cross_ref"),
            SqlQueryAction(groupId, 12)
        ) as Flow<List<TodoItem>>
    }

    fun observeSubItems(parentId: String): Flow<List<TodoSubItem>> {
        return createFlow(subItemDao.db, false, arrayOf("todo_sub_items"), SqlQueryAction(parentId, 6)) as Flow<List<TodoSubItem>>
    }

    suspend fun getSubItems(parentId: String): List<TodoSubItem> {
        return performSuspending(subItemDao.db, true, false, SqlQueryAction(parentId, 7)) as List<TodoSubItem>
    }

    // Returns the sub-items it removed, so their notifications can be cancelled.
    suspend fun deleteSubItemsByParentId(parentId: String): List<TodoSubItem> {
        // The list is read before the delete, in a separate call from it.
        val items = getSubItems(parentId)
        performSuspending(subItemDao.db, false, true, SqlQueryAction(parentId, 4))
        return items
    }

    suspend fun saveSubItem(item: TodoSubItem) {
        performSuspending(subItemDao.db, false, true, TodoSubItemTransaction(subItemDao, item, 0))
    }

    suspend fun stampTodoCreated(todoId: String) {
        val now = System.currentTimeMillis()
        performSuspending(todoDao.db, false, true, TodoStatusTransaction(1, todoId, now))
    }

    suspend fun stampTodoModified(todoId: String) {
        val now = System.currentTimeMillis()
        performSuspending(todoDao.db, false, true, TodoStatusTransaction(2, todoId, now))
    }

    suspend fun stampTodoSynced(todoId: String) {
        val now = System.currentTimeMillis()
        performSuspending(todoDao.db, false, true, TodoStatusTransaction(3, todoId, now))
    }

    suspend fun stampSubItemModified(subItemFileId: String) {
        val now = System.currentTimeMillis()
        performSuspending(subItemDao.db, false, true, TodoStatusTransaction(0, subItemFileId, now))
    }

    suspend fun saveGroup(group: Group) {
        performSuspending(groupDao.db, false, true, { connection -> groupDao.groupInserter.insert(connection, group) })
    }

    suspend fun createGroup(name: String, description: String): Group {
        val group = Group(name = name, description = description)
        saveGroup(group)
        // Returns the object as it was built; nothing is read back from the database.
        return group
    }

    // Takes the analysis slot only when no token is held yet, then re-reads to confirm this token won
    suspend fun claimAiAnalysis(todoId: String, token: String): Boolean = performSuspending(todoDao.db, false, true, { connection ->
        val todo = SqlQueryAction(todoId, 13).invoke(connection) as TodoItem? ?: return@performSuspending false
        if (!todo.isAIAnalyzing) {
            return@performSuspending false
        }
        // Any token already stored blocks the claim, even one equal to the given token, so calling
        // twice with "t1" returns true the first time and false the second.
        if (todo.processingToken != null) {
            return@performSuspending false
        }
        val now = System.currentTimeMillis()
        // Keeps the earliest start time and uses now only when none is stored, as createTodo and
        // retryAnalysis already set one.
        val startedAt = todo.aiAnalysisStartedAt ?: now
        // The read, the checks, this write and the re-read all use one connection inside one
        // transaction.
        TodoItemTransaction(todoDao, todo.copy(aiAnalysisStartedAt = startedAt, processingToken = token), 2).invoke(connection)
        // Returns false if the row is gone or holds a different token.
        val reloaded = SqlQueryAction(todoId, 13).invoke(connection) as TodoItem?
        reloaded?.processingToken == token
    })

    suspend fun releaseAiAnalysis(todoId: String) {
        val todo = getTodoById(todoId)
        // The read and the update are separate calls, and whatever token is present is cleared,
        // whichever caller set it.
        if (todo != null && todo.processingToken != null) {
            updateTodo(todo.copy(processingToken = null))
        }
    }

    suspend fun deleteGroupById(groupId: String) {
        // Links are removed first, then the group row, in separate transactions.
        performSuspending(todoGroupCrossRefDao.db, false, true, SqlQueryAction(groupId, 15))
        performSuspending(groupDao.db, false, true, SqlQueryAction(groupId, 0))
    }

    suspend fun getTodosInGroup(groupId: String): List<TodoItem> {
        return performSuspending(todoDao.db, true, false, SqlQueryAction(groupId, 11)) as List<TodoItem>
    }

    suspend fun getTodo(id: String): TodoItem? = getTodoById(id)

    /**
     * This calls the DAO directly rather than through performSuspending.
     */
    suspend fun getAllTodosList(): List<TodoItem> = todoDao.getAllTodosList()

    suspend fun getAllGroups(): List<Group> = groupDao.getAllGroups()

    suspend fun getAllTodoGroupRelations(): List<TodoGroupCrossRef> = getAllCrossRefs()

    fun getTodosFlow(groupId: String): Flow<List<TodoItem>> = observeTodosInGroup(groupId)

    suspend fun getSubItemsOnceSync(parentId: String): List<TodoSubItem> = getSubItems(parentId)

    // Archived todos, most recently archived first.
    val archived: Flow<List<TodoItem>> =
        createFlow(todoDao.db, false, arrayOf("todos"), TodoQueryFunction(3)) as Flow<List<TodoItem>>

    fun observeAllGroups(): Flow<List<Group>> =
        createFlow(groupDao.db, false, arrayOf("groups"), TodoQueryFunction(0)) as Flow<List<Group>>

    fun observeGroup(groupId: String): Flow<Group?> =
        createFlow(groupDao.db, false, arrayOf("groups"), SqlQueryAction(groupId, 1)) as Flow<Group?>

    suspend fun getGroupById(groupId: String): Group? =
        performSuspending(groupDao.db, true, false, SqlQueryAction(groupId, 2)) as Group?

    suspend fun updateGroup(group: Group) {
        groupDao.updateGroup(group)
    }

    suspend fun deleteGroup(groupId: String) {
        deleteGroupById(groupId)
    }

    /**
     * Each link is inserted in its own transaction, so an exception partway through leaves the
     * earlier links in place.
     */
    suspend fun addToGroup(todoIds: Collection<String>, groupId: String) {
        for (todoId in todoIds) {
            insertCrossRef(todoId, groupId)
        }
    }

    suspend fun removeFromGroup(todoId: String, groupId: String) {
        deleteCrossRef(todoId, groupId)
    }

    /**
     * Each removal is its own transaction, so a failure partway through keeps the earlier
     * removals.
     */
    suspend fun removeFromGroup(todoIds: Collection<String>, groupId: String) {
        for (todoId in todoIds) {
            deleteCrossRef(todoId, groupId)
        }
    }

    suspend fun deleteTodo(id: String) {
        deleteTodoById(id)
    }

    /**
     * Each id is deleted in its own pair of transactions, in the order the collection gives.
     */
    suspend fun deleteTodos(ids: Collection<String>) {
        for (id in ids) {
            deleteTodoById(id)
        }
    }

    suspend fun deletePermanently(todo: TodoItem) {
        deleteTodo(todo)
    }

    // Clears the archive flag (the same update as stampTodoSynced).
    suspend fun restoreFromArchive(todo: TodoItem) {
        stampTodoSynced(todo.id)
    }

    // Completes an open todo; a completed one is reopened.
    suspend fun toggleCompleted(todoId: String) {
        val todo = getTodoById(todoId) ?: return
        if (todo.isCompleted) {
            // Reopening goes through status mode 1, the same write as stampTodoCreated.
            stampTodoCreated(todoId)
        } else {
            val now = System.currentTimeMillis()
            // completedAt and updatedAt share one timestamp.
            updateTodo(todo.copy(isCompleted = true, completedAt = now, updatedAt = now))
        }
    }

    suspend fun toggleComplete(todo: TodoItem) {
        toggleCompleted(todo.id)
    }

    suspend fun toggleSubItem(subItem: TodoSubItem) {
        // The flag is flipped from the passed copy, not from the stored row. Completing sets
        // completedAt to now, and reopening clears it to null.
        val completed = !subItem.isCompleted
        subItemDao.update(
            subItem.copy(isCompleted = completed, completedAt = if (completed) System.currentTimeMillis() else null)
        )
    }

    suspend fun stampSubItemDismissed(subItemId: String) {
        subItemDao.markNotificationDismissed(subItemId, System.currentTimeMillis())
    }

    suspend fun updateReminderTime(todoId: String, reminderTime: Long?) {
        // A null reminderTime clears the reminder, which is how removeReminder and removeReminders
        // work.
        val todo = getTodoById(todoId) ?: return
        updateTodo(todo.copy(reminderTime = reminderTime, updatedAt = System.currentTimeMillis()))
    }

    suspend fun removeReminder(todo: TodoItem) {
        updateReminderTime(todo.id, null)
    }

    suspend fun removeReminders(ids: Collection<String>) {
        for (id in ids) {
            updateReminderTime(id, null)
        }
    }

    suspend fun setLiveUpdate(todo: TodoItem, enabled: Boolean) {
        val current = getTodoById(todo.id) ?: return
        updateTodo(current.copy(isLiveUpdate = enabled, updatedAt = System.currentTimeMillis()))
    }

    // forceEnable shows the live update at once instead of at the reminder time.
    suspend fun enableLiveUpdate(todo: TodoItem, forceEnable: Boolean): Boolean {
        val current = getTodoById(todo.id) ?: return false
        updateTodo(
            current.copy(isLiveUpdate = true, isImmediateLiveUpdate = forceEnable, updatedAt = System.currentTimeMillis())
        )
        return true
    }

    suspend fun disableLiveUpdate(todoId: String) {
        val current = getTodoById(todoId) ?: return
        updateTodo(
            current.copy(isLiveUpdate = false, isImmediateLiveUpdate = false, updatedAt = System.currentTimeMillis())
        )
    }

    // Counts the retry the worker is about to make; the detail screen shows it while analysing.
    suspend fun markAiRetrying(todoId: String) {
        val todo = getTodoById(todoId) ?: return
        // Example: a count of 2 becomes 3 and the failed flag is reset, while isAIAnalyzing is
        // left as it is.
        updateTodo(todo.copy(aiRetryCount = todo.aiRetryCount + 1, aiAnalysisFailed = false))
    }

    // Saves the detail screen's edit fields: the summary is the display content.
    suspend fun saveEdits(
        todoId: String,
        title: String,
        summary: String,
        category: TodoCategory,
        imagePath: String?,
        subItems: List<TodoSubItem>
    ) {
        // Category is stored by enum name.
        val todo = getTodoById(todoId) ?: return
        updateTodo(
            todo.copy(
                title = title,
                displayContent = summary,
                category = category.name,
                imagePath = imagePath,
                updatedAt = System.currentTimeMillis()
            )
        )
        for (subItem in subItems) {
            subItemDao.update(subItem)
        }
    }

    /**
     * Saves the add sheet's todo: the picked image is copied into the app, the custom fields go
     * into rawJson (userDescription is the note) and, with analyze, the input text and image are
     * analysed by AI. The sheet schedules its notifications once permission is granted.
     */
    suspend fun createTodo(
        context: Context,
        title: String,
        input: String,
        imageUri: Uri?,
        category: TodoCategory,
        fields: List<EditField>,
        liveUpdate: Boolean,
        reminderTime: Long?,
        analyze: Boolean
    ): TodoItem {
        // The copy runs on the IO dispatcher, and a null uri gives a null imagePath.
        val imagePath = imageUri?.let { withContext(Dispatchers.IO) { CopySharedImageTask(context, it).execute() } }
        val rawJson = CardJsonBuilder.rebuildMixedModeJson(null, fields)
        // Blank input becomes null, so it serves neither as a title source nor as the AI source
        // text.
        val text = input.takeIf { it.isNotBlank() }
        // The title falls back in order: a non-blank title, then the first 50 characters of the
        // input, then one literal when an image is present and another otherwise. For example, a
        // blank title with 80 characters of input gives those first 50 characters.
        val todo = TodoItem(
            title = title.takeIf { it.isNotBlank() } ?: text?.take(50) ?: if (imagePath != null) "图片记忆" else "新记忆",
            description = CardJsonBuilder.extractUserDescription(rawJson),
            category = category.name,
            imagePath = imagePath,
            isLiveUpdate = liveUpdate,
            reminderTime = reminderTime,
            isAIAnalyzing = analyze,
            aiAnalysisStartedAt = if (analyze) System.currentTimeMillis() else null,
            aiSourceText = text,
            rawJson = rawJson
        )
        insertTodo(todo)
        if (analyze) (context.applicationContext as ProntoApp).scheduleAiAnalysis(todo.id, imagePath, text, 0.3f)
        return todo
    }

    /**
     * Marks the todo as analysing again and hands it to the AI worker in place of any earlier run,
     * whose claim is released first.
     */
    suspend fun retryAnalysis(todoId: String) {
        releaseAiAnalysis(todoId)
        val todo = getTodoById(todoId) ?: return
        // The start time is reset to now, so claimAiAnalysis keeps this retry's start.
        val retrying = todo.copy(isAIAnalyzing = true, aiAnalysisFailed = false, aiAnalysisStartedAt = System.currentTimeMillis())
        updateTodo(retrying)
        // The updated copy is passed, not the row as first loaded.
        ProntoApp.resumeAiAnalysis(ProntoApp.instance, retrying)
    }

    /** Writes the database log into the database file before an update replaces the app. */
    fun prepareForUpdate() {
        todoDao.db.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
    }
}
