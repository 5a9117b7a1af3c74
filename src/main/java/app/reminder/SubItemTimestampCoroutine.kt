package app.reminder

import ai.todo.analysis.TodoRepository

/** The user swiped a sub-item's notification away: stamp it so it is not shown again. */
internal suspend fun SubItemTimestampCoroutine(
    repository: TodoRepository,
    subItemId: String
) {
    repository.stampSubItemDismissed(subItemId)
}
