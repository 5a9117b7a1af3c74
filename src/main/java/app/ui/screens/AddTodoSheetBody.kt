/*
 * Places AddTodoSheetContent inside a full-width box whose height follows its content but stops at
 * maxHeight. It is an extension, so it can only be called from within an AnimatedVisibilityScope.
 * The caller supplies the text, state and callbacks. The date-expanded flag arrives as a
 * MutableState, and the box turns it into a plain Boolean callback before passing it on, so the
 * content can change the flag without holding the state object.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.state.AddTodoState

/**
 * Animated body of the add-todo sheet: a full-width box, capped at [maxHeight],
 * that hosts the sheet's form content.
 */
object AddTodoSheetBody {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(
        maxHeight: Dp,
        state: AddTodoState,
        onClose: () -> Unit,
        onTitleChange: (String) -> Unit,
        title: String,
        selectedImageUri: Uri?,
        onPickImage: () -> Unit,
        activeAppCategory: ItemModel,
        activeAppTagTitle: String,
        todoTypeTitle: String,
        todoTypeDesc: String,
        trailingContent: @Composable (Modifier) -> Unit,
        dateExpanded: MutableState<Boolean>,
        onSelectTag: (String) -> Unit
    ) {
        // Height comes from the content and is capped, so with maxHeight 600.dp a 400.dp form
        // stays 400.dp while a 900.dp form is held at 600.dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = maxHeight)
        ) {
            // Remembered without keys, so the lambda keeps writing to the MutableState that was
            // passed on first composition.
            val onDateExpandedChange = remember { { expanded: Boolean -> dateExpanded.value = expanded } }
            // Keyed on onSelectTag, so a new wrapper is made only when the caller passes a
            // different callback; otherwise the same instance is reused on every recomposition.
            val onTagSelected = remember(onSelectTag) { { tag: String -> onSelectTag(tag) } }
            // Arguments are passed by position, so their order must match the parameter order of
            // AddTodoSheetContent; swapping two String values here would still compile.
            AddTodoSheetContent(
                state, onClose, onTitleChange,
                onDateExpandedChange, onTagSelected,
                title, selectedImageUri, onPickImage,
                activeAppCategory, activeAppTagTitle,
                todoTypeTitle, todoTypeDesc,
                trailingContent
            )
        }
    }
}
