package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.theme.isDarkTheme as isAppInDarkTheme
import app.ui.common.LiveUpdateDialog
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as screenBackgroundColor
import app.ui.BulkDeleteDialog as BatchDeleteConfirmDialog
import app.ui.ChevronDownIcon
import app.ui.DeleteDialog as DeleteConfirmDialog
import app.ui.CommonBlurHeader as GlassTopBar
import app.ui.SelectionBottomBar
import ui.glass.ConfirmationDialog as ConfirmDialog
import app.reminder.TodoNotificationManager
import app.navgraph.NavigationLocals.LocalNavigationController
import app.backup.TimelineViewModel
import kotlinx.coroutines.launch

/**
 * A full-width row that shows a group's date label and a chevron, and calls onToggle on tap. The
 * tap draws no ripple because indication is null. The chevron turns to 0 degrees when the group is
 * collapsed and to 180 degrees when it is expanded, so it flips while the section is open.
 */
@Composable
fun TimelineDateHeader(dateLabel: String, expanded: Boolean, onToggle: () -> Unit) {
    // animateFloatAsState animates from the current angle to the new target instead of jumping. A
    // toggle during a running animation therefore turns back from wherever the chevron is.
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "arrow_rotation")

    // Remembered so the same interaction source is kept across recompositions of the header.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = onToggle)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = dateLabel,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
        // The rotation is applied to the wrapping Box, so whatever ChevronDownIcon draws turns
        // around the box's center.
        Box(modifier = Modifier.rotate(rotation)) {
            ChevronDownIcon(tint = AppColors.textSecondary)
        }
    }
}

@Composable
fun TimelineItemsList(
    groupedTodos: List<DayGroup>,
    expandedDates: Set<String>?,
    listState: LazyListState,
    isDarkTheme: Boolean,
    isLoading: Boolean,
    backdrop: LayerBackdrop,
    notificationManager: TodoNotificationManager,
    isSelectionMode: Boolean,
    selectedTodoIds: Set<String>,
    onToggleComplete: (TodoItem) -> Unit,
    onClick: (TodoItem) -> Unit,
    onDelete: (TodoItem) -> Unit,
    onToggleLiveUpdate: (TodoItem) -> Unit,
    onLongClick: (TodoItem) -> Unit,
    onToggleGroup: (String) -> Unit,
    onRemove: ((TodoItem) -> Unit)?,
    topPadding: Dp,
) {
    if (isLoading) {
        // The empty-state message is not shown until loading has finished, even if the groups are
        // still empty.
        Box(modifier = Modifier.fillMaxSize())
    } else if (groupedTodos.isEmpty()) {
        // The empty state is placed by a fixed 360 dp top padding rather than by centering, and it
        // does not use topPadding.
        Box(
            modifier = Modifier.fillMaxSize().padding(top = 360.dp).padding(horizontal = 32.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = Modifier.offset(y = 0.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_reminder_empty), contentDescription = null, modifier = Modifier.size(48.dp), tint = AppColors.textSecondary)
                BasicText(
                    text = "\u6682\u65e0\u63d0\u9192\u4e8b\u9879",
                    style = TextStyle(color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif),
                )
                BasicText(
                    text = "\u8bbe\u7f6e\u63d0\u9192\u65f6\u95f4\u7684\u8bb0\u5fc6\u5c06\u663e\u793a\u5728\u8fd9\u91cc",
                    style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif),
                )
            }
        }
    } else {
        // layerBackdrop records this list's drawing into the same backdrop that is passed to the
        // bars. The top content padding is 8 dp plus the measured top-bar height, so the first
        // header starts below the overlaid bar. The 100 dp bottom padding leaves room under the
        // last card.
        LazyColumn(
            modifier = Modifier.fillMaxSize().layerBackdrop(backdrop).padding(horizontal = 16.dp),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp + topPadding, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            groupedTodos.forEach { group ->
                // No explicit set of expanded dates means every group is shown expanded
                val expanded = expandedDates?.contains(group.dateLabel) ?: true
                // The header is emitted whether or not the group is expanded, so a collapsed day
                // still shows one row that can be tapped to reopen it.
                item {
                    TimelineDateHeader(group.dateLabel, expanded) { onToggleGroup(group.dateLabel) }
                }
                if (expanded) {
                    // A card is selected when its id is in selectedTodoIds, so selection follows
                    // ids rather than list positions. When onRemove is null, each card receives
                    // null instead of a bound remove action.
                    items(group.todos) { todo ->
                        TimelineTodoCard(
                            todo = todo,
                            backdrop = backdrop,
                            notificationManager = notificationManager,
                            isSelectionMode = isSelectionMode,
                            isSelected = todo.id in selectedTodoIds,
                            onToggleComplete = { onToggleComplete(todo) },
                            onClick = { onClick(todo) },
                            onDelete = { onDelete(todo) },
                            onToggleLiveUpdate = { onToggleLiveUpdate(todo) },
                            onLongClick = { onLongClick(todo) },
                            onRemove = onRemove?.let { remove -> { remove(todo) } },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Owns all transient screen state in remembered variables: the search text, selection, expanded
 * dates and dialog targets. It wires card callbacks to that state. Repository and scheduler work
 * runs only in coroutines from rememberCoroutineScope, which is cancelled when this composable
 * leaves composition.
 */
@Composable
fun TimelineScreen(
    timelineViewModel: TimelineViewModel,
    listState: LazyListState,
    onNavigateToDetail: (TodoItem) -> Unit,
    onNavigateToSettings: () -> Unit,
) {
    val navController = LocalNavigationController.current
    // The cast throws ClassCastException if the application object is of a different class. The
    // repository and scheduler used below both come from it.
    val app = LocalContext.current.applicationContext as ProntoApp
    val todoRepository = app.todoRepository
    val isDarkTheme = isAppInDarkTheme()
    val scope = rememberCoroutineScope()
    val notificationScheduler = app.notificationScheduler
    val backgroundColor = screenBackgroundColor()
    // The backdrop's base layer is filled with the screen background color captured here.
    val backdrop = rememberLayerBackdrop { drawRect(backgroundColor) }
    val todos by timelineViewModel.todos.collectAsState()
    val isLoading by timelineViewModel.isLoading.collectAsState()
    var searchQuery by remember { mutableStateOf("") }

    // The effect is keyed on searchTrigger, not on the query. Each new trigger value copies
    // navController.searchQuery into local state, so a query change without a trigger change is
    // not picked up.
    LaunchedEffect(navController.searchTrigger) {
        searchQuery = navController.searchQuery
    }

    val filteredGroups by remember(todos, searchQuery) {
        derivedStateOf { groupTodosByDate(todos, searchQuery) }
    }

    var selectedIds by remember { mutableStateOf(emptySet<String>()) }
    var isSelectionMode by remember { mutableStateOf(false) }
    // Null means no explicit choice yet, which the list treats as every group expanded. The first
    // toggle builds the full set of current labels and then changes one. For example, with groups
    // A, B and C and a null set, toggling B gives {A, C}.
    var expandedDates by remember { mutableStateOf<Set<String>?>(null) }
    // itemToDelete and showDeleteDialog must both be set for the single-delete dialog to appear.
    var itemToDelete by remember { mutableStateOf<TodoItem?>(null) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var isDeleting by remember { mutableStateOf(false) }
    var showBatchDeleteDialog by remember { mutableStateOf(false) }
    var showBatchRemoveDialog by remember { mutableStateOf(false) }
    var itemToRemove by remember { mutableStateOf<TodoItem?>(null) }
    var showRemoveDialog by remember { mutableStateOf(false) }
    var showLiveUpdateDialog by remember { mutableStateOf(false) }
    var liveUpdateItem by remember { mutableStateOf<TodoItem?>(null) }
    var isMenuExpanded by remember { mutableStateOf(false) }

    val allTodos = remember(filteredGroups) { filteredGroups.flatMap { it.todos } }

    LaunchedEffect(isSelectionMode) {
        // Sends local selection mode to the navigation controller on every change, including the
        // initial false on first composition.
        navController.setSelectionMode(isSelectionMode)
    }

    // This reruns whenever selectAllTrigger changes. While in selection mode, that replaces the
    // selection with every id in the current filtered list. Outside selection mode it does
    // nothing.
    LaunchedEffect(navController.selectAllTrigger) {
        if (isSelectionMode) {
            selectedIds = allTodos.map { it.id }.toSet()
        }
    }

    // Also runs once on first composition, when it only resets state that is already empty and
    // false.
    LaunchedEffect(navController.exitSelectionTrigger) {
        selectedIds = emptySet()
        isSelectionMode = false
    }

    val isAllSelected = remember(selectedIds, allTodos) {
        // Compares counts only. The isNotEmpty check stops an empty list with an empty selection
        // (0 == 0) from counting as all selected.
        selectedIds.size == allTodos.size && allTodos.isNotEmpty()
    }

    val isScrolled by remember(listState) {
        // True once the list has moved off the very top, either past the first item or scrolled
        // within it. The top bar receives the negation of this value.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }

    val density = LocalDensity.current
    // The top bar's pixel height, written by onSizeChanged on the bar and converted to dp for the
    // list's top padding. It is 0 until the bar is first measured. For example, 168 px at density
    // 3.0 gives 56 dp.
    val topBarHeightPx = remember { mutableIntStateOf(0) }
    val topBarHeight by remember {
        derivedStateOf { with(density) { topBarHeightPx.intValue.toDp() } }
    }

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        TimelineItemsList(
            filteredGroups,
            expandedDates,
            listState,
            isDarkTheme,
            isLoading,
            backdrop,
            notificationScheduler,
            isSelectionMode,
            selectedIds,
            onToggleComplete = { todo ->
                scope.launch { todoRepository.toggleComplete(todo) }
            },
            onClick = { todo ->
                if (isSelectionMode) {
                    // Toggles membership. Starting from {a}, tapping b gives {a, b}, and tapping a
                    // then gives {b}. Selection mode stays on even if the set becomes empty.
                    selectedIds = if (todo.id in selectedIds) selectedIds - todo.id else selectedIds + todo.id
                } else {
                    onNavigateToDetail(todo)
                }
            },
            onDelete = { todo ->
                itemToDelete = todo
                isDeleting = false
                showDeleteDialog = true
            },
            onToggleLiveUpdate = { todo ->
                if (todo.isLiveUpdate) {
                    // Turning live update off needs no confirmation. The repository flag is
                    // cleared first, then the live notification is cancelled, in the same
                    // coroutine.
                    scope.launch {
                        todoRepository.setLiveUpdate(todo, false)
                        notificationScheduler.cancelLiveUpdate(todo.id)
                    }
                } else {
                    // Turning live update on goes through LiveUpdateDialog instead of acting
                    // immediately.
                    liveUpdateItem = todo
                    showLiveUpdateDialog = true
                }
            },
            onLongClick = { todo ->
                if (!isSelectionMode) {
                    // A long press only enters selection mode. While already selecting it does
                    // nothing, so it never deselects.
                    isSelectionMode = true
                    selectedIds = setOf(todo.id)
                }
            },
            onToggleGroup = { dateLabel ->
                val current = expandedDates ?: filteredGroups.map { it.dateLabel }.toSet()
                expandedDates = if (dateLabel in current) current - dateLabel else current + dateLabel
            },
            onRemove = { todo ->
                itemToRemove = todo
                showRemoveDialog = true
            },
            topPadding = topBarHeight,
        )

        // The first lambda leaves selection mode and clears the ids. The second switches between
        // all visible ids and none, and also turns selection mode on. The bar's measured height
        // feeds topBarHeightPx through onSizeChanged.
        GlassTopBar(
            "\u63d0\u9192\u4e8b\u9879",
            listState,
            backdrop,
            !isScrolled,
            isSelectionMode,
            selectedIds.size,
            isAllSelected,
            {
                isSelectionMode = false
                selectedIds = emptySet()
            },
            {
                selectedIds = if (isAllSelected) emptySet() else allTodos.map { it.id }.toSet()
                isSelectionMode = true
            },
            Modifier.align(Alignment.TopStart).onSizeChanged { topBarHeightPx.intValue = it.height },
        )

        // Both lambdas only open the batch delete or batch remove dialog. The actual work runs in
        // those dialogs' confirm actions.
        SelectionBottomBar(
            isSelectionMode,
            @Suppress("UNCHECKED_CAST") (selectedIds as Set<Long>),
            isAllSelected,
            { showBatchDeleteDialog = true },
            backdrop,
            true,
            { showBatchRemoveDialog = true },
        )

        if (showDeleteDialog && itemToDelete != null) {
            val title = itemToDelete?.title ?: ""
            DeleteConfirmDialog(
                title,
                {
                    isDeleting = false
                    showDeleteDialog = false
                    itemToDelete = null
                },
                {
                    val todo = itemToDelete
                    if (todo != null) {
                        isDeleting = true
                        scope.launch {
                            notificationScheduler.cancelReminder(todo)
                            todoRepository.deleteTodo(todo)
                            isDeleting = false
                            showDeleteDialog = false
                            itemToDelete = null
                        }
                    }
                },
            )
        }

        if (showBatchDeleteDialog) {
            BatchDeleteConfirmDialog(
                selectedIds.size,
                {
                    isDeleting = false
                    showBatchDeleteDialog = false
                },
                {
                    // Snapshots the selection before launching, so the ids deleted are the ones
                    // selected when confirm was tapped. The selection is cleared and selection
                    // mode left only after deleteTodos returns.
                    val ids = selectedIds
                    isDeleting = true
                    scope.launch {
                        notificationScheduler.cancelReminders(ids)
                        todoRepository.deleteTodos(ids)
                        isDeleting = false
                        showBatchDeleteDialog = false
                        selectedIds = emptySet()
                        isSelectionMode = false
                    }
                },
            )
        }

        if (showBatchRemoveDialog) {
            // The title switches between two fixed strings depending on isAllSelected. The message
            // embeds the current selection count.
            val title = if (isAllSelected) "\u5168\u90e8\u79fb\u51fa\u63d0\u9192\u4e8b\u9879" else "\u79fb\u51fa\u63d0\u9192\u4e8b\u9879"
            val message = "\u786e\u5b9a\u8981\u5c06\u9009\u4e2d\u7684 ${selectedIds.size} \u9879\u79fb\u51fa\u63d0\u9192\u4e8b\u9879\u5417\uff1f\u79fb\u51fa\u540e\u5c06\u4e0d\u518d\u663e\u793a\u5728\u63d0\u9192\u4e8b\u9879\u4e2d\uff0c\u4f46\u8bb0\u5fc6\u672c\u8eab\u4e0d\u4f1a\u88ab\u5220\u9664\u3002"
            ConfirmDialog(
                title,
                message,
                "\u79fb\u51fa",
                "\u53d6\u6d88",
                {
                    // Uses the same snapshot pattern as batch delete. The reminders are cancelled
                    // and then removeReminders is called, instead of deleteTodos.
                    val ids = selectedIds
                    scope.launch {
                        notificationScheduler.cancelReminders(ids)
                        todoRepository.removeReminders(ids)
                        selectedIds = emptySet()
                        isSelectionMode = false
                        showBatchRemoveDialog = false
                    }
                },
                { showBatchRemoveDialog = false },
            )
        }

        if (showRemoveDialog && itemToRemove != null) {
            // The message embeds the target item's title.
            val message = "\u786e\u5b9a\u8981\u5c06\"${itemToRemove?.title}\"\u79fb\u51fa\u63d0\u9192\u4e8b\u9879\u5417\uff1f\u79fb\u51fa\u540e\u5c06\u4e0d\u518d\u663e\u793a\u5728\u63d0\u9192\u4e8b\u9879\u4e2d\uff0c\u4f46\u8bb0\u5fc6\u672c\u8eab\u4e0d\u4f1a\u88ab\u5220\u9664\u3002"
            ConfirmDialog(
                "\u79fb\u51fa\u63d0\u9192\u4e8b\u9879",
                message,
                "\u79fb\u51fa",
                "\u53d6\u6d88",
                {
                    // Reads the target before launching. The dialog closes only after the reminder
                    // is cancelled and removeReminder returns.
                    val todo = itemToRemove
                    if (todo != null) {
                        scope.launch {
                            notificationScheduler.cancelReminder(todo)
                            todoRepository.removeReminder(todo)
                            showRemoveDialog = false
                            itemToRemove = null
                        }
                    }
                },
                {
                    showRemoveDialog = false
                    itemToRemove = null
                },
            )
        }

        if (showLiveUpdateDialog && liveUpdateItem != null) {
            val item = liveUpdateItem
            val reminderTime = item?.reminderTime
            // Expired only when a reminder time exists and is earlier than now in epoch
            // milliseconds. For example, a reminderTime of 1000 with a current time of 2000 is
            // expired. A null reminder time counts as not expired.
            val isExpired = reminderTime != null && reminderTime < System.currentTimeMillis()
            LiveUpdateDialog(
                {
                    showLiveUpdateDialog = false
                    liveUpdateItem = null
                },
                {
                    // Unlike the delete dialogs, this action closes the dialog and clears the
                    // target synchronously before launching. Both actions set the live-update flag
                    // to true. This one then calls showLiveUpdate.
                    val todo = liveUpdateItem
                    showLiveUpdateDialog = false
                    liveUpdateItem = null
                    if (todo != null) {
                        scope.launch {
                            todoRepository.setLiveUpdate(todo, true)
                            notificationScheduler.showLiveUpdate(todo)
                        }
                    }
                },
                {
                    // Same as the action above, except that the scheduler is asked to
                    // rescheduleLiveUpdate instead of showLiveUpdate.
                    val todo = liveUpdateItem
                    showLiveUpdateDialog = false
                    liveUpdateItem = null
                    if (todo != null) {
                        scope.launch {
                            todoRepository.setLiveUpdate(todo, true)
                            notificationScheduler.rescheduleLiveUpdate(todo)
                        }
                    }
                },
                isExpired,
            )
        }
    }
}

/** The Boolean held in [state] (the selection-mode flag the compiled select-all effect reads). */
fun booleanValue(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** Writes the Boolean held in [state]. */
fun setBooleanValue(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) =
    app.util.StateFlags.setBooleanValue(state, value)
