/*
 * Keeps the new group's form state (name, note, saving flag and error) in remembered state. It
 * hands that state, with a coroutine scope and the repository, to AddGroupSheetContent inside two
 * animated layers: a fading scrim and the sliding sheet. The second overload is the stateless
 * form, drawn by EditGroupSheetContent with a null group.
 */
package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/**
 * The sheet that creates a group from a name and a description (createTodoTask →
 * TodoRepository.createGroup), over a dimmed scrim; cancel, back or a scrim tap close it, and are
 * ignored while saving.
 */
@Composable
fun AddGroupSheet(visible: Boolean, onDismiss: () -> Unit, repository: TodoRepository) {
    val isDarkMode = AppTheme.isDark
    // Work launched in this scope is cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // The glass buttons sample this solid fill: black in dark mode, white otherwise.
    val backdrop = rememberLayerBackdrop { drawRect(if (isDarkMode) Color.Black else Color.White) }
    // The fields are remembered outside AnimatedVisibility, so hiding the sheet keeps their
    // values, and nothing in this function resets them before the sheet opens again.
    val title = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // The handler is enabled only while the sheet is visible, so a hidden sheet never takes back
    // presses from the screen under it.
    BackHandler(enabled = visible && !saving.value) { onDismiss() }
    // BottomCenter keeps the sheet on the bottom edge, which is where its slide starts and ends.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(visible = visible, enter = fadeIn(tween(300)), exit = fadeOut(tween(200))) {
            // The scrim is its own layer and only fades, so it stays in place while the sheet
            // slides.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { if (!saving.value) onDismiss() }
            )
        }
        // The offset lambda returns the sheet's full height, so a 600 px sheet enters at +600 px
        // and eases to 0 over 400 ms, then leaves the same way in 300 ms.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(tween(400, easing = CubicBezierEasing(0.2f, 0.8f, 0.1f, 1f))) { it } + fadeIn(tween(300)),
            exit = slideOutVertically(tween(300, easing = CubicBezierEasing(0.4f, 0f, 0.9f, 0.9f))) { it } + fadeOut(tween(200)),
        ) {
            AddGroupSheetContent(backdrop, isDarkMode, AppColors.cardBackground, title, note, onDismiss, scope, saving, repository, error)
        }
    }
}

/** The new group's form: the group form with no group yet. */
@Composable
fun AddGroupSheet(
    backdrop: Backdrop,
    isDarkMode: Boolean,
    sheetBackground: Color,
    name: String,
    onNameChange: (String) -> Unit,
    description: String,
    onDescriptionChange: (String) -> Unit,
    isSaving: Boolean,
    onCancel: () -> Unit,
    onSave: () -> Unit,
) = EditGroupSheetContent(backdrop, isDarkMode, sheetBackground, null, name, onNameChange, description, onDescriptionChange, isSaving, onCancel, onSave)
