/*
 * A composable lambda that takes a BackdropState and draws one 36dp glass icon button against it.
 * Its click runs a LoadStateAction built from the held states, the repository and onClick. The
 * icon comes from SaveIconContent, which also receives the title state.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ai.todo.analysis.TodoRepository
import app.ui.LiquidGlassIconButton
import app.ui.backdrop.BackdropState
import kotlinx.coroutines.CoroutineScope

// Save button of the todo detail screen; only enabled while the title is not blank.
class TodoDetailButtonContent(
    val scope: CoroutineScope,
    val pendingState: MutableState<Any?>,
    val titleState: MutableState<String>,
    val focusState: MutableState<Any?>,
    val descriptionState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val selectionState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val itemsState: State<Any?>,
    val onClick: () -> Unit,
    val repository: TodoRepository
) : @Composable (BackdropState) -> Unit {
    @Composable
    override fun invoke(buttonBackdrop: BackdropState) {
        // The action is rebuilt only when one of these ten keys changes. dialogState and
        // loadingState are passed to LoadStateAction but are not keys, so a new instance of either
        // one alone keeps the old action.
        val save = remember(
            itemsState,
            onClick,
            scope,
            pendingState,
            titleState,
            focusState,
            descriptionState,
            repository,
            flagState,
            selectionState
        ) {
            // The arguments follow LoadStateAction's own order, with dialogState second, not the
            // field order of this class.
            LoadStateAction(
                scope,
                dialogState,
                pendingState,
                titleState,
                focusState,
                descriptionState,
                flagState,
                selectionState,
                loadingState,
                itemsState,
                onClick,
                repository
            )
        }
        // Reading titleState.value during composition subscribes to it, so each title edit
        // re-evaluates enabled.
        LiquidGlassIconButton(
            onClick = save,
            otherBackdrop = buttonBackdrop,
            size = 36.dp,
            enabled = titleState.value.isNotBlank(),
            content = SaveIconContent(titleState)
        )
    }
}
