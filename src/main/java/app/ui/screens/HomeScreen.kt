package app.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import app.backup.ImportViewModel
import app.navgraph.NavigationLocals.LocalNavigationController
import app.reminder.TodoNotificationManager
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop as backdropLayer
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberCapsuleBackdrop
import app.ui.common.LiveUpdateDialog as LiveUpdateModeDialog
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as getThemeBackgroundColor
import app.ui.BulkDeleteDialog as BulkDeleteConfirmDialog
import app.ui.CommonBlurHeader
import app.ui.TodoCard
import app.ui.DeleteDialog as DeleteConfirmDialog
import app.ui.components.FirstLaunchGuide
import app.ui.SelectionBottomBar as TodoOperationBottomBar
import app.util.rememberNotificationPermissionLauncher
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import kotlinx.coroutines.launch

/**
 * 首页 - 记忆列表
 * 
 * 显示所有记忆事项，支持分类筛选和多选模式。
 * 
 * @param homeViewModel 首页 ViewModel
 * @param listState 列表滚动状态
 * @param categorySelectionState 分类选择状态
 * @param onNavigateToAdd 添加页面导航回调
 * @param onNavigateToDetail 记忆详情导航回调
 * @param onNavigateToSettings 设置页面导航回调
 */
@Composable
fun HomeScreen(
    homeViewModel: ImportViewModel,
    listState: LazyListState,
    categorySelectionState: MutableState<CategorySelectionState>,
    onNavigateToAdd: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToSettings: () -> Unit
) {
    // The navigation controller is used both ways: it receives the selection-mode flag and sends
    // select-all and exit-selection requests back into this screen, as the effects below show.
    val navController = LocalNavigationController.current
    val context = LocalContext.current
    // The cast requires the application object to be ProntoApp; any other application class makes
    // this line throw ClassCastException during composition.
    val app = context.applicationContext as ProntoApp
    val repository = app.todoRepository
    val notificationManager = app.notificationScheduler
    val scope = rememberCoroutineScope()
    
    // 沉浸式背景
    val isDarkTheme = AppTheme.isDarkTheme
    val clearColor = getThemeBackgroundColor()
    // One backdrop instance that paints the theme background colour is shared by the list, header,
    // bottom bar and guide, so they all sample the same layer.
    val globalBackground = rememberCapsuleBackdrop(onDraw = { drawRect(clearColor) })

    
    // Each collectAsState recomposes the screen when its flow emits; allTodos drives reminders and
    // new-item scrolling, while filteredTodos drives what is shown and what select-all covers.
    val allTodos by homeViewModel.allItems.collectAsState()
    val filteredTodos by homeViewModel.filteredItems.collectAsState()
    val searchQuery by homeViewModel.searchQuery.collectAsState()
    val isSelectionMode by homeViewModel.isSelecting.collectAsState()
    val selectedTodoIds by homeViewModel.selectedTodoIdsFlow.collectAsState()
    val isReady by homeViewModel.isReadyFlow.collectAsState()
    
    // 分类选择状态
    val categoryState = categorySelectionState.value
    // Both values are read from the same snapshot of categoryState, so the effect below reacts to
    // one category change as a whole.
    val selectedCategory = categoryState.selectedCategory
    val expandedParentCategory = categoryState.expandedParentCategory
    
    // 分类切换后等待滚动到顶部
    var scrollToTopPending by remember { mutableStateOf(false) }
    
    // 上一次的分类状态（用于检测分类切换）
    var lastSelectedCategory by rememberSaveable { mutableStateOf<TodoCategory?>(null) }
    // These two saveable values hold the category state from the previous run of the effect, so a
    // recreated screen does not treat a restored category as a fresh switch.
    var lastSubCategoryExpanded by rememberSaveable { mutableStateOf(false) }
    
    // 分类变化时更新筛选，并在切换后标记滚动到顶部
    LaunchedEffect(categoryState) {
        // An expanded parent category takes priority: when it is non-null, selectedCategory is
        // ignored for filtering, and it only applies once the parent panel is collapsed.
        if (expandedParentCategory != null) {
            homeViewModel.filterByParentCategory(expandedParentCategory)
        } else {
            homeViewModel.filterByCategory(selectedCategory)
        }
        val hasSubCategoryExpanded = expandedParentCategory != null
        // Scrolling is queued on a real switch only: moving from category A to B triggers it, and
        // so does opening or closing a parent panel while staying on A. Re-running the effect with
        // an unchanged state does not trigger it.
        if (selectedCategory != lastSelectedCategory || hasSubCategoryExpanded != lastSubCategoryExpanded) {
            scrollToTopPending = true
        }
        lastSelectedCategory = selectedCategory
        lastSubCategoryExpanded = hasSubCategoryExpanded
    }
    
    // ========== 滚动到顶部行为 ==========
    
    // 1. 分类切换后滚动到顶部（仅在记忆列表有内容时滚动）
    LaunchedEffect(filteredTodos, scrollToTopPending) {
        // When the filtered list is empty, the scroll is skipped, because there is no item at
        // index 0 to scroll to.
        if (scrollToTopPending && filteredTodos.isNotEmpty()) {
            listState.scrollToItem(0)
        }
        // The flag is cleared on every run, including runs where no scroll happened, so a queued
        // scroll lasts through at most one pass of this effect.
        scrollToTopPending = false
    }
    
    // 上一次的记忆列表大小（用于检测新记忆添加）
    var lastItemCount by rememberSaveable { mutableIntStateOf(0) }
    
    // 2. 新记忆添加时滚动到顶部（检测列表大小增加）
    LaunchedEffect(allTodos.size) {
        // lastItemCount starts at 0, so the first composition with items, for example 5, also
        // scrolls to the top because 5 > 0.
        val currentCount = allTodos.size
        if (currentCount > lastItemCount) {
            listState.scrollToItem(0)
        }
        // The count is updated on shrinks as well: after 5 becomes 4 through a delete, adding one
        // item (4 to 5) counts as growth and scrolls to the top.
        lastItemCount = currentCount
    }
    
    // 同步选择模式到导航状态
    LaunchedEffect(isSelectionMode) {
        // The view model's selection flag is copied to the navigation layer whenever it changes,
        // so components outside this screen can follow selection mode.
        navController.setSelectionMode(isSelectionMode)
    }
    
    // derivedStateOf limits recomposition to the moments the at-top boolean flips, not every
    // scroll pixel; both index and offset must be 0 for the list to count as at the top.
    val isScrolledToTop by remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // 列表已滚动或等待滚动时显示毛玻璃效果
    val useBlur = !isScrolledToTop || scrollToTopPending
    
    // 外部请求全选
    LaunchedEffect(navController.selectAllRequest, filteredTodos) {
        // The effect is also keyed on filteredTodos, so while a select-all request stays true in
        // selection mode, every change to the filtered list selects the whole new list again.
        if (navController.selectAllRequest == true && isSelectionMode) {
            homeViewModel.selectAllFiltered(filteredTodos)
        }
    }
    
    // 外部请求退出选择模式
    LaunchedEffect(navController.exitSelectionRequest) {
        // The view model leaves selection mode only while the request is true; a false or null
        // value does nothing.
        if (navController.exitSelectionRequest == true) {
            homeViewModel.exitSelectionMode()
        }
    }
    
    // ========== 通知权限 ==========
    var hasNotificationPermission by remember {
        // Permission is read once, when the screen first composes; after that, only the launcher's
        // grant callback below changes it.
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        )
    }
    
    // 排除已完成的记忆
    LaunchedEffect(allTodos, hasNotificationPermission) {
        // Whenever the item list changes or permission is granted, reminders are scheduled for
        // incomplete items only; an empty incomplete list schedules nothing.
        if (hasNotificationPermission) {
            val incompleteTodos = allTodos.filter { !it.isCompleted }
            if (incompleteTodos.isNotEmpty()) {
                scope.launch {
                    notificationManager.scheduleTodoReminders(incompleteTodos)
                }
            }
        }
    }
    
    // This effect is keyed on permission alone, so it receives the incomplete items present at the
    // moment permission turns true, not later list changes.
    LaunchedEffect(hasNotificationPermission) {
        if (hasNotificationPermission) {
            scope.launch {
                notificationManager.cancelOutdatedReminders(allTodos.filter { !it.isCompleted })
            }
        }
    }
    
    // 删除确认对话框状态
    var showDeleteConfirmDialog by remember { mutableStateOf(false) }
    // The item waiting for single-delete confirmation; the dialog opens only while both it and
    // showDeleteConfirmDialog are set.
    var pendingDeleteItem by remember { mutableStateOf<TodoItem?>(null) }
    var isDeleteDialogActive by remember { mutableStateOf(false) }
    var showBulkDeleteDialog by remember { mutableStateOf(false) }
    
    // 引导页是否已关闭
    var guideDismissed by remember { mutableStateOf(false) }
    
    // The guide appears only before the view model reports ready, only when there is at least one
    // filtered item, and only until the user dismisses it in this composition.
    val showGuide = !isReady && filteredTodos.isNotEmpty() && !guideDismissed
    
    // 实时更新对话框状态
    var liveUpdateTodo by remember { mutableStateOf<TodoItem?>(null) }
    // showLiveUpdateDialog asks the user how live update should start; the answer is stored in
    // liveUpdateAlwaysShow and later passed to the repository as forceEnable.
    var showLiveUpdateDialog by remember { mutableStateOf(false) }
    var liveUpdateAlwaysShow by remember { mutableStateOf(false) }
    
    // 获得通知权限后为选中的记忆开启实时更新
    val requestNotificationPermission = rememberNotificationPermissionLauncher(
        onPermissionGranted = {
            hasNotificationPermission = true
            val todo = liveUpdateTodo
            if (todo != null) {
                // liveUpdateTodo is read when permission is granted, not when the request starts.
                // A reminder is scheduled only when the repository reports that enabling
                // succeeded.
                scope.launch {
                    val success = repository.enableLiveUpdate(todo, forceEnable = liveUpdateAlwaysShow)
                    if (success) {
                        notificationManager.scheduleReminder(todo)
                    }
                }
            }
        }
    )
    
    // 顶栏高度（由顶栏测量后回传）
    var headerHeight by remember { mutableStateOf(0.dp) }
    
    // 沉浸式背景渲染
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(clearColor)
    ) {
        // The list is the first child of the Box, so the header, bottom bar, dialogs and guide
        // declared after it are drawn on top of it.
        TodoItemsList(
            filteredTodos = filteredTodos,
            selectedCategory = selectedCategory,
            expandedParentCategory = expandedParentCategory,
            listState = listState,
            isSelectionMode = isSelectionMode,
            selectedTodoIds = selectedTodoIds,
            backdrop = globalBackground,
            onClick = { todo ->
                if (isSelectionMode) {
                    // In selection mode a tap toggles the item's selection; outside it, the same
                    // tap opens the detail screen with the item's id.
                    homeViewModel.toggleSelection(todo.id)
                } else {
                    onNavigateToDetail(todo.id)
                }
            },
            onDelete = { todo ->
                pendingDeleteItem = todo
                showDeleteConfirmDialog = true
                isDeleteDialogActive = true
            },
            onToggleLiveUpdate = { todo ->
                if (todo.isLiveUpdate) {
                    // Disabling runs in one coroutine: the repository call finishes first, then
                    // the reminder for that id is cancelled.
                    scope.launch {
                        repository.disableLiveUpdate(todo.id)
                        notificationManager.cancelReminder(todo.id)
                    }
                } else {
                    liveUpdateTodo = todo
                    // An item with a reminder time lets the user choose scheduled or immediate
                    // display in the dialog. An item without one skips the dialog, is forced to
                    // always show, and asks for permission straight away.
                    if (todo.reminderTime != null) {
                        showLiveUpdateDialog = true
                    } else {
                        liveUpdateAlwaysShow = true
                        requestNotificationPermission()
                    }
                }
            },
            onLongClick = { todo ->
                if (!isSelectionMode) {
                    // A long press only starts selection mode, seeded with this item; during
                    // selection it does nothing.
                    homeViewModel.enterSelectionMode(todo.id)
                }
            },
            notificationManager = notificationManager,
            isDeleteDialogVisible = showDeleteConfirmDialog,
            isWarmupOverlayVisible = isReady,
            // 动态顶部内边距：确保列表项不被顶栏遮挡
            topContentPadding = headerHeight
        )
        
        // The header is declared after the list so it draws over it, and it reports its measured
        // height back through headerHeight, which becomes the list's top padding. Select-all shows
        // as checked only when counts match and the list is non-empty, so 0 of 0 stays unchecked.
        CommonBlurHeader(
            title = "记忆",
            listState = listState,
            backdrop = globalBackground,
            blurEnabled = useBlur,
            isSelectionMode = isSelectionMode,
            selectedCount = selectedTodoIds.size,
            isSelectAllChecked = selectedTodoIds.size == filteredTodos.size && filteredTodos.isNotEmpty(),
            onCancelSelection = { homeViewModel.exitSelectionMode() },
            onToggleSelectAll = { homeViewModel.selectAllFiltered(filteredTodos) },
            modifier = Modifier.align(Alignment.TopStart),
            todos = allTodos,
            categorySelectionState = categorySelectionState,
            isRefreshing = scrollToTopPending,
            onHeightChanged = { headerHeight = it }
        )
        
        // ========== 选择模式底部操作栏 ==========
        TodoOperationBottomBar(
            isVisible = isSelectionMode,
            selectedTodoIds = @Suppress("UNCHECKED_CAST") (selectedTodoIds as Set<Long>),
            isAllSelected = selectedTodoIds.size == filteredTodos.size && filteredTodos.isNotEmpty(),
            onDeleteAll = { showBulkDeleteDialog = true },
            backdrop = globalBackground
        )
        
        // 单个删除确认对话框
        if (showDeleteConfirmDialog && pendingDeleteItem != null) {
            // On confirm, the delete is started in a coroutine, and the dialog state is cleared at
            // once without waiting for the delete to finish.
            DeleteConfirmDialog(
                name = pendingDeleteItem?.title ?: "",
                onDismiss = {
                    isDeleteDialogActive = false
                    showDeleteConfirmDialog = false
                    pendingDeleteItem = null
                },
                onConfirm = {
                    val item = pendingDeleteItem
                    if (item != null) {
                        // The item is copied into a local val before launching, because
                        // pendingDeleteItem is set to null right after this block.
                        scope.launch {
                            homeViewModel.deleteTodo(item)
                        }
                    }
                    isDeleteDialogActive = false
                    showDeleteConfirmDialog = false
                    pendingDeleteItem = null
                }
            )
        }
        
        // 批量删除确认对话框
        if (showBulkDeleteDialog) {
            // The count shown is the size of the current selection when the dialog is composed.
            BulkDeleteConfirmDialog(
                count = selectedTodoIds.size,
                onDismiss = {
                    isDeleteDialogActive = false
                    showBulkDeleteDialog = false
                },
                onConfirm = {
                    homeViewModel.deleteSelectedTodos()
                    isDeleteDialogActive = false
                    showBulkDeleteDialog = false
                }
            )
        }
        
        // 实时更新方式选择对话框
        if (showLiveUpdateDialog && liveUpdateTodo != null) {
            val item = liveUpdateTodo
            // An item counts as overdue when its reminder time in epoch milliseconds is earlier
            // than now; for example, a reminder one minute in the past gives isExpired = true.
            val isOverdue = item?.reminderTime != null && item.reminderTime < System.currentTimeMillis()
            
            // Both choices keep liveUpdateTodo set and only record the mode before asking for
            // permission, so the grant callback can find the item; only dismissing clears it.
            LiveUpdateModeDialog(
                onDismiss = {
                    showLiveUpdateDialog = false
                    liveUpdateTodo = null
                },
                onSchedule = {
                    showLiveUpdateDialog = false
                    liveUpdateAlwaysShow = false
                    requestNotificationPermission()
                },
                onShowNow = {
                    showLiveUpdateDialog = false
                    liveUpdateAlwaysShow = true
                    requestNotificationPermission()
                },
                isExpired = isOverdue
            )
        }
        
        // ========== 引导页 ==========
        if (showGuide) {
            // Dismissing hides the guide for as long as this composition lives, because
            // guideDismissed is remembered but not saved.
            FirstLaunchGuide(
                backdrop = globalBackground,
                onDismiss = { guideDismissed = true }
            )
        }
    }
}

/**
 * 记忆列表组件
 * 
 * 预热期间显示空白占位，无记忆时显示空状态提示，否则显示记忆列表。
 */
@Composable
fun TodoItemsList(
    filteredTodos: List<TodoItem>,
    selectedCategory: TodoCategory?,
    expandedParentCategory: ParentCategory?,
    listState: LazyListState,
    isSelectionMode: Boolean,
    selectedTodoIds: Set<String>,
    backdrop: LayerBackdrop,
    onClick: (TodoItem) -> Unit,
    onDelete: (TodoItem) -> Unit,
    onToggleLiveUpdate: (TodoItem) -> Unit,
    onLongClick: (TodoItem) -> Unit,
    notificationManager: TodoNotificationManager,
    /** 是否正在显示删除确认对话框 */
    isDeleteDialogVisible: Boolean,
    /** 是否显示启动闪光覆盖层 */
    isWarmupOverlayVisible: Boolean,
    /** 顶部内容内边距（用于处理顶部组件遮挡） */
    topContentPadding: Dp
) {
    // The branches are checked in order: the warmup flag wins even when there are items, then an
    // empty list shows the hint, and only otherwise is the list built.
    if (isWarmupOverlayVisible) {
        Box(modifier = Modifier.fillMaxSize())
    } else if (filteredTodos.isEmpty()) {
        // 空状态提示
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 360.dp)
                .padding(horizontal = 32.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.offset(y = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The icon only decorates the hint text, so it has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_nav_timer),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AppColors.onSurfaceVariant
                )
                
                // 主提示文字
                BasicText(
                    text = "暂无记忆",
                    style = TextStyle(
                        color = AppColors.onSurface,
                        fontSize = 18.sp,
                        fontFamily = DefaultFonts.sansSerif,
                        fontWeight = FontWeight.Medium
                    )
                )
                
                // 次要提示文字
                BasicText(
                    text = "点击右下角按钮添加记忆",
                    style = TextStyle(
                        color = AppColors.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }
    } else {
        // backdropLayer draws the list into the shared backdrop so the header and other overlays
        // can render from it. The top padding is 4dp plus the header height, for example 4 + 96 =
        // 100dp, and the bottom padding leaves 100dp of space below the last card.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .backdropLayer(backdrop)
                .padding(horizontal = 16.dp),
            state = listState,
            contentPadding = PaddingValues(
                top = 4.dp + topContentPadding,
                bottom = 100.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are keyed by id, so a card keeps its state when the list is reordered or
            // filtered; ids must be unique, because duplicate keys make LazyColumn throw.
            items(
                items = filteredTodos,
                key = { it.id }
            ) { todo ->
                TodoCard(
                    item = todo,
                    backdrop = backdrop,
                    onClick = { onClick(todo) },
                    onDelete = { onDelete(todo) },
                    onToggleLiveUpdate = { onToggleLiveUpdate(todo) },
                    isSelected = todo.id in selectedTodoIds,
                    isSelectionMode = isSelectionMode,
                    onLongClick = { onLongClick(todo) },
                    notificationScheduler = notificationManager
                )
            }
        }
    }
}

// The theme's text colours under the names the empty state uses
private val AppColors.onSurface: androidx.compose.ui.graphics.Color @Composable get() = textPrimary
/**
 * The secondary text colour, used here for the empty-state icon tint and the smaller hint line.
 */
private val AppColors.onSurfaceVariant: androidx.compose.ui.graphics.Color @Composable get() = textSecondary
