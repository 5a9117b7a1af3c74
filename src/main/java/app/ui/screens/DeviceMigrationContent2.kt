/*
 * Draws the receive part of the device-migration screen, choosing between two layouts on
 * uiState.isDiscovering. While discovering, it shows a searching header with a device-count
 * subtitle and a cancel pill, then one clickable card per discovered device. Otherwise it shows a
 * single action item that starts receiving. All values come from reading uiState.value during
 * composition, so any change to BackupUiState recomposes the view. Click handlers are objects
 * built from actions and an integer code, held in remember so a recomposition reuses them until
 * their keys change.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.DeviceCountText
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.TodoActionHandler

/**
 * Holds the state and collaborators for one render; because invoke is an operator, an instance is
 * called like a composable function, as ReceiveDataContent does by constructing and invoking it in
 * one expression.
 */
internal class DeviceMigrationContent2(
    private val uiState: State<BackupUiState>,
    private val context: Context,
    private val deviceScanner: DeviceScanner,
    private val actions: TransferViewModel,
) {
    @Composable
    operator fun invoke() {
        // Read once to pick the branch; the other fields are read again through uiState.value
        // within the same composition, so they come from the same state snapshot.
        val isDiscovering = uiState.value.isDiscovering
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (isDiscovering) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SearchingIndicator()
                            // Text is drawn with a disabled BasicTextField and a no-op
                            // onValueChange, so the user cannot edit it; the shown value changes
                            // only when the screen recomposes with new text.
                            androidx.compose.foundation.text.BasicTextField(
                                value = "正在搜索设备",
                                onValueChange = {},
                                enabled = false,
                                textStyle = androidx.compose.ui.text.TextStyle(
                                    color = AppColors.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }

                        // An empty list shows a fixed "none found" line; otherwise the device
                        // count goes to formatDeviceCount together with the prefix and suffix
                        // pieces that surround it.
                        val subtitle = if (uiState.value.discoveredDevices.isEmpty()) {
                            "未发现附近设备"
                        } else {
                            DeviceCountText.formatDeviceCount(
                                uiState.value.discoveredDevices.size,
                                "发现 ",
                                " 台设备",
                            )
                        }

                        androidx.compose.foundation.text.BasicTextField(
                            value = subtitle,
                            onValueChange = {},
                            enabled = false,
                            textStyle = androidx.compose.ui.text.TextStyle(
                                color = AppColors.textSecondary,
                                fontSize = 12.sp,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }

                    // A 50 by 30 dp box with a 15 dp corner radius, half its height, which gives
                    // fully rounded ends; its handler is keyed only on actions, so it is rebuilt
                    // only when a different view model is passed.
                    Box(
                        modifier = Modifier
                            .size(width = 50.dp, height = 30.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(AppColors.textSecondary.copy(alpha = 0.2f))
                            .clickable(onClick = remember(actions) { DefaultHandler(actions, 4) }),
                        contentAlignment = Alignment.Center,
                    ) {
                        androidx.compose.foundation.text.BasicTextField(
                            value = "取消",
                            onValueChange = {},
                            enabled = false,
                            textStyle = androidx.compose.ui.text.TextStyle(
                                color = AppColors.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )
                        )
                    }
                }

                if (uiState.value.discoveredDevices.isNotEmpty()) {
                    // One card per device in list order; remember sits inside the loop, so slots
                    // are matched by position, and keying on device means a card whose slot now
                    // holds another device gets a new handler instead of reusing the old one.
                    uiState.value.discoveredDevices.forEach { device ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 4.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppColors.getSurfaceColor(0.5f))
                                .clickable(onClick = (remember(actions, device) { TodoActionHandler(5, actions, device) })::invoke)
                                .padding(12.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                androidx.compose.foundation.text.BasicTextField(
                                    value = device.deviceName,
                                    onValueChange = {},
                                    enabled = false,
                                    textStyle = androidx.compose.ui.text.TextStyle(
                                        color = AppColors.textPrimary,
                                        fontSize = 15.sp,
                                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                        fontFamily = DefaultFonts.sansSerif
                                    )
                                )

                                androidx.compose.foundation.text.BasicTextField(
                                    value = "准备发送 ${device.todoCount} 条记忆",
                                    onValueChange = {},
                                    enabled = false,
                                    textStyle = androidx.compose.ui.text.TextStyle(
                                        color = AppColors.textSecondary,
                                        fontSize = 13.sp,
                                        fontFamily = DefaultFonts.sansSerif
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // Shown only when not discovering; the button is disabled while isAdvertising is
                // true, and the status slot draws ReceivingStatusText from the same state.
                MigrationActionItem(
                    title = "从其他设备接收",
                    subtitle = "从同一网络下的其他设备接收数据",
                    onClick = remember(uiState, context, deviceScanner, actions) {
                        SendToOtherDeviceAction(
                            type = 1,
                            actions = actions,
                            context = context,
                            uiState = uiState,
                            deviceScanner = deviceScanner,
                        )
                    },
                    enabled = !uiState.value.isAdvertising,
                    status = { ReceivingStatusText(uiState) },
                    null,
                )
            }
        }
    }
}

/** The receive section's body (MigrationListItems kind 1). */
@Composable
internal fun ReceiveDataContent(
    uiState: State<BackupUiState>,
    context: Context,
    listener: DeviceScanner,
    migrationViewModel: TransferViewModel,
) = DeviceMigrationContent2(uiState, context, listener, migrationViewModel)()
