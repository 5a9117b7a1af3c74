/*
 * Reads the current edit fields from the passed-in states, builds stable setter and wrapper
 * callbacks, and hands them all to EditGroupSheetContent inside a full-width, top-start box.
 * Reading each state's value here makes this scope recompose when the name, description or picker
 * flag changes. The setters write straight back into those same states.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ai.todo.analysis.TodoRepository
import app.ui.BackdropState
import kotlinx.coroutines.CoroutineScope

/**
 * EditGroupSheet 中 AnimatedVisibility 可见区域内的内容：
 * 读取编辑状态、记住各回调后交给 EditGroupSheetContent 绘制。
 */
@Composable
fun AnimatedVisibilityScope.EditGroupSheetVisibleContent(
    backdrop: BackdropState,
    screenHeightPx: Boolean,
    sheetProgress: Long,
    title: String,
    onConfirmClick: () -> Unit,
    scope: CoroutineScope,
    repository: TodoRepository,
    onNameChange: (String) -> Unit,
    editNameState: MutableState<String>,
    editDescState: MutableState<String>,
    showColorPickerState: MutableState<Boolean>,
    editColorState: MutableState<Color?>,
    onEditFailedState: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        val currentEditName = editNameState.value
        // With no keys, remember keeps the first lambda for the life of this composition, so it
        // stays bound to the state object passed on first composition.
        val setEditName = remember { { name: String -> editNameState.value = name } }
        val currentEditDesc = editDescState.value
        val setEditDesc = remember { { desc: String -> editDescState.value = desc } }
        // The value passed on as the failure flag comes from showColorPickerState, not from
        // onEditFailedState.
        val currentEditFailed = showColorPickerState.value
        // This is rebuilt only when onConfirmClick changes. The state objects are not keys, so a
        // replaced state instance is not picked up.
        val onConfirmWrapper = remember(onConfirmClick) {
            GroupMatchChecker(onConfirmClick, editNameState, editColorState, editDescState, onEditFailedState, 1)
        }
        val onAiAnalyzeWrapper = remember(scope, repository, onNameChange, onConfirmClick) {
            AiAnalysisRepository(scope, onConfirmClick, showColorPickerState, editColorState, repository, onNameChange, editNameState, editDescState)
        }

        EditGroupSheetContent(
            backdrop,
            screenHeightPx,
            sheetProgress,
            title,
            currentEditName,
            setEditName,
            currentEditDesc,
            setEditDesc,
            currentEditFailed,
            onConfirmWrapper,
            onAiAnalyzeWrapper,
        )
    }
}
