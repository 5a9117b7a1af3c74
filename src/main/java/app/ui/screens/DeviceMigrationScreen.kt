package app.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.backup.TransferViewModel
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.backup2.DiscoveredDevice
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.setValue
import com.kyant.backdrop.backdrops.layerBackdrop as backdropModifier
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import ui.glass.BlurTopBar
import ui.glass.ConfirmationDialog
import app.util.LoadingDialog as showLoadingDialog
import app.ui.BackIcon
import com.mt.pronto.ProntoApp

/**
 * onNavigateToImportSelection receives each pendingImportUri the view model publishes.
 * onNavigateBack is reached from the idle back button, the confirmed exit dialog and a result
 * message that reads as success.
 */
@Composable
fun DeviceMigrationScreen(
    onNavigateBack: () -> Unit,
    onNavigateToImportSelection: (Uri) -> Unit
) {
    val context = LocalContext.current
    // The cast assumes the application object is a ProntoApp; any other Application class throws
    // ClassCastException here.
    val application = context.applicationContext as ProntoApp
    val todoRepository = application.todoRepository
    // The view model is built once per entry into the composition, because remember has no key. It
    // is not held in a ViewModelStore, so a fresh instance appears whenever this composable is
    // composed anew.
    val transferViewModel = remember { TransferViewModel(context, todoRepository) }
    
    // The State object itself is kept, not only the delegated value, so that the helpers below can
    // be handed it and read the current state when they run.
    val migrationState = transferViewModel.uiState.collectAsStateWithLifecycle()
    val uiState by migrationState
    val selectionState = uiState.pendingImportUri

    // The effect restarts only when the URI changes. A new non-null URI therefore navigates once,
    // and the effect then tells the view model the import prompt is handled; a null key does
    // nothing.
    LaunchedEffect(selectionState) {
        selectionState?.let {
            onNavigateToImportSelection(it)
            transferViewModel.dismissImportDialog()
        }
    }

    val background = AppColors.background
    val backdrop = rememberBackdropState { drawRect(background) }
    val listState = rememberLazyListState()
    // The top bar takes its scrolled look once the list moves at all. For example, index 0 with
    // offset 5 gives true, and index 1 with offset 0 also gives true.
    val showTopBarBackground = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
    // Kept as MutableState and read through .value, so the system back handler, the top-bar button
    // and the dialog below all share one flag.
    val showCancelDialog = remember { mutableStateOf(false) }
    // The address typed for a manual connection (the receiver shows its own).
    var hostInput by remember { mutableStateOf("") }
    var portInput by remember { mutableStateOf("") }
    
    // Only advertising and discovering count as busy; isLoading is handled separately by the
    // loading dialog and does not block navigation.
    val isBusy = uiState.isAdvertising || uiState.isDiscovering
    
    // The permission result: a toast when the Wi-Fi discovery permission was refused.
    val deviceScanner = rememberDeviceScanner(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context) { TodoActionHandler(context, 0) }
    )

    // The back handler is enabled only while isBusy is true. When idle, system back passes through
    // to the normal navigation.
    ListFactory.loadingOverlay(
        visible = isBusy,
        onCancel = { showCancelDialog.value = true }
    )

    // Service Lifecycle Management
    DisposableEffect(Unit) {
        // Stop service when leaving screen
        onDispose {
            // Keyed on Unit, so the disposal runs exactly once, when this screen leaves the
            // composition. It runs whether the exit came through back, a confirmed dialog or a
            // success message.
            transferViewModel.stopServerOrClient()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .backdropModifier(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Below the top bar, as on the other settings pages.
            item(content = DisplayThemeSettingsItemLambda.content)
            // Send section (MigrationListItems kind 0); the receive side follows.
            item { MigrationListItems(0, transferViewModel, context, migrationState, deviceScanner)(this) }
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Scan for servers (Receiver side)
                    SettingsRow(
                        title = "扫描设备",
                        subtitle = "搜索附近已连接的电脑（或本机）端口进行传输",
                        // With the permission, starts the scan, or asks to stop a transfer that runs.
                        onClick = { StartTaskAction(1, transferViewModel, context, migrationState, deviceScanner).invoke() },
                        trailing = {
                        if (uiState.isDiscovering) {
                            // The spinner appears only while isDiscovering is true, so the row
                            // shows no trailing content when idle.
                            SearchingIndicator()
                        }
                    })

                    // Auto discovery results
                    if (uiState.discoveredDevices.isNotEmpty()) {
                        SettingsSection("自动发现的设备") {
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // filterIsInstance drops any list entries that are not
                                // DiscoveredDevice. Each remaining row connects to that server's
                                // own host and port, with no busy check, unlike the manual button.
                                uiState.discoveredDevices.filterIsInstance<DiscoveredDevice>().forEach { server ->
                                    SettingsRow(
                                        title = server.deviceName,
                                        subtitle = "${server.host}:${server.port}",
                                        onClick = {
                                            transferViewModel.connectAndPull(server.host, server.port)
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Manual Connection
                    SettingsSection("手动连接") {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The text field is controlled by hostInput, and its value is trimmed
                            // only when the connect button is pressed.
                            OutlinedTextField(
                                value = hostInput,
                                onValueChange = { hostInput = it },
                                label = { Text("IP 地址") },
                                placeholder = { Text("例如: 192.168.1.5") },
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = AppColors.blue,
                                    unfocusedBorderColor = AppColors.divider
                                )
                            )
                            
                            // The number keyboard is only a hint; the field can still hold any
                            // text, which the button's parse has to cope with.
                            OutlinedTextField(
                                value = portInput,
                                onValueChange = { portInput = it },
                                label = { Text("端口") },
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = AppColors.blue,
                                    unfocusedBorderColor = AppColors.divider
                                ),
                                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = KeyboardType.Number)
                            )
                            
                            // The port is trimmed and parsed when clicked. " 8080" gives 8080,
                            // while an empty or non-numeric port such as "abc" reaches
                            // connectAndPull as 0. The button needs a non-blank host and an idle
                            // state but never checks the port.
                            Button(
                                onClick = { transferViewModel.connectAndPull(hostInput.trim(), portInput.trim().toIntOrNull() ?: 0) },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !uiState.isAdvertising && !uiState.isDiscovering && hostInput.isNotBlank(),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AppColors.blue,
                                    disabledContainerColor = AppColors.divider
                                ),
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(24.dp)
                            ) {
                                Text("连接并拉取")
                            }
                        }
                    }
                }
            }
            // The how-to steps under 说明, as SingletonComposableLambda's DEVICE_MIGRATION_NOTE places them.
            item { SettingsSection("说明") { MigrationStepsContent.INSTANCE.invoke(currentComposer, 0) } }
            item { with(DeviceMigrationPlaceholder) { invoke() } }
        }

        // Glass TopBar
        BlurTopBar(
            title = "设备间迁移",
            backdrop = backdrop,
            isScrolled = showTopBarBackground,
            navigationIcon = {
                IconButton(onClick = {
                    if (isBusy) {
                        // While busy, the top-bar back asks for confirmation instead of leaving,
                        // matching the system back handler, and the icon is drawn dimmed.
                        showCancelDialog.value = true
                    } else {
                        onNavigateBack()
                    }
                }) {
                    BackIcon(
                        tint = if (isBusy) AppColors.textTertiary else AppColors.textPrimary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        )
    }

    // Show cancel confirmation dialog
    if (showCancelDialog.value) {
        // Confirming only navigates back. Removing the screen then triggers the onDispose above,
        // which stops the server or client.
        ConfirmationDialog(
            title = "确认退出",
            message = "正在传输数据，退出将中断当前操作。确定要退出吗？",
            confirmText = "退出",
            dismissText = "取消",
            onConfirm = {
                showCancelDialog.value = false
                onNavigateBack()
            },
            onDismiss = {
                showCancelDialog.value = false
            }
        )
    }

    // Show result dialogs
    if (uiState.isLoading) {
        // The loading dialog follows isLoading alone, independent of the advertising and discovery
        // flags.
        showLoadingDialog(message = uiState.loadingMessage)
    }

    // The effect is keyed on the message text, so each distinct message produces one toast.
    // Clearing it removes this block, so the same text arriving later shows again.
    uiState.resultMessage?.let { message ->
        LaunchedEffect(message) {
            ToastUtil.showToast(context, message)
            transferViewModel.clearResultMessage()
            // A message containing 成功 (success) or 完成 (done) also closes the screen. Any other
            // message, such as an error, leaves the user here.
            if (message.contains("成功") || message.contains("完成")) {
                onNavigateBack()
            }
        }
    }
}

@Composable
fun SearchingIndicator() {
    // The rotation runs linearly from 0 to 360 degrees every 1000 ms and restarts. It is applied
    // on top of the indicator's own indeterminate animation.
    val infiniteTransition = androidx.compose.animation.core.rememberInfiniteTransition(label = "searching")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "rotation"
    )
    
    CircularProgressIndicator(
        modifier = Modifier
            .size(20.dp)
            .rotate(rotation),
        color = AppColors.blue,
        strokeWidth = 2.dp
    )
}

/**
 * Returns true if the permission needed for Wi-Fi discovery is already granted.
 * Otherwise requests the permissions and returns false.
 */
fun checkAndRequestWifiPermission(scanner: DeviceScanner, context: Context): Boolean {
    // On API 33 and later only NEARBY_WIFI_DEVICES is requested. Older versions request fine and
    // coarse location together in one dialog.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    // The granted check looks at a single permission per version. On older versions, coarse
    // location alone still counts as not granted and leads to a request.
    val checkGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    if (checkGranted) {
        return true
    }

    // Request permission - this will show the system dialog
    scanner.requestPermissions(permissions)
    // False tells the caller not to start now. The user's answer arrives later through the
    // launcher's result callback, not through this return value.
    return false
}

// The permission request of the device scan, started when a scan lacks the Wi-Fi permission.
class DeviceScanner(private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>) {
    /**
     * Launching requires the launcher to be registered during composition, which
     * rememberDeviceScanner ensures before any click can reach this call.
     */
    fun requestPermissions(permissions: Array<String>) = launcher.launch(permissions)
}

@Composable
fun rememberDeviceScanner(
    contract: ActivityResultContracts.RequestMultiplePermissions,
    onResult: (Map<String, Boolean>) -> Unit,
): DeviceScanner {
    // rememberLauncherForActivityResult must be called on every composition, not conditionally.
    // onResult is the callback that receives the permission name to granted map.
    val launcher = rememberLauncherForActivityResult(contract, onResult)
    // Keyed on the launcher, so one DeviceScanner wrapper exists per launcher instance rather than
    // a new one on each recomposition.
    return remember(launcher) { DeviceScanner(launcher) }
}

private object ToastUtil {
    /**
     * Always uses the short duration. The toast is shown with the context passed in, here the
     * composable's LocalContext.
     */
    fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

private object ListFactory {
    // While a transfer runs, back asks before leaving (onCancel opens the confirmation).
    @Composable
    fun loadingOverlay(visible: Boolean, onCancel: () -> Unit) {
        // With enabled false the handler steps aside, so back events fall through to whatever
        // handler is below it.
        BackHandler(enabled = visible, onBack = onCancel)
    }
}

/**
 * Settings Row Component
 */
@Composable
fun MigrationActionItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    status: @Composable (() -> Unit)? = null,
    modifier: Modifier? = Modifier
) {
    // A disabled row dims the title to textTertiary and, below, loses its click handler entirely
    // rather than only looking inactive.
    val contentColor = if (enabled) AppColors.textPrimary else AppColors.textTertiary
    // A null modifier falls back to the plain Modifier. With a subtitle the row spaces children by
    // 12 dp; without one, SpaceBetween pushes the status content to the far end.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (subtitle.isNotEmpty()) Arrangement.spacedBy(12.dp) else Arrangement.SpaceBetween
    ) {
        // Left side - text (read-only, disabled text fields)
        if (subtitle.isNotEmpty()) {
            // Weight 1f lets the text column take all leftover width, keeping the status content
            // at the right edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Text is drawn through disabled BasicTextFields with a no-op onValueChange, so
                // nothing can be edited or focused. The title follows contentColor, while the
                // subtitle always uses textSecondary whatever enabled is.
                BasicTextField(
                    value = title,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        color = contentColor,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                BasicTextField(
                    value = subtitle,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        fontSize = 12.sp,
                        color = AppColors.textSecondary,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        } else {
            // With an empty subtitle only the title is drawn, with the same style and
            // enabled-dependent color as in the two-line layout.
            BasicTextField(
                value = title,
                onValueChange = {},
                enabled = false,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    color = contentColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
        
        // Right side - custom content
        status?.invoke()
    }
}
