package app.ui

// Kinds of UiLambda that do not build, kept out of the build:
// 2 (ComposableLambdas and SettingsItemContent,
// out for good), 3 (TodoListViewModel, defined nowhere), 7 to 15 (library bodies: lifecycle
// effects, navigation-event back handling, tooltip semantics, staggered-grid placement, text-field
// selection, shadow outlines), 16 (a search query on the database driver's DbConnection /
// StatementUtil, defined nowhere) and the MCP settings list (McpEnableItem ... defined nowhere).

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ai.todo.analysis.TodoRepository
import app.mcp3.McpSettingsUiState
import app.mcp3.McpViewModel
import app.mcp.settings.McpSettingsContent
import app.reminder.TodoNotificationManager
import app.ui.screens.ComposableLambdas
import app.ui.screens.DisplayAndThemeSettingsItem
import app.ui.screens.EffectDisposer
import app.ui.screens.McpEnableItem
import app.ui.screens.McpServerItem
import app.ui.screens.McpToolsItem
import app.ui.screens.ScreenSectionItem
import app.ui.screens.SettingsItemContent
import app.ui.screens.syncSubItem
import app.viewmodel.TodoListViewModel
import backdispatch.BackDispatcher
import backhandling.BackHandler
import backhandling.BackHandlerDisposer
import backhandling.BackHandlerState
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import db.DbConnection
import dbutil.StatementUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycleeffect.LifecycleEffectObserver
import lifecycleeffect.LifecycleEffectScope
import outlineclip.OutlineClip
import shadow.ShadowRenderer
import ui.glass.LiquidTabsState

/**
 * The suppression covers casts to generic types such as MutableState<Boolean> and
 * State<McpSettingsUiState>. At runtime these casts check only the outer class, so a value with
 * the wrong type argument is caught only later, when it is read.
 */
@Suppress("UNCHECKED_CAST")
private fun uiLambdaParts(mode: Int, first: Any?, second: Any?, third: Any?, arg: Any?): Any? {
        // Any mode not listed, including 0, 1, 4, 5 and 6, takes the else branch and builds the
        // MCP settings list.
        when (mode) {
            // Settings list: arg is the LazyListScope, first and second are the Boolean states for
            // the display and section items, and third is the app object that every settings row
            // receives.
            2 -> {
                val scope = arg as LazyListScope
                // Item order sets the on-screen order: header, display, section, settings 0 and 1,
                // footer.
                scope.item(content = ComposableLambdas.header)
                val app = third as ProntoApp
                val displayState = first as MutableState<Boolean>
                // Each item lambda captures the state object itself rather than its current value,
                // so the row reads and writes the same MutableState the caller holds.
                scope.item { DisplayAndThemeSettingsItem(app, displayState) }
                val sectionState = second as MutableState<Boolean>
                scope.item { ScreenSectionItem(app, sectionState) }
                // The same composable is added twice with indices 0 and 1, which gives two
                // separate rows between the section item and the footer.
                scope.item { SettingsItemContent(app, 0) }
                scope.item { SettingsItemContent(app, 1) }
                scope.item(content = ComposableLambdas.footer)
            }
            3 -> {
                val todo = arg as TodoItem
                if ((third as State<Boolean>).value) {
                    // 选择模式:切换该待办的选中状态
                    val todoId = todo.id
                    // Example: with a selected set of {a, b}, tapping b stores {a} and tapping c
                    // stores {a, b, c}.
                    val viewModel = first as TodoListViewModel
                    val selectedTodoIds = viewModel.selectedTodoIds
                    val selected = selectedTodoIds.value
                    // Sets are replaced rather than mutated, so each change assigns a new value to
                    // the state. Unlike mode 5, an empty set leaves selection mode on.
                    selectedTodoIds.value = if (selected.contains(todoId)) selected - todoId else selected + todoId
                } else {
                    (second as (String) -> Unit)(todo.id)
                }
            }
            // Builds a LifecycleEffectObserver from the effect scope, a fresh D_2 instance and the
            // effects function, then passes it to the owner's lifecycle. The same D_2 instance
            // goes to both the observer and the returned disposer.
            7 -> {
                val effectResult = kotlin.jvm.internal.D_2()
                val effectScope = second as LifecycleEffectScope
                val effects = third as (Any?) -> Any?
                val observer = LifecycleEffectObserver(effectScope, effectResult, effects)
                val owner = first as androidx.lifecycle.A_2
                owner.lifecycle.a(observer)
                // The disposer receives the same owner, observer and D_2 instance used above, with
                // the trailing 1 passed through unchanged.
                return EffectDisposer(owner, observer, effectResult, 1)
            }
            8 -> {
                // The require check runs before the state is assigned and before the dispatcher is
                // called. A second call for an already bound state therefore throws without
                // changing the state or the dispatcher.
                val state = first as BackHandlerState
                val handler = second as BackHandler
                // Throws IllegalArgumentException when this state already has a handler, so one
                // state is never bound to two handlers.
                require(state.handler == null) {
                    "NavigationEventState '" + state +
                        "' is already registered with a NavigationEventHandler '" + handler + "'."
                }
                // Assigned before registering with the dispatcher.
                state.handler = handler
                // third is the dispatcher instance. Registration goes through BackDispatcher's own
                // register function, which takes both the dispatcher and the handler.
                BackDispatcher.register(third as BackDispatcher, handler)
                // The returned disposer holds the handler and the state it was bound to.
                return BackHandlerDisposer(0, handler, state)
            }
            // Casts the captured text, coroutine scope and tooltip state, then passes them with
            // the semantics receiver to the library function c and returns its result.
            9 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // arg is the only per-call value; the other three are captured when the lambda is
                // built.
                return androidx.compose.foundation.c(
                    first as String,
                    second as CoroutineScope,
                    third as BasicTooltipState,
                    receiver,
                )
            }
            // Unlike mode 11, the captured list comes first and the measure context second.
            // Swapping them in the capture fails at the first cast.
            10 -> {
                val placementScope = arg as Placeable.PlacementScope
                return androidx.compose.foundation.lazy.staggeredgrid.a(
                    first as List<*>,
                    second as LazyStaggeredGridMeasureContext,
                    third as LazyLayoutMeasureScope,
                    placementScope,
                )
            }
            // Here the measure context comes first and the second value must be an ArrayList, not
            // just any List. Only the measure scope is shared in position with mode 10.
            11 -> {
                val measureScope = third as LazyLayoutMeasureScope
                val placementScope = arg as Placeable.PlacementScope
                return androidx.compose.foundation.lazy.staggeredgrid.c(
                    first as LazyStaggeredGridMeasureContext,
                    second as ArrayList<*>,
                    measureScope,
                    placementScope,
                )
            }
            // first and third are both cast to C_2. They take the first and third argument
            // positions, with the selection state between them and the offset last.
            12 -> {
                val secondRef = third as kotlin.jvm.internal.C_2
                val offset = arg as Offset
                // first and third are passed through unchanged, together with the offset.
                return TextFieldSelectionState.l(
                    first as kotlin.jvm.internal.C_2,
                    second as TextFieldSelectionState,
                    secondRef,
                    offset,
                )
            }
            // first and third are passed as functions and are not called here, so nothing is read
            // from them when this lambda runs.
            13 -> {
                val offset = arg as Offset
                return androidx.compose.foundation.text.input.internal.selection.a(
                    first as () -> Any?,
                    second as TextFieldSelectionState,
                    third as () -> Any?,
                    offset,
                )
            }
            // Forwards the captured selection state, coroutine scope and Context together with the
            // per-call menu builder scope. The lambda keeps a reference to the Context for as long
            // as the lambda itself is held.
            14 -> {
                val builderScope = arg as TextContextMenuBuilderScope
                return androidx.compose.foundation.text.input.internal.selection.d(
                    first as TextFieldSelectionState,
                    second as CoroutineScope,
                    third as Context,
                    builderScope,
                )
            }
            // Draws the outline with the renderer's paint, clipped through OutlineClip using both
            // the outline and the path. DrawScope.translate restores the previous transform when
            // its block ends, so the one-pixel shift does not carry over to later drawing.
            15 -> {
                val outline = first as Outline
                val path = second as Path
                val renderer = third as ShadowRenderer
                val drawScope = arg as DrawScope
                // 偏移 1 像素录制轮廓
                drawScope.translate(1f, 1f) {
                    // The canvas is taken inside the translated block, so the save, the clip and
                    // the draw below all use the shifted coordinates.
                    val canvas = drawContext.canvas
                    // save and restore keep the clip from carrying over to later drawing on this
                    // canvas.
                    canvas.save()
                    // The clip is set before the outline is drawn, so the fill stays inside it.
                    OutlineClip.clip(canvas, outline, path)
                    // renderer.paint supplies the color and style. The Outline variant decides
                    // whether a rectangle, a rounded rectangle or a path is drawn.
                    canvas.drawOutline(outline, renderer.paint)
                    canvas.restore()
                }
            }
            16 -> {
                // The search text is matched as a substring. A % or _ in it acts as a LIKE
                // wildcard because it is bound as given.
                val query = first as String
                val connection = arg as DbConnection
                val statement = connection.prepare("\n        SELECT DISTINCT t.* FROM todos t\n        LEFT JOIN todo_group_cross_ref ref ON t.id = ref.todoId\n        LEFT JOIN groups g ON ref.groupId = g.id\n        WHERE (\n            t.title LIKE '%' || ? || '%' \n            OR t.description LIKE '%' || ? || '%' \n            OR t.displayContent LIKE '%' || ? || '%'\n            OR t.category LIKE '%' || ? || '%'\n            OR t.contentGroup LIKE '%' || ? || '%'\n            OR g.name LIKE '%' || ? || '%'\n            OR (t.reminderTime IS NOT NULL AND (\n                strftime('%Y-%m-%d', datetime(t.reminderTime / 1000, 'unixepoch', 'localtime')) LIKE '%' || ? || '%'\n                OR strftime('%Y\u5e74%m\u6708%d\u65e5', datetime(t.reminderTime / 1000, 'unixepoch', 'localtime')) LIKE '%' || ? || '%'\n                OR strftime('%m\u6708%d\u65e5', datetime(t.reminderTime / 1000, 'unixepoch', 'localtime')) LIKE '%' || ? || '%'\n                OR strftime('%H:%M', datetime(t.reminderTime / 1000, 'unixepoch', 'localtime')) LIKE '%' || ? || '%'\n            ))\n        )\n        AND (? IS NULL OR ? IS NULL OR (t.reminderTime IS NOT NULL AND t.reminderTime >= ? AND t.reminderTime < ?))\n        ORDER BY t.createdAt DESC, t.id DESC\n    ")
                // The try starts after prepare, so when prepare throws, there is no statement to
                // close.
                try {
                    // Placeholders 1 through 10 all take the same query, one for each matched
                    // column or date format.
                    statement.bindText(1, query)
                    statement.bindText(2, query)
                    statement.bindText(3, query)
                    statement.bindText(4, query)
                    statement.bindText(5, query)
                    statement.bindText(6, query)
                    statement.bindText(7, query)
                    statement.bindText(8, query)
                    statement.bindText(9, query)
                    statement.bindText(10, query)
                    // Placeholders 11 and 13 take the start time, 12 and 14 the end time,
                    // following their order in the WHERE clause.
                    val startTime = second as Long?
                    if (startTime == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, startTime)
                    }
                    val endTime = third as Long?
                    if (endTime == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, endTime)
                    }
                    // A null bound binds NULL in both of its slots, which turns the range filter
                    // off.
                    if (startTime == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindLong(13, startTime)
                    }
                    if (endTime == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, endTime)
                    }
                    val idIndex = StatementUtil.columnIndexOrThrow(statement, "id")
                    val titleIndex = StatementUtil.columnIndexOrThrow(statement, "title")
                    val descriptionIndex = StatementUtil.columnIndexOrThrow(statement, "description")
                    val categoryIndex = StatementUtil.columnIndexOrThrow(statement, "category")
                    val imagePathIndex = StatementUtil.columnIndexOrThrow(statement, "imagePath")
                    val isCompletedIndex = StatementUtil.columnIndexOrThrow(statement, "isCompleted")
                    val createdAtIndex = StatementUtil.columnIndexOrThrow(statement, "createdAt")
                    val updatedAtIndex = StatementUtil.columnIndexOrThrow(statement, "updatedAt")
                    val completedAtIndex = StatementUtil.columnIndexOrThrow(statement, "completedAt")
                    val notificationIdIndex = StatementUtil.columnIndexOrThrow(statement, "notificationId")
                    val showInWidgetIndex = StatementUtil.columnIndexOrThrow(statement, "showInWidget")
                    val isLiveUpdateIndex = StatementUtil.columnIndexOrThrow(statement, "isLiveUpdate")
                    val reminderTimeIndex = StatementUtil.columnIndexOrThrow(statement, "reminderTime")
                    val isImmediateLiveUpdateIndex = StatementUtil.columnIndexOrThrow(statement, "isImmediateLiveUpdate")
                    val isAIGeneratedIndex = StatementUtil.columnIndexOrThrow(statement, "isAIGenerated")
                    val aiAnalyzedAtIndex = StatementUtil.columnIndexOrThrow(statement, "aiAnalyzedAt")
                    val isAIAnalyzingIndex = StatementUtil.columnIndexOrThrow(statement, "isAIAnalyzing")
                    val aiAnalysisFailedIndex = StatementUtil.columnIndexOrThrow(statement, "aiAnalysisFailed")
                    val aiAnalysisStartedAtIndex = StatementUtil.columnIndexOrThrow(statement, "aiAnalysisStartedAt")
                    val aiRetryCountIndex = StatementUtil.columnIndexOrThrow(statement, "aiRetryCount")
                    val aiMaxRetriesIndex = StatementUtil.columnIndexOrThrow(statement, "aiMaxRetries")
                    val aiSourceTextIndex = StatementUtil.columnIndexOrThrow(statement, "aiSourceText")
                    val aiAnalysisTypeIndex = StatementUtil.columnIndexOrThrow(statement, "aiAnalysisType")
                    val aiAnalysisDataIndex = StatementUtil.columnIndexOrThrow(statement, "aiAnalysisData")
                    val relatedTodoIdsIndex = StatementUtil.columnIndexOrThrow(statement, "relatedTodoIds")
                    val groupIdIndex = StatementUtil.columnIndexOrThrow(statement, "groupId")
                    val folderIdIndex = StatementUtil.columnIndexOrThrow(statement, "folderId")
                    val isArchivedIndex = StatementUtil.columnIndexOrThrow(statement, "isArchived")
                    val archivedAtIndex = StatementUtil.columnIndexOrThrow(statement, "archivedAt")
                    val processingTokenIndex = StatementUtil.columnIndexOrThrow(statement, "processingToken")
                    val aiCancelledAtIndex = StatementUtil.columnIndexOrThrow(statement, "aiCancelledAt")
                    val displayContentIndex = StatementUtil.columnIndexOrThrow(statement, "displayContent")
                    val contentGroupIndex = StatementUtil.columnIndexOrThrow(statement, "contentGroup")
                    val rawJsonIndex = StatementUtil.columnIndexOrThrow(statement, "rawJson")
                    val matchedGroupIdsIndex = StatementUtil.columnIndexOrThrow(statement, "matchedGroupIds")
                    val notificationDismissedAtIndex = StatementUtil.columnIndexOrThrow(statement, "notificationDismissedAt")
                    // Rows are added in the SQL order, so the list keeps the creation-time order
                    // set by ORDER BY.
                    val todos = ArrayList<TodoItem>()
                    // An empty result gives an empty list, not null.
                    while (statement.step()) {
                        // id, title and category are read without an isNull check, unlike the
                        // nullable text columns further down.
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        // Nullable columns are checked with isNull first; the others are read
                        // directly.
                        val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        val category = statement.getText(categoryIndex)
                        val imagePath = if (statement.isNull(imagePathIndex)) null else statement.getText(imagePathIndex)
                        // Flags are stored as integers; any nonzero value reads as true.
                        val isCompleted = statement.getLong(isCompletedIndex).toInt() != 0
                        val createdAt = statement.getLong(createdAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val completedAt = if (statement.isNull(completedAtIndex)) null else statement.getLong(completedAtIndex)
                        // Integer columns are narrowed to Int, and values beyond its range wrap.
                        val notificationId = statement.getLong(notificationIdIndex).toInt()
                        val showInWidget = statement.getLong(showInWidgetIndex).toInt() != 0
                        val isLiveUpdate = statement.getLong(isLiveUpdateIndex).toInt() != 0
                        val reminderTime = if (statement.isNull(reminderTimeIndex)) null else statement.getLong(reminderTimeIndex)
                        val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateIndex).toInt() != 0
                        val isAIGenerated = statement.getLong(isAIGeneratedIndex).toInt() != 0
                        val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtIndex)) null else statement.getLong(aiAnalyzedAtIndex)
                        val isAIAnalyzing = statement.getLong(isAIAnalyzingIndex).toInt() != 0
                        val aiAnalysisFailed = statement.getLong(aiAnalysisFailedIndex).toInt() != 0
                        val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtIndex)) null else statement.getLong(aiAnalysisStartedAtIndex)
                        // The retry counters are narrowed from Long to Int in the same way as
                        // notificationId.
                        val aiRetryCount = statement.getLong(aiRetryCountIndex).toInt()
                        val aiMaxRetries = statement.getLong(aiMaxRetriesIndex).toInt()
                        val aiSourceText = if (statement.isNull(aiSourceTextIndex)) null else statement.getText(aiSourceTextIndex)
                        val aiAnalysisType = if (statement.isNull(aiAnalysisTypeIndex)) null else statement.getText(aiAnalysisTypeIndex)
                        val aiAnalysisData = if (statement.isNull(aiAnalysisDataIndex)) null else statement.getText(aiAnalysisDataIndex)
                        val relatedTodoIds = if (statement.isNull(relatedTodoIdsIndex)) null else statement.getText(relatedTodoIdsIndex)
                        val groupId = if (statement.isNull(groupIdIndex)) null else statement.getText(groupIdIndex)
                        val folderId = if (statement.isNull(folderIdIndex)) null else statement.getText(folderIdIndex)
                        val isArchived = statement.getLong(isArchivedIndex).toInt() != 0
                        val archivedAt = if (statement.isNull(archivedAtIndex)) null else statement.getLong(archivedAtIndex)
                        val processingToken = if (statement.isNull(processingTokenIndex)) null else statement.getText(processingTokenIndex)
                        val aiCancelledAt = if (statement.isNull(aiCancelledAtIndex)) null else statement.getLong(aiCancelledAtIndex)
                        val displayContent = if (statement.isNull(displayContentIndex)) null else statement.getText(displayContentIndex)
                        val contentGroup = if (statement.isNull(contentGroupIndex)) null else statement.getText(contentGroupIndex)
                        val rawJson = if (statement.isNull(rawJsonIndex)) null else statement.getText(rawJsonIndex)
                        val matchedGroupIds = if (statement.isNull(matchedGroupIdsIndex)) null else statement.getText(matchedGroupIdsIndex)
                        val notificationDismissedAt = if (statement.isNull(notificationDismissedAtIndex)) null else statement.getLong(notificationDismissedAtIndex)
                        todos.add(
                            TodoItem(
                                id, title, description, category, imagePath, isCompleted, createdAt, updatedAt,
                                completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime,
                                isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed,
                                aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType,
                                aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt,
                                processingToken, aiCancelledAt, displayContent, contentGroup, rawJson,
                                matchedGroupIds, notificationDismissedAt,
                            )
                        )
                    }
                    // The list is returned from inside the try, and the finally block still closes
                    // the statement before the caller receives the list.
                    return todos
                } finally {
                    // Closed even when binding or reading throws.
                    statement.close()
                }
            }
            else -> {
                // MCP settings list: arg is the LazyListScope, first the view model and second the
                // UI state. Rows run from the header and the enable row, through the optional
                // server, divider, tools and spacer rows, to the footer.
                val scope = arg as LazyListScope
                scope.item(content = McpSettingsContent.header)
                val viewModel = first as McpViewModel
                val uiState = second as State<McpSettingsUiState>
                // The enable row gets the State object rather than its value, so it reads the
                // current settings whenever it recomposes.
                scope.item { McpEnableItem(viewModel, uiState) }
                // 仅在启用后显示服务与工具设置
                if (uiState.value.enabled) {
                    // third is cast only in the enabled branch, so building the list while
                    // disabled never touches it.
                    val context = third as Context
                    scope.item { McpServerItem(viewModel, uiState, context) }
                    scope.item(content = McpSettingsContent.divider)
                    scope.item { McpToolsItem(uiState) }
                    scope.item(content = McpSettingsContent.sectionSpacer)
                }
                // The footer is always last, whether the settings are enabled or not.
                scope.item(content = McpSettingsContent.footer)
            }
        }
        // Only modes 2, 3 and 15 and the else branch reach this line. Every other mode has already
        // returned its own result.
        return Unit
}
