/*
 * Builds the backup settings screen: a scrolling list of titled sections with a blurred top bar
 * drawn over it. A TransferViewModel supplies two flows, the UI state and the saved backup list,
 * which are collected as Compose state. Tapping restore or delete on a backup row stores that
 * backup in one of two holders. While a holder is non-null a confirmation dialog is shown;
 * confirming calls the view model, and either button clears the holder. A loading dialog covers
 * the screen while the state says it is loading, and each new result message is shown once as a
 * toast and then cleared through the view model.
 */
package app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mt.pronto.ProntoApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.backup.TransferViewModel
import app.backup2.SavedBackup
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.LiquidToggleNoBackdrop
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import app.backup.BackupUiState
import com.kyant.backdrop.backdrops.layerBackdrop as backdropLayer
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import app.util.LoadingDialog
import ui.glass.BlurTopBar
import ui.glass.ConfirmationDialog

@Composable
fun AutoBackupSettingsScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the application object is not a ProntoApp.
    val application = context.applicationContext as ProntoApp
    val repository = application.todoRepository

    // A plain remember with no keys keeps the same view model across recompositions. It is built
    // again only when this screen leaves and re-enters composition.
    val viewModel = remember { TransferViewModel(context, repository) }
    val uiState by viewModel.uiStateFlow.collectAsState()
    val searchState by viewModel.searchStateFlow.collectAsState()

    // Only a frequency of exactly 0 means off; every other value, negative ones included, counts
    // as enabled.
    val isAutoBackupEnabled = uiState.autoBackupFrequency != 0

    val backgroundColor = AppColors.background
    // The backdrop paints the screen background first, so the top bar's blur samples an opaque
    // base under the list content.
    val backdrop = rememberBackdrop(onDraw = { drawRect(backgroundColor) })
    val listState = rememberLazyListState()

    // Dialog states
    val backupToRestore = remember { mutableStateOf<SavedBackup?>(null) }
    // Both holders live here, outside the LazyColumn, so that taps inside list items can open the
    // dialogs drawn below the Box.
    val backupToDelete = remember { mutableStateOf<SavedBackup?>(null) }

    // The list is drawn first and the top bar after it, so the bar overlays the scrolling content.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.TopStart) {
        // backdropLayer records the list's drawing into the backdrop that BlurTopBar samples.
        LazyColumn(
            modifier = Modifier.fillMaxSize().backdropLayer(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            autoBackupSettingsItems(
                isAutoBackupEnabled = isAutoBackupEnabled,
                viewModel = viewModel,
                uiState = uiState,
                searchState = searchState,
                backupToRestore = backupToRestore,
                backupToDelete = backupToDelete
            )
        }

        BlurTopBar(
            text = "备份设置",
            backdrop = backdrop,
            showBackdrop = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0,
            leading = { BackButton(onClick = onNavigateBack) }
        )
    }

    val isLoading = uiState.isLoading
    if (isLoading) {
        // It is composed after the Box, so it sits above the screen content.
        LoadingDialog(message = uiState.loadingMessage)
    }

    val resultMessage = uiState.resultMessage
    if (resultMessage != null) {
        // Keyed by the message text, the effect runs again only when the text changes. Toast.show
        // does not block, so clearResultMessage runs right after the toast is queued.
        LaunchedEffect(resultMessage) {
            Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
            viewModel.clearResultMessage()
        }
    }

    // Delete confirmation dialog
    val backupToDeleteValue = backupToDelete.value
    // Reading the holder's value during composition means that a row setting it causes this block
    // to recompose and show the dialog.
    if (backupToDeleteValue != null) {
        val timeStr = formatBackupTime(backupToDeleteValue.timestamp)
        // On confirm the delete is requested before the holder is cleared, and the dialog
        // disappears on the next recomposition. The destructive flag is passed only for this
        // dialog.
        ConfirmationDialog(
            title = "删除备份",
            message = "确定要删除此备份吗？\n创建时间：$timeStr",
            confirmText = "删除",
            dismissText = "取消",
            onConfirm = {
                viewModel.deleteBackup(backupToDeleteValue)
                backupToDelete.value = null
            },
            onDismiss = {
                backupToDelete.value = null
            },
            destructive = true
        )
    }

    // Restore confirmation dialog
    val backupToRestoreValue = backupToRestore.value
    if (backupToRestoreValue != null) {
        val timeStr = formatBackupTime(backupToRestoreValue.timestamp)
        // The message tells the user that restoring overwrites the current data; it uses the same
        // time format as the rows.
        ConfirmationDialog(
            title = "恢复备份",
            message = "确定要恢复此备份吗？\n创建时间：$timeStr\n\n当前数据将被覆盖。",
            confirmText = "恢复",
            dismissText = "取消",
            onConfirm = {
                viewModel.restoreBackup(backupToRestoreValue)
                backupToRestore.value = null
            },
            onDismiss = {
                backupToRestore.value = null
            }
        )
    }
}

@Composable
fun ToggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean) {
    // The text column takes all remaining width through weight(1f), which keeps the toggle pinned
    // to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            BasicText(text = title, style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
            // An empty subtitle drops the second line, so the row is as tall as the title alone.
            val hasSubtitle = subtitle.isNotEmpty()
            if (hasSubtitle) {
                BasicText(text = subtitle, style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
            }
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange, enabled = enabled)
    }
}

@Composable
fun FrequencyOptionRow(label: String, isSelected: Boolean, onClick: () -> Unit, enabled: Boolean) {
    // The whole row is the click target, with the padding inside the clickable area. The check
    // icon appears only when isSelected is true.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(text = label, style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
        if (isSelected) {
            CheckIcon()
        }
    }
}

@Composable
fun SavedBackupRow(backup: SavedBackup, onRestore: () -> Unit, onDelete: () -> Unit, isLast: Boolean) {
    // Formatting with formatBackupTime makes the row show the same time text as the confirmation
    // dialogs.
    val timeStr = formatBackupTime(backup.timestamp)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                BasicText(text = timeStr, style = TextStyle(color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                BasicText(text = "${backup.todoCount} 条记忆 · ${backup.groupCount} 个分组", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The restore and delete pills only call the callbacks they are given; the caller
                // decides what each tap does.
                Box(modifier = Modifier.clip(CircleShape).background(AppColors.blue.copy(alpha = 0.1f)).clickable(onClick = onRestore).padding(horizontal = 12.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
                    BasicText(text = "恢复", style = TextStyle(color = AppColors.blue, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                }
                Box(modifier = Modifier.clip(CircleShape).background(AppColors.red.copy(alpha = 0.1f)).clickable(onClick = onDelete).padding(horizontal = 12.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
                    BasicText(text = "删除", style = TextStyle(color = AppColors.red, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                }
            }
        }
        // The hairline divider, inset 16 dp from the start, is left out under the last row.
        if (!isLast) {
            Box(modifier = Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
        }
    }
}

fun formatBackupTime(timestamp: Long): String {
    // A new formatter is made on every call, using the default locale and time zone. For example,
    // a timestamp of 0 in a UTC zone gives "1970-01-01 00:00".
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return sdf.format(Date(timestamp))
}

/** The sections of the backup settings screen, top to bottom. */
fun LazyListScope.autoBackupSettingsItems(
    isAutoBackupEnabled: Boolean,
    viewModel: TransferViewModel,
    uiState: BackupUiState,
    searchState: List<SavedBackup>,
    backupToRestore: MutableState<SavedBackup?>,
    backupToDelete: MutableState<SavedBackup?>
) {
    // The 104 dp spacer keeps the first section clear of the top bar that overlays the list.
    item { Spacer(Modifier.height(104.dp)) }
    item {
        // rememberUpdatedState gives the section a State that always holds the latest uiState,
        // without rebuilding the remembered holder on each recomposition.
        val settingsState = rememberUpdatedState(uiState)
        SettingsSection("自动备份") { AutoBackupOptionsContent(isAutoBackupEnabled, viewModel, settingsState)() }
    }
    item {
        val settingsState = rememberUpdatedState(uiState)
        SettingsSection("备份条件") { AutoBackupColumnContent(viewModel, settingsState).invoke(currentComposer, 0) }
    }
    item {
        val state = rememberUpdatedState<Any>(uiState)
        SettingsSection("手动备份") { AutoBackupItemContent(viewModel, state)() }
    }
    item {
        val items = rememberUpdatedState(searchState)
        // This section receives the current saved backup list and the two dialog holders; it is
        // the only section that can open the dialogs.
        SettingsSection("备份（最多3个）") { BackupListContent(items, backupToRestore, backupToDelete)() }
    }
    // The bottom spacer leaves room after the last section.
    item { Spacer(Modifier.height(40.dp)) }
}

// The auto-backup switch runs BackupSettingsCallback kind 0 (AutoBackupColumnContent's charging switch kind 1).
fun TransferViewModel.switchAutoBackup(enabled: Boolean) {
    // The enabled flag is passed straight to the kind-0 callback, which is bound to this view
    // model.
    BackupSettingsCallback(this, 0).invoke(enabled)
}
