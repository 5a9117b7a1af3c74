package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.detail.AIAnalysisButton
import app.ui.detail.AIRawJsonOutputSection
import app.ui.detail.AISourceTextSection as AiSourceTextSection
import app.ui.detail.DisplayContentSection
import app.ui.detail.TodoDetailHeaderSection
import app.ui.detail.TodoDetailContentSections as todoDetailContentSections
import app.reminder.TodoNotificationManager
import app.ui.UiLambda
import app.work.runtime.MultiActionCallable
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class TodoDetailLayout(
    private val todoItem: TodoItem,
    private val coroutineScope: CoroutineScope,
    private val repository: TodoRepository,
    private val notificationManager: TodoNotificationManager,
    private val context: Context,
    private val subItems: State<List<TodoSubItem>>,
    private val aiSettings: State<AISettings>,
    private val showSmartAnalysisDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header has no condition, so it is always the first child, even for an item with
            // no other content.
            TodoDetailHeaderSection(item = todoItem)

            val hasDisplayContent = todoItem.hasDisplayContent()
            val items = subItems.value
            // This is true when the list is empty. The sub-item section below tests
            // hasItems.not(), so it renders only when at least one sub-item exists.
            val hasItems = items.isEmpty()
            val showRaw = aiSettings.value.showJsonOutput
            // The button needs both the enabled flag and a passing isValid() check. A valid but
            // disabled setting, or an enabled but invalid one, hides it.
            val enabled = aiSettings.value.isEnabled && aiSettings.value.isValid()
            // This is only consulted when there is no display content. It then needs a description
            // that isDescriptionJson() accepts.
            val showDescription = !todoItem.hasDisplayContent() && todoItem.isDescriptionJson()

            if (hasDisplayContent) {
                // Null display content is passed on as an empty string rather than skipping the
                // section, because hasDisplayContent() already decided to show it.
                DisplayContentSection(todoItem.displayContent ?: "")
                Spacer(androidx.compose.ui.Modifier.height(20.dp))
            } else {
                if (showDescription) {
                    val raw = todoItem.description
                    val isBlankDescription = raw == null || raw.isBlank()
                    if (!isBlankDescription) {
                        val description = todoItem.description
                        var display = ""
                        if (description != null && !description.isBlank()) {
                            // Prefer the JSON "content", then "userDescription"; text that is not JSON is shown as is
                            try {
                                // The JSONObject constructor throws if the text is not a JSON
                                // object, such as plain text or a JSON array. The catch then shows
                                // the raw text.
                                val obj = JSONObject(description)
                                // optString falls back to the empty string when the key is
                                // missing, and it returns other JSON values as text, so
                                // {"content":5} gives "5". For
                                // {"content":"","userDescription":"Buy milk"}, display becomes
                                // "Buy milk".
                                val v = obj.optString("content", "")
                                if (!v.isBlank()) {
                                    display = v
                                } else {
                                    val u = obj.optString("userDescription", "")
                                    if (!u.isBlank()) {
                                        display = u
                                    }
                                }
                            } catch (_: Exception) {
                                display = description
                            }
                        }
                        // If both keys are blank or missing, display stays empty and neither the
                        // section nor its spacer is drawn.
                        if (!display.isBlank()) {
                            DisplayContentSection(display)
                            Spacer(androidx.compose.ui.Modifier.height(20.dp))
                        }
                    }
                }
            }

            if (hasItems.not()) {
                val subItemsList = subItems.value
                // This is remembered without keys, so the same ListBuffer instance survives every
                // recomposition of this position. It is then queried per sub-item through the
                // lambda passed below.
                val expandedStates = remember { ListBuffer(10) }
                // Keyed on the three collaborators, so the toggle handler is rebuilt only when one
                // of them changes.
                val onToggleExpand = remember(coroutineScope, repository, notificationManager) {
                    UiLambda(coroutineScope, repository, notificationManager, 6)
                }
                // This is rebuilt only when the context instance changes.
                val onSubItemClick = remember(context) { TodoActionHandler(context, 1) }
                todoDetailContentSections(subItemsList, { expandedStates(it) }, { onToggleExpand(it) }, onSubItemClick)
                Spacer(androidx.compose.ui.Modifier.height(20.dp))
            }

            // A failed analysis shows this section even with no source text, in which case null is
            // passed.
            val shouldShowAnalysisText = todoItem.aiAnalysisFailed || todoItem.aiSourceText != null
            if (shouldShowAnalysisText) {
                AiSourceTextSection(sourceText = todoItem.aiSourceText)
                Spacer(androidx.compose.ui.Modifier.height(20.dp))
            }

            if (showRaw) {
                // JSON descriptions are shown as their own text. Otherwise the raw section is
                // built from the item together with the current sub-items.
                if (todoItem.isDescriptionJson()) {
                    JsonOutputSection(jsonText = todoItem.description ?: "", context = context)
                } else {
                    AIRawJsonOutputSection(
                        item = todoItem,
                        subItems = subItems.value,
                        context = context
                    )
                }
                Spacer(androidx.compose.ui.Modifier.height(20.dp))
            }

            if (enabled) {
                val onRetry = remember(
                    coroutineScope,
                    todoItem,
                    repository,
                    notificationManager
                ) {
                    MultiActionCallable(
                        coroutineScope = coroutineScope,
                        todoItem = todoItem,
                        repository = repository,
                        notificationManager = notificationManager,
                        i = 5
                    )
                }
                // This is remembered without keys, so it keeps the MutableState captured on first
                // composition. That is the same object for the life of this instance, since the
                // constructor property is a val.
                val onSmartTodoClick = remember { BooleanStateSetter(showSmartAnalysisDialog, 17) }
                // A click runs the retry callable. Cancel goes to the setter's invoke, which is
                // given the dialog flag.
                AIAnalysisButton(item = todoItem, onClick = { onRetry() }, onCancel = onSmartTodoClick::invoke)
            }
        }
    }
}
