package todo.update

/**
 * One live-update notification: [id] is its key ("todo_<id>" or "subitem_<id>"), [uniqueKey]
 * orders it among the others, [synthesizeSource] is the id of the todo it opens.
 */
data class TodoUpdate(
    val id: String,
    val title: String,
    val content: String,
    val imagePath: String?,
    val kind: DisplayKind,
    val isLiveUpdate: Boolean,
    val uniqueKey: String,
    val synthesizeSource: String,
    val subItemId: String?,
)
