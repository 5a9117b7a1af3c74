package app.ui.screens

/**
 * The confirmation the folder screen is waiting for: delete the todos or take them out of the group.
 */
enum class PendingAction {
    DELETE,
    REMOVE,
}
