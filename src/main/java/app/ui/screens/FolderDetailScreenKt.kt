@file:JvmName("FolderDetailScreenKt")

package app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.components.backdropSource
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import app.ui.common.AddButton
import app.ui.BackButton
import app.ui.common.ConfirmDialog
import app.ui.common.FolderTopBar
import app.ui.common.MoreButton
import app.ui.showTodoSelectionSheet
import app.ui.components.GlassTextButton
import app.ui.components.PopupMenu
import app.ui.components.PopupMenuItem
import app.ui.TodoCard
import app.core.AbstractUntypedDecoder.Companion.rememberThemeBlurTintColor as headerTintColor
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as pageBackgroundColor
import app.ui.theme.AppColors.blue as AccentColor
import app.ui.theme.DefaultFonts.fontFamily as AppFontFamily
import app.ui.theme.AppColors.red as DangerColor
import app.ui.theme.AppColors.yellow as WarningColor
import app.ui.theme.isDarkTheme
import app.ui.theme.AppColors.getTextPrimary as textPrimaryColor
import app.ui.theme.AppColors.getTextSecondary as textSecondaryColor
import app.backup.FolderViewModel
import app.viewmodel.FolderViewModelFactory
import kotlinx.coroutines.launch

// 分组详情页：展示分组内的记忆，支持多选后批量移出或删除
@Composable
fun FolderDetailScreen(
    folderId: String,
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToAdd: (() -> Unit)?,
    onItemSelected: ((String?) -> Unit)?,
    onDeleteGroup: ((String) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") onSelectAll: ((String) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") textSize: Long
) {
    // Local copy of the folder id that the view model key and every repository call read. It
    // starts from folderId and is only reassigned by the effect below.
    var currentFolderId by remember { mutableStateOf(folderId) }

    // 外部传入的分组变化时同步当前分组
    LaunchedEffect(folderId) {
        // The effect re-runs whenever folderId changes. On the first run it assigns the value the
        // state already holds, so it only matters when the caller passes a different folder.
        currentFolderId = folderId
    }

    val context = LocalContext.current.applicationContext
    // Requires the application object to be ProntoApp; any other Application subclass makes this
    // cast throw ClassCastException.
    val app = context as ProntoApp
    val todoRepository = app.todoRepository
    val notificationManager = app.notificationScheduler
    val isDark = isDarkTheme()
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // The key gives each folder id its own ViewModel instance in the store. The factory is used
    // only when no instance exists yet for that key, so switching folders builds a fresh
    // FolderViewModel bound to the new id.
    val viewModel = viewModel<FolderViewModel>(
        key = currentFolderId,
        factory = FolderViewModelFactory(todoRepository, currentFolderId)
    )
    // Null until the folder is loaded or if it does not exist; hasGroup below is derived from it.
    val group by viewModel.folder.collectAsState()
    // The items shown in the list. Their ids also seed the add-items sheet's initial selection and
    // are the set that "select all" fills in.
    val items by viewModel.groups.collectAsState()
    // Used only as the source list for the add-items sheet, after archived entries are filtered
    // out.
    val allItems by viewModel.count.collectAsState()
    val hasGroup = group != null

    // showDeleteConfirm, pendingDeleteItem and pendingAction are always set together by a card's
    // delete or remove callback. The single-item dialog appears only while the flag is true and
    // the item is non-null, and pendingAction picks which dialog is shown.
    var showDeleteConfirm by remember { mutableStateOf(false) }
    var pendingDeleteItem by remember { mutableStateOf<TodoItem?>(null) }
    var pendingAction by remember { mutableStateOf<PendingAction?>(null) }
    var showMenu by remember { mutableStateOf(false) }
    // Screen position reported by the more button; the popup menu is placed at it.
    var menuOffset by remember { mutableStateOf(IntOffset(0, 0)) }
    var isSelectionMode by remember { mutableStateOf(false) }
    // Snapshot list, so reading it in composition or in derivedStateOf makes the count label, card
    // highlights and allSelected update on every add, remove or clear.
    val selectedIds = remember { mutableStateListOf<String>() }
    var showMoveSheet by remember { mutableStateOf(false) }
    var showDeleteGroupConfirm by remember { mutableStateOf(false) }

    // Read once per composition and shared by the root background and the backdrop's onDraw, so
    // the sampled layer and the visible page use the same colour.
    val pageBg = pageBackgroundColor()
    // 内容层取样：先铺页面底色再绘制内容，供顶栏模糊使用
    val contentBackdrop = rememberBackdrop(onDraw = {
        drawRect(pageBg)
        drawContent()
    })
    // True as soon as the list moves at all. Index 0 with offset 0 gives false; index 0 with
    // offset 5 gives true; index 2 with offset 0 gives true. Reading scroll state here recomposes
    // the screen while scrolling, which toggles the header blur.
    val isScrolled = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0
    // Recreated when the items list instance changes, and re-derived when selectedIds changes.
    // With items [a, b], selected [a] gives false and [a, b] gives true. An empty items list
    // always gives false, so the header button then reads as select all.
    val allSelected by remember(items) {
        derivedStateOf { items.isNotEmpty() && items.all { it.id in selectedIds } }
    }

    // 多选模式下返回键先退出多选
    BackHandler(enabled = isSelectionMode) {
        // Clearing before leaving selection mode means the next entry starts with nothing
        // selected.
        selectedIds.clear()
        isSelectionMode = false
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(pageBg)
    ) {
        // Children of the root Box are drawn in declaration order. The list comes first and the
        // header after it, so the header sits on top of the scrolled content.
        if (isSelectionMode) {
            // Remembered inside this branch, so a new backdrop is created each time selection mode
            // is entered and dropped when it ends.
            val headerBackdrop = rememberBackdrop()
            val headerTint = headerTintColor()
            // With no items, selection mode shows only the header over the bare page background.
            if (items.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .backdropSource(contentBackdrop)
                        .padding(horizontal = 16.dp),
                    state = scrollState,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The list starts below the 104dp header drawn over it.
                    item { Spacer(Modifier.height(104.dp)) }
                    // Keying by id keeps each card's composition state attached to its item when
                    // the list changes order or loses entries.
                    items(items, key = { it.id }) { item ->
                        TodoCard(
                            item = item,
                            backdrop = contentBackdrop,
                            notificationScheduler = notificationManager,
                            isSelectionMode = isSelectionMode,
                            isSelected = item.id in selectedIds,
                            onClick = {
                                if (isSelectionMode) {
                                    // Toggles membership, so tapping the same card twice in
                                    // selection mode leaves the selection unchanged.
                                    if (item.id in selectedIds) selectedIds.remove(item.id) else selectedIds.add(item.id)
                                } else {
                                    // Outside selection mode a tap opens the item instead of
                                    // selecting it.
                                    onNavigateToDetail(item.id)
                                }
                            },
                            onLongClick = {
                                if (!isSelectionMode) {
                                    // A long press enters selection mode with the pressed item
                                    // already selected. Once the mode is on, long presses do
                                    // nothing.
                                    isSelectionMode = true
                                    selectedIds.add(item.id)
                                }
                            },
                            onDelete = {
                                pendingDeleteItem = item
                                pendingAction = PendingAction.DELETE
                                showDeleteConfirm = true
                            },
                            onRemoveFromGroup = {
                                pendingDeleteItem = item
                                pendingAction = PendingAction.REMOVE
                                showDeleteConfirm = true
                            }
                        )
                    }
                }
            }

            // 多选顶栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(104.dp)
            ) {
                // Registers this full-size, header-sized box as the source the header's glass
                // buttons sample through headerBackdrop.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(104.dp)
                        .backdropSource(headerBackdrop)
                )
                // The header stays transparent until the list has scrolled; after that it blurs
                // the content layer behind it.
                if (isScrolled) {
                    // Blurs the content layer by 16dp, then paints the theme tint on top at 0.6
                    // alpha in dark theme or 0.8 in light, so the blurred text stays muted under
                    // the header controls.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .drawBackdrop(
                                backdrop = contentBackdrop,
                                shape = { RectangleShape },
                                effects = { blur(16.dp.toPx()) },
                                onDrawSurface = { drawRect(headerTint.copy(alpha = if (isDark) 0.6f else 0.8f)) }
                            )
                    )
                    // A 0.5dp hairline along the header's bottom edge, white in dark theme and
                    // black in light, at 3% alpha.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .align(Alignment.BottomCenter)
                            .background((if (isDark) Color.White else Color.Black).copy(alpha = 0.03f))
                    )
                }
                // The control row starts 56dp down (48dp top plus 8dp vertical padding) and is
                // 36dp tall, ending at 92dp inside the 104dp header.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .height(36.dp)
                ) {
                    // Cancel clears the selection and leaves selection mode, the same as the
                    // system back button while the mode is on.
                    GlassTextButton(
                        text = "取消",
                        onClick = {
                            selectedIds.clear()
                            isSelectionMode = false
                        },
                        backdrop = headerBackdrop,
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = AccentColor
                    )
                    // The count reads selectedIds.size directly, so it changes on every toggle.
                    BasicText(
                        text = "已选择 ${selectedIds.size} 项",
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = textPrimaryColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily
                        )
                    )
                    // Acts as a toggle driven by allSelected: it either clears everything or
                    // selects every current item.
                    GlassTextButton(
                        text = if (allSelected) "取消全选" else "全选",
                        onClick = {
                            if (allSelected) {
                                selectedIds.clear()
                            } else {
                                // Clearing before addAll keeps the list free of duplicate ids when
                                // some items were already selected.
                                selectedIds.clear()
                                selectedIds.addAll(items.map { it.id })
                            }
                        },
                        backdrop = headerBackdrop,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = AccentColor
                    )
                }
            }
        } else {
            // Shows an empty full-screen box until the folder is available; the empty-state
            // message appears only once a folder exists and has no items.
            if (!hasGroup) {
                Box(modifier = Modifier.fillMaxSize())
            } else if (items.isEmpty()) {
                // 空状态
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shifted up 48dp so the icon and text sit above the exact vertical centre.
                    Column(
                        modifier = Modifier.offset(y = (-48).dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_folder),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = textSecondaryColor()
                        )
                        BasicText(
                            text = "暂无记忆",
                            style = TextStyle(
                                color = textPrimaryColor(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily
                            )
                        )
                        BasicText(
                            text = "该分组下暂无记忆",
                            style = TextStyle(
                                color = textSecondaryColor(),
                                fontSize = 14.sp,
                                fontFamily = AppFontFamily
                            )
                        )
                    }
                }
            } else {
                // Same list as in selection mode, but this branch renders only while the mode is
                // off, so cards always receive false for isSelectionMode here.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .backdropSource(contentBackdrop)
                        .padding(horizontal = 16.dp),
                    state = scrollState,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item { Spacer(Modifier.height(104.dp)) }
                    items(items, key = { it.id }) { item ->
                        TodoCard(
                            item = item,
                            backdrop = contentBackdrop,
                            notificationScheduler = notificationManager,
                            isSelectionMode = isSelectionMode,
                            isSelected = item.id in selectedIds,
                            onClick = {
                                if (isSelectionMode) {
                                    if (item.id in selectedIds) selectedIds.remove(item.id) else selectedIds.add(item.id)
                                } else {
                                    onNavigateToDetail(item.id)
                                }
                            },
                            onLongClick = {
                                if (!isSelectionMode) {
                                    isSelectionMode = true
                                    selectedIds.add(item.id)
                                }
                            },
                            onDelete = {
                                pendingDeleteItem = item
                                pendingAction = PendingAction.DELETE
                                showDeleteConfirm = true
                            },
                            onRemoveFromGroup = {
                                pendingDeleteItem = item
                                pendingAction = PendingAction.REMOVE
                                showDeleteConfirm = true
                            }
                        )
                    }
                }
            }

            // 分组标题
            FolderTopBar(
                title = group?.name ?: "",
                backdrop = contentBackdrop,
                isScrolled = isScrolled,
                blurEnabled = true,
                navigationIcon = {
                    BackButton(onClick = onNavigateBack)
                },
                actions = {
                    AddButton(onClick = { onNavigateToAdd?.invoke() })
                    MoreButton(onClick = { offset ->
                        menuOffset = offset
                        showMenu = true
                    })
                }
            )
        }

        // 单条记忆的删除 / 移出确认
        if (showDeleteConfirm && pendingDeleteItem != null) {
            // Chooses the dialog from pendingAction; when it is null no dialog is drawn even if
            // the flag is set.
            when (pendingAction) {
                PendingAction.DELETE -> {
                    ConfirmDialog(
                        title = "删除记忆",
                        message = "确定要删除\"${pendingDeleteItem?.title}\"吗？此操作不可撤销。",
                        confirmText = "删除",
                        dismissText = "取消",
                        onConfirm = {
                            val dbi = pendingDeleteItem
                            if (dbi != null) {
                                // The item is first copied into a local val, because a delegated
                                // var cannot be smart-cast to non-null. The launch only schedules
                                // the delete; the flags are reset right away without waiting for
                                // it.
                                scope.launch { todoRepository.deleteTodo(dbi.id) }
                            }
                            showDeleteConfirm = false
                            pendingAction = null
                        },
                        onDismiss = {
                            showDeleteConfirm = false
                            pendingDeleteItem = null
                            pendingAction = null
                        },
                        confirmColor = DangerColor
                    )
                }
                // Same flow as delete, but the item stays in the repository and only loses its
                // link to this folder.
                PendingAction.REMOVE -> {
                    ConfirmDialog(
                        title = "移出分组",
                        message = "确定要将\"${pendingDeleteItem?.title}\"移出该分组吗？",
                        confirmText = "移出",
                        dismissText = "取消",
                        onConfirm = {
                            val dbi = pendingDeleteItem
                            if (dbi != null) {
                                // Uses currentFolderId at the moment the dialog is confirmed.
                                scope.launch { todoRepository.removeFromGroup(dbi.id, currentFolderId) }
                            }
                            showDeleteConfirm = false
                            pendingAction = null
                        },
                        onDismiss = {
                            showDeleteConfirm = false
                            pendingDeleteItem = null
                            pendingAction = null
                        },
                        confirmColor = WarningColor
                    )
                }
                // Nothing is drawn when no action has been chosen.
                null -> {}
            }
        }

        // The positional arguments are visibility, the dismiss callback, null, and the offset
        // captured from the more button.
        PopupMenu(showMenu, { showMenu = false }, null, menuOffset) {
            // Enters selection mode with the current selection kept, which is empty after a cancel
            // or a completed bulk action.
            PopupMenuItem(text = "多选", onClick = {
                showMenu = false
                isSelectionMode = true
            })
            // Unlike the header toggle, this menu entry never deselects. If every item is already
            // selected it only turns selection mode on.
            PopupMenuItem(text = "全选", onClick = {
                showMenu = false
                isSelectionMode = true
                if (!allSelected) {
                    selectedIds.clear()
                    selectedIds.addAll(items.map { it.id })
                }
            })
            // Opens the selection sheet of existing items. New items are created only through the
            // top bar's add button.
            PopupMenuItem(text = "添加记忆", onClick = {
                showMenu = false
                showMoveSheet = true
            })
            // Hands the folder id to the caller's onItemSelected callback; editing happens outside
            // this screen.
            PopupMenuItem(text = "编辑分组", onClick = {
                showMenu = false
                onItemSelected?.invoke(currentFolderId)
            })
            // Only raises the confirmation flag; the folder is deleted in that dialog's confirm
            // handler.
            PopupMenuItem(text = "删除分组", onClick = {
                showMenu = false
                showDeleteGroupConfirm = true
            })
        }

        // 从未归档的记忆中挑选加入本分组
        showTodoSelectionSheet(
            visible = showMoveSheet,
            onDismiss = { showMoveSheet = false },
            todos = ArrayList(allItems.filter { !it.isArchived }),
            onConfirm = { picked -> val ids = picked.map { it.id }
                scope.launch { todoRepository.addToGroup(ids, currentFolderId) }
                showMoveSheet = false
            },
            initialSelected = items.map { it.id }.toSet()
        )

        // Stays composed while the flag is true; confirm and dismiss both reset it.
        if (showDeleteGroupConfirm) {
            // Falls back to the raw folder id when the folder has not loaded, so the message
            // always names something.
            val groupName = group?.name ?: currentFolderId
            ConfirmDialog(
                title = "删除分组",
                message = "确定要删除分组\"$groupName\"吗？分组内的记忆不会被删除，只会移出该分组。",
                confirmText = "删除",
                dismissText = "取消",
                onConfirm = {
                    scope.launch {
                        // Runs in the same coroutine as the callback, so onDeleteGroup fires only
                        // after deleteGroup returns, and it is skipped if that call throws.
                        todoRepository.deleteGroup(currentFolderId)
                        onDeleteGroup?.invoke(currentFolderId)
                    }
                    showDeleteGroupConfirm = false
                },
                onDismiss = { showDeleteGroupConfirm = false },
                isDestructive = true
            )
        }

        // 多选底栏：批量移出 / 删除
        if (isSelectionMode && selectedIds.isNotEmpty()) {
            // These flags are remembered inside the conditional. When the selection empties or the
            // mode ends, the block leaves composition and both flags reset to false.
            var showMoveConfirm by remember { mutableStateOf(false) }
            var showBatchDeleteConfirm by remember { mutableStateOf(false) }
            // Fills the screen and aligns its row to the bottom, 50dp above the edge, so the bar
            // floats over the list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 50.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label switches to its "all" form when the selection count equals the
                    // item count, for example 3 selected out of 3 items.
                    GlassTextButton(
                        text = if (selectedIds.size == items.size) "全部移出" else "移出",
                        onClick = { showMoveConfirm = true },
                        backdrop = contentBackdrop,
                        color = WarningColor
                    )
                    // A zero-size spacer. SpaceBetween is what pushes the two buttons to opposite
                    // edges.
                    Spacer(Modifier)
                    GlassTextButton(
                        text = if (selectedIds.size == items.size) "全部删除" else "删除",
                        onClick = { showBatchDeleteConfirm = true },
                        backdrop = contentBackdrop,
                        color = DangerColor
                    )
                }
            }
            // The message shows the count at the time the dialog is drawn.
            if (showMoveConfirm) {
                ConfirmDialog(
                    title = "确认移出",
                    message = "确定要将选中的 ${selectedIds.size} 项移出该分组吗？",
                    confirmText = "移出",
                    dismissText = "取消",
                    onConfirm = {
                        val ids = selectedIds.toList()
                        scope.launch { todoRepository.removeFromGroup(ids, currentFolderId) }
                        selectedIds.clear()
                        isSelectionMode = false
                        showMoveConfirm = false
                    },
                    onDismiss = { showMoveConfirm = false },
                    isWarning = true
                )
            }
            // Bulk delete follows the same snapshot-then-clear order as bulk removal, but deletes
            // the items outright instead of unlinking them from the folder.
            if (showBatchDeleteConfirm) {
                ConfirmDialog(
                    title = "确认删除",
                    message = "确定要删除选中的 ${selectedIds.size} 项吗？此操作不可撤销。",
                    confirmText = "删除",
                    dismissText = "取消",
                    onConfirm = {
                        val ids = selectedIds.toList()
                        scope.launch { todoRepository.deleteTodos(ids) }
                        selectedIds.clear()
                        isSelectionMode = false
                        showBatchDeleteConfirm = false
                    },
                    onDismiss = { showBatchDeleteConfirm = false },
                    isDestructive = true
                )
            }
        }
    }
}

/** Whether the screen's selection-mode flag held in [state] is on (the item lambdas' check). */
fun isSelectionActive(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** Turns the screen's selection-mode flag held in [state] on or off. */
fun setOverlayShown(state: androidx.compose.runtime.MutableState<Boolean>, shown: Boolean) =
    app.util.StateFlags.setBooleanValue(state, shown)

/** Shows or hides the screen's confirmation dialog through its flag held in [state]. */
fun setDialogShown(state: androidx.compose.runtime.MutableState<Boolean>, shown: Boolean) =
    app.util.StateFlags.setBooleanValue(state, shown)
