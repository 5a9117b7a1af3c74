package app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * A row of the detail menu that opens a dialog: the menu closes and the dialog's flag is raised
 * (kind 13 and 15 the reminder picker, 14 the remove-from-reminders dialog, 16 the delete dialog).
 */
class MenuItemAction(
    private val menuExpanded: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        dialogState.value = true
    }
}
