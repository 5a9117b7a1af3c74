/*
 * Renders one of two sections of the device migration list, chosen by kind: 0 gives the send
 * section, and any other value gives the receive section. The send section reads uiState on each
 * composition. While isSending is true it shows a waiting row with a cancel control; otherwise it
 * shows a start action. Both controls call into migrationViewModel. The receive section passes
 * uiState, context, the scanner listener and the view model unchanged to ReceiveDataContent.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * 设备迁移页面中的列表项：kind 为 0 时为发送数据，否则为接收数据。
 */
class MigrationListItems(
    private val kind: Int,
    private val migrationViewModel: TransferViewModel,
    private val context: Context,
    private val uiState: State<BackupUiState>,
    private val migrationListener: DeviceScanner
) {
    
    /**
     * Declared as an operator so a constructed instance is called like a function, passing the
     * enclosing LazyItemScope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the exact value 0 selects sending; for example kind 1, -1 or 2 all fall through to
        // the receive branch.
        when (kind) {
            0 -> {
                SettingsSection(title = "发送数据") {
                    Column {
                        // Reading uiState.value here subscribes this composable to the state, so a
                        // change in isSending recomposes it and swaps the waiting row for the
                        // start action and back.
                        if (uiState.value.isSending) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 14.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Weight 1f gives the text column all the width left after the
                                // fixed 50dp cancel box, so the labels cannot push the box off the
                                // row.
                                Column(modifier = Modifier.weight(1f)) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        SearchingIndicator()
                                        // A disabled BasicTextField with a no-op onValueChange
                                        // serves as a read-only label styled through TextStyle;
                                        // every text in this branch uses the same pattern.
                                        BasicTextField(
                                            value = "正在等待连接",
                                            onValueChange = {},
                                            enabled = false,
                                            textStyle = TextStyle(
                                                color = AppColors.textPrimary,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Medium,
                                                fontFamily = DefaultFonts.fontFamily
                                            )
                                        )
                                    }
                                    // The secondary colour and 12sp size set this hint apart from
                                    // the waiting label above it; it tells the user what to pick
                                    // on the receiving device.
                                    BasicTextField(
                                        value = "请在接收设备上选择\"从其他设备接收\"",
                                        onValueChange = {},
                                        enabled = false,
                                        textStyle = TextStyle(
                                            color = AppColors.textSecondary,
                                            fontSize = 12.sp,
                                            fontFamily = DefaultFonts.fontFamily
                                        )
                                    )
                                }
                                // Cancel button
                                Box(
                                    modifier = Modifier
                                        .size(50.dp, 30.dp)
                                        .clip(CornerShape(15.dp))
                                        .background(AppColors.textSecondary.copy(alpha = 0.2f))
                                        .clickable { migrationViewModel.stopServerOrClient() },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // TextAlign.Center centres the text within the field, while
                                    // contentAlignment centres the field within the 50 by 30dp
                                    // box.
                                    BasicTextField(
                                        value = "取消",
                                        onValueChange = {},
                                        enabled = false,
                                        textStyle = TextStyle(
                                            color = AppColors.textPrimary,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = DefaultFonts.fontFamily,
                                            textAlign = TextAlign.Center
                                        )
                                    )
                                }
                            }
                        } else {
                            // Shown whenever no send is in progress; the action is enabled only
                            // while uiState reports not busy, tapping it calls startSenderClient,
                            // and the icon lambda is given the same uiState.
                            MigrationActionItem(
                                "发送到其他设备",
                                "将数据发送到同一网络下的其他设备",
                                { migrationViewModel.startSenderClient() },
                                !uiState.value.isBusy,
                                { SendActionIcon(uiState) },
                                null
                            )
                        }
                    }
                }
            }
            else -> {
                SettingsSection(title = "接收数据") {
                    // All receive-side UI, including use of the scanner listener, comes from
                    // ReceiveDataContent; this branch only wraps it in its titled section.
                    ReceiveDataContent(
                        uiState = uiState,
                        context = context,
                        listener = migrationListener,
                        migrationViewModel = migrationViewModel
                    )
                }
            }
        }
    }
}
