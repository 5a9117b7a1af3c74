package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme.rememberThemeBackgroundColor
import com.kyant.backdrop.backdrops.rememberCanvasBackdrop
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.theme.AppTheme.Apply as currentAppTheme
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.launch
import ui.glass.BlurTopBar
import ui.glass.ConfirmationDialog

@Composable
fun ArchiveScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
) {
    // The application object must be a ProntoApp, or the cast throws. The repository and the
    // notification scheduler are both taken from it.
    val app = LocalContext.current.applicationContext as ProntoApp
    val repository = app.todoRepository
    val notificationScheduler = app.notificationScheduler
    currentAppTheme()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The list starts empty until the archived flow first emits, so the empty-state message can
    // appear briefly before the first load.
    val todos by repository.archived.collectAsState(emptyList())
    var showRestoreDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Item targeted by whichever confirmation dialog is open
    var pendingItem by remember { mutableStateOf<TodoItem?>(null) }
    val background = rememberThemeBackgroundColor()
    // The backdrop paints the theme background color read just above, and it is handed to both the
    // top bar and the list rows.
    val backdrop = rememberCanvasBackdrop { drawRect(background) }
    // This is true once the list has moved off its very top. For example, index 0 with offset 5
    // gives true, while index 0 with offset 0 gives false.
    val isScrolled =
        listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
    Box(modifier = Modifier.fillMaxSize().background(background), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BlurTopBar(
                title = "已归档记忆", backdrop = backdrop, isScrolled = isScrolled,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                    }
                },
            )
            // In the empty-state branch, the column is lifted by 48dp so the icon and texts sit
            // above the true center.
            if (todos.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp), contentAlignment = Alignment.Center) {
                    Column(modifier = Modifier.offset(y = (-48).dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painter = painterResource(R.drawable.ic_archive), contentDescription = null, modifier = Modifier.size(48.dp), tint = AppColors.textSecondary)
                        BasicText("暂无归档记忆", style = TextStyle(color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                        BasicText("归档的记忆将显示在这里", style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), state = listState, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The restore and delete callbacks both write the same pendingItem. Only the
                    // flag set alongside it decides which dialog opens.
                    TodoListLazyContent(todos = todos, backdrop = backdrop, onNavigateToDetail = onNavigateToDetail, notificationScheduler = notificationScheduler,
                        onRestorePendingItem = { pendingItem = it }, onShowRestoreDialog = { showRestoreDialog = it },
                        onDeletePendingItem = { pendingItem = it }, onShowDeleteDialog = { showDeleteDialog = it })
                }
            }
        }
        // The dialog shows only while both the flag and the pending item are set. Dismissing it
        // clears both, so no stale item carries into a later dialog.
        if (showRestoreDialog && pendingItem != null) {
            val item = pendingItem
            ConfirmationDialog(
                title = "恢复记忆", message = "确定要将\"${item?.title}\"恢复为记忆吗？",
                confirmText = "恢复", dismissText = "取消", confirmColor = AppColors.blue,
                onDismiss = { showRestoreDialog = false; pendingItem = null },
                onConfirm = {
                    scope.launch {
                        // The item is restored before its reminder is scheduled. The dialog stays
                        // open until these calls return, and only then are the flag and the item
                        // reset.
                        pendingItem?.let { repository.restoreFromArchive(it); notificationScheduler.scheduleReminder(it) }
                        showRestoreDialog = false; pendingItem = null
                    }
                },
            )
        }
        if (showDeleteDialog && pendingItem != null) {
            val item = pendingItem
            ConfirmationDialog(
                title = "删除记忆", message = "确定要永久删除\"${item?.title}\"吗？此操作不可撤销。",
                confirmText = "删除", dismissText = "取消", confirmColor = AppColors.red,
                onDismiss = { showDeleteDialog = false; pendingItem = null },
                onConfirm = {
                    scope.launch {
                        // Unlike restore, permanent deletion makes no scheduler call. The state is
                        // reset only after the repository call returns.
                        pendingItem?.let { repository.deletePermanently(it) }
                        showDeleteDialog = false; pendingItem = null
                    }
                },
            )
        }
    }
}
