/*
 * Shows the backup and migration settings screen, with export, import, automatic backup and device
 * migration sections. BackupMigrationScreen builds a TransferViewModel from the app's repository
 * and collects its UI state. It fills a scrolling list from backupMigrationItems, and a blurred
 * top bar shares a layer backdrop with that list. The view model's state flow drives the
 * incompatibility dialog, the loading overlay and a one-time toast, and the screen calls back into
 * the view model to dismiss or clear each of them. SettingsRow lays out a read-only title, an
 * optional subtitle and an optional trailing slot.
 */
package app.ui.screens

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import androidx.activity.compose.ManagedActivityResultLauncher
import app.backup.BackupUiState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.kyant.backdrop.backdrops.layerBackdrop as backdropSource
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.mt.pronto.ProntoApp
import ui.glass.BlurTopBar
import contracts.DocumentContract
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.util.LoadingDialog
import app.backup.TransferViewModel

@Composable
fun BackupMigrationScreen(
    onNavigateBack: () -> Unit,
    onExport: () -> Unit,
    onImport: () -> Unit,
    onValueSelected: (Uri?) -> Unit,
) {
    val context = LocalContext.current
    // Throws ClassCastException if the application object is not a ProntoApp.
    val repository = (context.applicationContext as ProntoApp).todoRepository
    // remember has no keys, so the same view model is kept across recompositions. It is not held
    // in a ViewModelStore, so it is rebuilt whenever this composable leaves and re-enters
    // composition.
    val viewModel = remember { TransferViewModel(context, repository) }
    val uiState by viewModel.uiStateFlow.collectAsState()
    val backgroundColor = AppColors.background
    // The backdrop first paints the screen background, then records whatever the LazyColumn draws
    // into it; BlurTopBar reads that recording.
    val backdrop = rememberBackdropState { drawRect(backgroundColor) }
    // Registered but never launched from this screen.
    rememberLauncherForActivityResult(DocumentContract(1)) { viewModel.onDocumentResult(it) }
    val documentLauncher = rememberLauncherForActivityResult(DocumentContract(2)) { onValueSelected(it) }
    val listState = rememberLazyListState()
    // True once the list moves off its very top. Index 0 with offset 0 gives false; index 0 with
    // offset 5 gives true. The top bar shows its backdrop only when this is true.
    val scrolled = (listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .backdropSource(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            backupMigrationItems(onExport, uiState, viewModel, documentLauncher, onImport)
        }
        BlurTopBar(
            text = "备份与迁移",
            backdrop = backdrop,
            showBackdrop = scrolled,
            leading = { BackButton(onClick = onNavigateBack) },
        )
    }
    // The dialog stays shown until dismissIncompatibleDialog changes this flag in the state flow.
    if (uiState.showIncompatibleDialog) {
        val incompatibleMessage = uiState.incompatibleMessage
        IncompatibleDialog(
            message = incompatibleMessage,
            onDismiss = { viewModel.dismissIncompatibleDialog() },
        )
    }
    if (uiState.isLoading) {
        LoadingDialog(uiState.loadingMessage)
    }
    // LaunchedEffect is keyed on the message, so each distinct message shows one toast. Clearing
    // it sets resultMessage to null, which removes the effect, so the same text can show again
    // later.
    uiState.resultMessage?.let { msg ->
        LaunchedEffect(msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            // Without this reset the message would stay in state and the toast would come back
            // whenever the effect re-entered composition.
            viewModel.clearResultMessage()
        }
    }
}
@Composable
fun IncompatibleDialog(
    message: String,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        backupMigrationIncompatibleDialog(
            message = message,
            onDismiss = onDismiss,
        )
    }
}
@Composable
fun SettingsRow(
    title: String,
    subtitle: String = "",
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = if (subtitle.isEmpty()) Arrangement.SpaceBetween else Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (subtitle.isEmpty()) {
            // A disabled BasicTextField with a no-op onValueChange shows the text read-only.
            BasicTextField(
                value = title,
                onValueChange = {},
                enabled = false,
                textStyle = TextStyle(
                    color = AppColors.primaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.fontFamily,
                ),
            )
        } else {
            // weight(1f) makes the title column take all width left over after the trailing
            // content is measured.
            Column(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = title,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = AppColors.primaryTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.fontFamily,
                    ),
                )
                BasicTextField(
                    value = subtitle,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = AppColors.secondaryTextColor,
                        fontSize = 12.sp,
                        fontFamily = DefaultFonts.fontFamily,
                    ),
                )
            }
        }
        if (trailing != null) {
            trailing()
        }
    }
}

/**
 * The sections of the backup screen: export and import, the automatic backup settings
 * ([onAutoBackup]) and the transfer to another device ([onDeviceMigration]).
 */
fun LazyListScope.backupMigrationItems(
    onDeviceMigration: () -> Unit,
    uiState: BackupUiState,
    viewModel: TransferViewModel,
    importLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onAutoBackup: () -> Unit,
) {
    // Leading space so the first section starts below the top bar, which the Box draws over the
    // list.
    item { Spacer(Modifier.height(104.dp)) }
    // rememberUpdatedState wraps the current uiState in a State so the section reads the latest
    // value on each recomposition.
    item { SettingsSection("导入与导出") { BackupMigrationContent(viewModel, importLauncher, rememberUpdatedState(uiState)) } }
    item { SettingsSection("自动备份") { BackupStatusContent(onAutoBackup, rememberUpdatedState(uiState)) } }
    // MigrationInfoColumn returns a composable function, which is invoked at once with the current
    // composer and a changed flag of 0.
    item { SettingsSection("设备间迁移") { MigrationInfoColumn(onDeviceMigration).invoke(currentComposer, 0) } }
}

/** The backup's incompatibility message with one button that closes it. */
@Composable
fun backupMigrationIncompatibleDialog(message: String, onDismiss: () -> Unit) = IncompatibleDialogContent(message, onDismiss)
