/*
 * Draws the MCP server section of the settings screen as a single Compose column. The first row
 * holds a title and subtitle on the left and a toggle on the right. The toggle's checked state
 * comes from the UI state, and flipping it is forwarded to the view model. Only while the state
 * says the server is enabled, a thin divider and a status row are added below it, with the status
 * row showing the current server state as a badge. Because uiState.value is read during
 * composition, any change to the enabled flag or server state recomposes the section.
 */
package app.mcp.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mcp3.McpSettingsUiState
import app.mcp3.McpViewModel
import app.ui.LiquidToggleNoBackdrop
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * Holds the view model and the observed UI state, so the caller creates it once and invokes it
 * like a composable function.
 */
class McpSettingsContent(
    private val viewModel: McpViewModel,
    private val uiState: State<McpSettingsUiState>
) {
    /**
     * Builds the whole section on each recomposition. The status row appears or disappears
     * depending only on the enabled flag.
     */
    @Composable
    operator fun invoke() {
        Column {
            // Enable MCP Server Toggle
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the text column all the width left over by the toggle, which
                // keeps the toggle pinned to the right edge. Long subtitles wrap instead of
                // pushing it off-screen.
                Column(modifier = Modifier.weight(1f)) {
                    BasicText(
                        text = "启用 MCP Server",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    BasicText(
                        text = "允许其他应用通过 MCP 协议访问 Pronto",
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 12.sp,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
                LiquidToggleNoBackdrop(
                    checked = uiState.value.isEnabled,
                    onSelect = remember(viewModel) { viewModel::toggleMcpServer }
                )
            }

            // Server Status (When Enabled)
            if (uiState.value.isEnabled) {
                // A 0.5 dp line inset 16 dp on both sides separates the toggle row from the status
                // row.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(AppColors.divider)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicText(
                        text = "服务状态",
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    // Receives the server state value as read during this composition, so the
                    // badge updates whenever that state changes.
                    StatusBadge(status = uiState.value.serverState)
                }
            }
        }
    }
}
