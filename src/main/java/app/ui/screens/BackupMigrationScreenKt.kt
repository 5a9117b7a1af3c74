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
import backdrop.backdropSource
import backdrop.rememberBackdropState
import com.mt.pronto.ProntoApp
import components.BackButton
import ui.glass.BlurTopBar
import contracts.DocumentContract
import shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import util.ComposeHelpers
import app.backup.TransferViewModel

@Composable
fun BackupMigrationScreen(
    onNavigateBack: () -> Unit,
    onExport: () -> Unit,
    onImport: () -> Unit,
    onValueSelected: (Uri?) -> Unit,
) {
    val context = LocalContext.current
    // The cast throws if the application object is not a ProntoApp.
    val repository = (context.applicationContext as ProntoApp).todoRepository
    // remember has no keys, so this view model lasts while the screen stays in composition and is
    // rebuilt when the screen re-enters it.
    val viewModel = remember { TransferViewModel(context, repository) }
    val uiState by viewModel.uiStateFlow.collectAsState()
    val backgroundColor = AppColors.background
    // The backdrop paints the screen background first, so the blurred top bar always has an opaque
    // base under the list content.
    val backdrop = rememberBackdropState { drawRect(backgroundColor) }
    // Registered but never launched from this screen.
    rememberLauncherForActivityResult(DocumentContract(1)) { viewModel.onDocumentResult(it) }
    // The returned Uri may be null and is passed to the caller unchanged.
    val documentLauncher = rememberLauncherForActivityResult(DocumentContract(2)) { onValueSelected(it) }
    val listState = rememberLazyListState()
    // This is true as soon as the list leaves its top position, by item or by offset. It turns on
    // the top bar elevation.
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
            title = "备份与迁移",
            backdrop = backdrop,
            showElevation = scrolled,
            navigationIcon = { BackButton(onClick = onNavigateBack) },
        )
    }
    // The dialog stays until the view model clears the flag, including on outside taps.
    if (uiState.showIncompatibleDialog) {
        val incompatibleMessage = uiState.incompatibleMessage
        IncompatibleDialog(
            message = incompatibleMessage,
            onDismiss = { viewModel.dismissIncompatibleDialog() },
        )
    }
    if (uiState.isLoading) {
        ComposeHelpers.showLoadingDialog(uiState.loadingMessage)
    }
    // The effect is keyed on the message, so each value toasts once. Clearing it removes this
    // block, so the same text set again later toasts again.
    uiState.resultMessage?.let { msg ->
        LaunchedEffect(msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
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
fun SettingsSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Labels are drawn as disabled text fields.
        BasicTextField(
            value = title,
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.secondaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.fontFamily,
            ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(CornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.7f)),
        ) {
            content()
        }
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
    // clickable comes before padding, so the padded area also takes clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = if (subtitle.isEmpty()) Arrangement.SpaceBetween else Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (subtitle.isEmpty()) {
            BasicTextField(
                value = title,
                onValueChange = {},
                enabled = false,
                textStyle = TextStyle(
                    color = AppColors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.fontFamily,
                ),
            )
        } else {
            // weight(1f) gives the text the remaining width, so the trailing content keeps its
            // natural size.
            Column(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = title,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = AppColors.primaryText,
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
                        color = AppColors.secondaryText,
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
