package ai.todo.analysis

import H0.d_2
import H1.N0_2
import app.data.db.*
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import d0.l_2

class TodoRepository(
    private val todoDao: TodoDao,
    private val groupDao: GroupDao,
    private val todoGroupCrossRefDao: TodoGroupCrossRefDao,
    private val subItemDao: SubItemDao
) {
    fun getAllTodos(): l_2 {
        return s4.a_2.o(todoDao.db, false, arrayOf("todos"), NoArgQuery(7))
    }

    fun searchTodos(query: String, start: Long?, end: Long?): l_2 {
        return s4.a_2.o(
            todoDao.db,
            false,
            arrayOf("todos", "todo_group_cross_ref", "groups"),
            N0_2(query, start, end, 16)
        )
    }

    suspend fun getGroupAssignmentsForTodo(todoId: String): List<Pair<Group, Int>> {
        val memberships: List<GroupMembership> = d_2.Y(groupDao.db, StringQuery(todoId, 3), true, false)
        val result = ArrayList<Pair<Group, Int>>()
        for (membership in memberships) {
            // One group lookup per membership; results keep the membership order, each paired with
            // its position.
            val group: Group? = d_2.Y(groupDao.db, StringQuery(membership.groupId, 2), true, false)
            // Memberships whose group no longer exists are skipped
            if (group != null) {
                result.add(Pair(group, membership.position))
            }
        }
        return result
    }

    suspend fun insertCrossRef(todoId: String, groupId: String) {
        val crossRef = TodoGroupCrossRef(todoId, groupId)
        d_2.Y(
            todoGroupCrossRefDao.db,
            androidx.compose.ui.text.input.a_2(11, todoGroupCrossRefDao, crossRef),
            false,
            true
        )
    }

    suspend fun deleteCrossRef(todoId: String, groupId: String) {
        d_2.Y(todoGroupCrossRefDao.db, TwoStringQuery(1, todoId, groupId), false, true)
    }

    suspend fun getAllCrossRefs(): List<TodoGroupCrossRef> {
        return d_2.Y(todoGroupCrossRefDao.db, NoArgQuery(9), true, false)
    }

    suspend fun getTodoById(id: String): TodoItem? {
        return d_2.Y(todoDao.db, StringQuery(id, 13), true, false)
    }

    fun observeTodo(id: String): l_2 {
        return s4.a_2.o(todoDao.db, false, arrayOf("todos"), StringQuery(id, 9))
    }

    suspend fun updateTodo(todo: TodoItem) {
        d_2.Y(todoDao.db, TodoWrite(todoDao, todo, 2), false, true)
    }

    suspend fun insertTodo(todo: TodoItem): String {
        d_2.Y(todoDao.db, TodoWrite(todoDao, todo, 1), false, true)
        // The returned id is the one already on the passed item, not read back from the store.
        return todo.id
    }

    suspend fun deleteTodo(todo: TodoItem) {
        d_2.Y(todoGroupCrossRefDao.db, StringQuery(todo.id, 16), false, true)
        d_2.Y(todoDao.db, TodoWrite(todoDao, todo, 0), false, true)
    }

    suspend fun deleteTodoById(id: String) {
        d_2.Y(todoGroupCrossRefDao.db, StringQuery(id, 16), false, true)
        d_2.Y(todoDao.db, StringQuery(id, 14), false, true)
    }

    fun observeTodosInGroup(groupId: String): l_2 {
        return s4.a_2.o(
            todoDao.db,
            false,
            arrayOf("todos", "todo_group_cross_ref"),
            StringQuery(groupId, 12)
        )
    }

    fun observeSubItems(parentId: String): l_2 {
        return s4.a_2.o(subItemDao.db, false, arrayOf("todo_sub_items"), StringQuery(parentId, 6))
    }

    suspend fun getSubItems(parentId: String): List<TodoSubItem> {
        return d_2.Y(subItemDao.db, StringQuery(parentId, 7), true, false)
    }

    suspend fun saveSubItem(item: TodoSubItem) {
        d_2.Y(subItemDao.db, SubItemWrite(subItemDao, item, 0), false, true)
    }

    suspend fun stampTodoCreated(todoId: String) {
        val now = System.currentTimeMillis()
        d_2.Y(todoDao.db, TimestampQuery(1, todoId, now), false, true)
    }

    suspend fun stampTodoModified(todoId: String) {
        val now = System.currentTimeMillis()
        d_2.Y(todoDao.db, TimestampQuery(2, todoId, now), false, true)
    }

    suspend fun stampTodoSynced(todoId: String) {
        val now = System.currentTimeMillis()
        d_2.Y(todoDao.db, TimestampQuery(3, todoId, now), false, true)
    }

    suspend fun stampSubItemModified(subItemFileId: String) {
        val now = System.currentTimeMillis()
        d_2.Y(subItemDao.db, TimestampQuery(0, subItemFileId, now), false, true)
    }

    suspend fun saveGroup(group: Group) {
        d_2.Y(groupDao.db, GroupWrite(groupDao, group, 1), false, true)
    }

    suspend fun createGroup(name: String, description: String): Group {
        val group = Group(name = name, description = description)
        // The same instance that was saved is returned.
        saveGroup(group)
        return group
    }

    // Takes the analysis slot only when no token is held yet, then re-reads to confirm this token won
    suspend fun claimAiAnalysis(todoId: String, token: String): Boolean {
        val todo = getTodoById(todoId) ?: return false
        if (!todo.isAIAnalyzing) {
            return false
        }
        if (todo.processingToken != null) {
            return false
        }
        val now = System.currentTimeMillis()
        // An existing start time is kept, so the claim does not move it; the current time is used
        // only when none is stored.
        val startedAt = todo.aiAnalysisStartedAt ?: now
        updateTodo(todo.copy(aiAnalysisStartedAt = startedAt, processingToken = token))
        // The re-read makes the result depend on what is stored after the write, so a different
        // token stored by then yields false.
        val reloaded = getTodoById(todoId)
        return reloaded?.processingToken == token
    }

    suspend fun releaseAiAnalysis(todoId: String) {
        val todo = getTodoById(todoId)
        // Clears whichever token is stored, without comparing it to the caller's; the analysis
        // flag and start time stay as they are.
        if (todo != null && todo.processingToken != null) {
            updateTodo(todo.copy(processingToken = null))
        }
    }

    suspend fun deleteGroupById(groupId: String) {
        d_2.Y(todoGroupCrossRefDao.db, StringQuery(groupId, 15), false, true)
        d_2.Y(groupDao.db, StringQuery(groupId, 0), false, true)
    }

    suspend fun getTodosInGroup(groupId: String): List<TodoItem> {
        return d_2.Y(todoDao.db, StringQuery(groupId, 11), true, false)
    }
}
