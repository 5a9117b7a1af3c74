package app.backup

internal suspend fun kotlinx.coroutines.flow.FlowCollector<List<GroupAssignment>>.emitTodoAssignments(
    viewModel: app.backup.SearchViewModel,
    request: Pair<String, Int>
) {
    val assignments = viewModel.repository.getGroupAssignmentsForTodo(todoId = request.first)
    emit(assignments)
}
