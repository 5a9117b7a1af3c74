package app.ui.screens

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.reminder.TodoNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun SaveMemoryAction(
    requireContent: Boolean,
    isEditing: Boolean,
    onSaved: () -> Unit,
    imageUriState: State<Uri?>,
    context: Context,
    isSavingState: MutableState<Boolean>,
    titleState: State<String>,
    bodyState: State<String>,
    isCheckedState: State<Boolean>,
    extrasState: State<List<EditField>>,
    isLoadingState: MutableState<Boolean>,
    reminderTimeState: State<Long?>,
    savedFlagState: MutableState<Boolean>,
    savedReminderTimeState: MutableState<Long?>,
    resultState: MutableState<TodoDraft?>,
    scope: CoroutineScope,
    repository: TodoRepository,
    onSave: (TodoDraft) -> Unit,
    viewModel: TodoNotificationManager,
    feedbackState: MutableState<String?>
) {
    val imgUriStr = imageUriState.value
    val imgPath = imgUriStr?.let {
        withContext(Dispatchers.IO) {
            saveImageFromUri(context, it)
        }
    }
    // An image was picked but copying it gave no path, so the saving flag is cleared and no draft
    // is built.
    if (imageUriState.value != null && imgPath == null) {
        isSavingState.value = false
        return
    }
    // Fallback order for the title: the typed title, then the body cut to 50 characters (a
    // 120-character body keeps its first 50), then one of two fixed labels.
    val defaultTitle = when {
        titleState.value.isNotBlank() -> titleState.value
        bodyState.value.isNotBlank() -> bodyState.value.take(50)
        imageUriState.value != null -> "图片记忆"
        else -> "新记忆"
    }
    // Extras are encoded only if some field is non-blank and the item is unchecked, content is
    // optional, or the body is blank. Blank fields are dropped, so a="x", b="" gives {"a":"x"}.
    val extrasJson = if ((!isCheckedState.value || !requireContent || bodyState.value.isBlank())
        && extrasState.value.any { f -> f.value.isNotBlank() }
    ) {
        JSONObject().apply {
            extrasState.value.forEach { f ->
                if (f.value.isNotBlank()) put(f.key, f.value)
            }
        }.takeIf { it.length() > 0 }?.toString()
    } else null

    val draft = TodoDraft(
        title = defaultTitle,
        imagePath = imgPath,
        tagsJson = extrasJson,
        isEditing = isEditing
    )

    // If either value is set, the draft and both values go into state for onSaved; otherwise the
    // save runs in scope.
    val shouldAutoConvert = isLoadingState.value || reminderTimeState.value != null
    if (shouldAutoConvert) {
        savedFlagState.value = isLoadingState.value
        savedReminderTimeState.value = reminderTimeState.value
        resultState.value = draft
        onSaved()
    } else {
        scope.launch {
            ItemSaveCoroutine(draft, repository, onSave, viewModel, isSavingState, feedbackState, isLoadingState, reminderTimeState, bodyState, resultState)
        }
    }
}
