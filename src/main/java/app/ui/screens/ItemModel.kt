package app.ui.screens

/**
 * How the add sheet opens: with AI analysis on save, or as a plain local todo.
 */
enum class ItemModel {
    AI,
    LOCAL,
}

/** The add sheet's name for [ItemModel]. */
typealias AddTodoMode = ItemModel
