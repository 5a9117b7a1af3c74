/*
 * Shows the add-group sheet in a full-width box that grows to fit its content, and connects the
 * caller's state holders to AddGroupSheet as value and setter pairs. Title and note text go out as
 * current values and come back through setters, and the saving flag is read again on each
 * recomposition. One callback clears the inputs and the error, then dismisses. The other launches
 * createTodoTask on the given scope.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ai.todo.analysis.TodoRepository
import com.kyant.backdrop.Backdrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimatedVisibilityScope.AddGroupSheetContent(
    style: Backdrop,
    compactMode: Boolean,
    accentColor: Color,
    titleState: MutableState<String>,
    noteState: MutableState<String>,
    dismissAddGroup: () -> Unit,
    scope: CoroutineScope,
    savingGroup: MutableState<Boolean>,
    repository: TodoRepository,
    errorState: MutableState<String?>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The arguments are positional, so their order must match AddGroupSheet's parameter list
        // exactly.
        AddGroupSheet(
            style,
            compactMode,
            accentColor,
            titleState.value,
            { titleState.value = it },
            noteState.value,
            { noteState.value = it },
            savingGroup.value,
            {
                // The fields and the error are cleared before dismissing, so the next time the
                // sheet opens it starts empty.
                titleState.value = ""
                noteState.value = ""
                errorState.value = null
                dismissAddGroup()
            },
            { scope.launch { createTodoTask(repository, dismissAddGroup, savingGroup, titleState, noteState) } }
        )
    }
}
