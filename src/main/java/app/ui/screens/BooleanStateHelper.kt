package app.ui.screens

import androidx.compose.runtime.MutableState

/** Writes a dialog's expanded flag held in a Compose state. */
object BooleanStateHelper {
    fun setDialogExpanded(state: MutableState<Any?>, expanded: Boolean) {
        state.value = expanded
    }
}
