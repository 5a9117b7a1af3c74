/*
 * Builds the settings screen for the local MCP server from the state that McpViewModel exposes,
 * and sends user actions back to that view model. The screen collects uiState once, and every
 * section reads from that snapshot, so any new state recomposes the whole list. It has four
 * stacked sections: server status and controls, per-tool permission toggles, a fixed list of
 * integrated tools, and client configuration snippets that copy to the clipboard. A blurred top
 * bar is drawn over the scrolling list by sharing one backdrop between the list and the bar. The
 * small helpers SettingsSection, StatusBadge, InfoRow and ToolItem handle the shared styling.
 */
package app.mcp.settings

import app.ui.BackButton
import ui.glass.BlurTopBar
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import app.ui.shape.SmoothCornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.mcp3.McpViewModel
import app.mcp2.ErrorResult
import app.mcp2.RunningStatus
import app.mcp.status.ServerStatus
import app.mcp2.StartingStatus
import com.mt.pronto.mcp.service.MCP_PORT
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun MCPSettingsScreen(
    onBack: () -> Unit,
    viewModel: McpViewModel = viewModel()
) {
    // Reading uiState through collectAsState makes each emission of the view model's flow trigger
    // a recomposition of this screen, so the button labels, badge and rows all follow the latest
    // status without manual refresh logic.
    val uiState by viewModel.uiState.collectAsState()
    // The context is read here, during composition, because LocalContext.current cannot be read
    // inside the click lambdas that later pass it to copyToClipboard.
    val context = androidx.compose.ui.platform.LocalContext.current

    val listState = rememberLazyListState()
    // The top bar counts as scrolled as soon as the list leaves its resting position. At index 0
    // with offset 0 this is false; one pixel of scroll, or any later first item, makes it true.
    val isScrolled = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
    val backgroundColor = AppColors.background
    // The backdrop's base layer is filled with the screen background colour. The list draws into
    // it through the backdrop modifier, and the same object is handed to BlurTopBar so the bar can
    // render what lies beneath it.
    val backdrop = rememberBackdrop { drawRect(backgroundColor) }

    // Children of this Box are drawn in order, so the top bar declared after the LazyColumn sits
    // above the list content.
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The 24dp spacing applies between the four section items only, not between rows inside a
        // section.
        LazyColumn(
            modifier = Modifier.fillMaxSize().backdrop(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item { 
                SettingsSection("Server Status") {
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        BasicText("MCP Health", style = TextStyle(color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                        StatusBadge(uiState.serverStatus)
                    }
                    
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // Both flags are taken from the same status value, so at most one of them
                        // is true at a time.
                        val isRunning = uiState.serverStatus is RunningStatus
                        val isStarting = uiState.serverStatus is StartingStatus
                        
                        // While the server is running or starting, the button is tinted with the
                        // error colour to signal a stop action. Clicks are disabled while
                        // starting, so toggleServer cannot be called again until the status
                        // changes.
                        Box(modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(if (isRunning || isStarting) AppColors.error else AppColors.accent).clickable(enabled = !isStarting) { viewModel.toggleServer() }.padding(horizontal = 16.dp, vertical = 10.dp), contentAlignment = Alignment.Center) {
                            BasicText(when { isStarting -> "Starting..."; isRunning -> "Stop Server"; else -> "Start Server" }, style = TextStyle(color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                        }
                    }
                    
                    // Extra rows depend on the status subtype. A running status shows its request
                    // URL and any known IPs, an error shows its message, and every other status
                    // adds nothing.
                    when (val status = uiState.serverStatus) {
                        is RunningStatus -> {
                            InfoRow("Endpoint", status.requestUrl)
                            if (uiState.ipAddresses.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(12.dp))
                                BasicText("Available IPs", style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif))
                                // Each address is joined to MCP_PORT with a colon, so every entry
                                // reads as ip:port. The "•" label acts as a bullet in InfoRow's
                                // left column.
                                uiState.ipAddresses.forEach { ip -> InfoRow("•", "$ip:$MCP_PORT") }
                            }
                        }
                        is ErrorResult -> {
                            InfoRow("Error", status.message)
                        }
                        else -> {}
                    }

                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        BasicText("Local Server", style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif))
                        // Refresh only asks the view model to re-check the status. The displayed
                        // values change when a new uiState is emitted.
                        Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.surface).clickable { viewModel.refreshStatus() }.padding(horizontal = 12.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
                            BasicText("Refresh", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                    }
                }
            }

            item {
                SettingsSection("Tool Permissions") {
                    // Tapping anywhere on a row sends the tool's name and the inverse of its
                    // current flag. The row itself keeps no local state, so the switch only moves
                    // once the view model emits an updated tool list.
                    uiState.tools.forEachIndexed { index, tool ->
                        Row(modifier = Modifier.fillMaxWidth().clickable { viewModel.toggleTool(tool.name, !tool.isEnabled) }.padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            BasicText(tool.name, style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                            // The switch is drawn with plain Boxes. The track uses the accent
                            // colour when the tool is enabled, and contentAlignment moves the
                            // white knob to the end when enabled and to the start when disabled.
                            Box(modifier = Modifier.height(24.dp).padding(4.dp).clip(RoundedCornerShape(12.dp)).background(if (tool.isEnabled) AppColors.accent else AppColors.surface).size(48.dp, 24.dp), contentAlignment = if (tool.isEnabled) Alignment.CenterEnd else Alignment.CenterStart) {
                                Box(modifier = Modifier.padding(2.dp).size(20.dp, 20.dp).clip(RoundedCornerShape(10.dp)).background(Color.White))
                            }
                        }
                    }
                }
            }

            item {
                SettingsSection("Integrated Tools") {
                    // This list is fixed in the UI and does not read the tools in uiState. Each
                    // entry pairs a tool name with a short description.
                    ToolItem("location", "Get Device Location")
                    ToolItem("call-status", "Check Call Status")
                    ToolItem("call-action", "Control Calls")
                    ToolItem("infrared", "Send Infrared Signal")
                    ToolItem("system-info", "Get Device Info")
                    // isLast suppresses the divider after the final entry.
                    ToolItem("ping", "Device Connectivity", isLast = true)
                }
            }

            item {
                SettingsSection("Client Configuration") {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        BasicText("Select config to copy", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    
                    // The whole row and its Copy chip both call copyToClipboard with the same
                    // snippet and label, so a tap on either copies the same text.
                    Row(modifier = Modifier.fillMaxWidth().clickable { copyToClipboard(context, uiState.claudeDesktopExample, "Claude Desktop Config") }.padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Column(modifier = Modifier.weight(1f)) {
                            BasicText("Claude Desktop", style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                            BasicText("claude_desktop_config.json", style = TextStyle(color = AppColors.textSecondary, fontSize = 11.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                        Box(modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(AppColors.surface).clickable { copyToClipboard(context, uiState.claudeDesktopExample, "Claude Desktop Config") }.padding(horizontal = 8.dp, vertical = 4.dp), contentAlignment = Alignment.Center) {
                            BasicText("Copy", style = TextStyle(color = AppColors.textSecondary, fontSize = 10.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                    }

                    // A 0.5dp divider, inset 16dp on each side, separates adjacent configuration
                    // rows.
                    Box(modifier = Modifier.padding(16.dp, 0.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))

                    // The Cherry Studio snippet is taken from uiState at click time, so it
                    // reflects whatever text the view model last produced.
                    Row(modifier = Modifier.fillMaxWidth().clickable { copyToClipboard(context, uiState.cherryStudioExample, "Cherry Studio Config") }.padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Column(modifier = Modifier.weight(1f)) {
                            BasicText("Cherry Studio", style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                            BasicText("mcp_config.json", style = TextStyle(color = AppColors.textSecondary, fontSize = 11.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                        Box(modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(AppColors.surface).clickable { copyToClipboard(context, uiState.cherryStudioExample, "Cherry Studio Config") }.padding(horizontal = 8.dp, vertical = 4.dp), contentAlignment = Alignment.Center) {
                            BasicText("Copy", style = TextStyle(color = AppColors.textSecondary, fontSize = 10.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                    }

                    Box(modifier = Modifier.padding(16.dp, 0.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))

                    // The Docker Compose row uses the same row-plus-chip pattern, with its own
                    // snippet and label.
                    Row(modifier = Modifier.fillMaxWidth().clickable { copyToClipboard(context, uiState.dockerExample, "Docker Compose Config") }.padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Column(modifier = Modifier.weight(1f)) {
                            BasicText("Docker Compose", style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                            BasicText("docker-compose.yml", style = TextStyle(color = AppColors.textSecondary, fontSize = 11.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                        Box(modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(AppColors.surface).clickable { copyToClipboard(context, uiState.dockerExample, "Docker Compose Config") }.padding(horizontal = 8.dp, vertical = 4.dp), contentAlignment = Alignment.Center) {
                            BasicText("Copy", style = TextStyle(color = AppColors.textSecondary, fontSize = 10.sp, fontFamily = DefaultFonts.sansSerif))
                        }
                    }
                }
            }
        }
        // isScrolled lets the bar change its look once content has moved under it, and the back
        // button simply calls onBack.
        BlurTopBar("MCP Server", backdrop, isScrolled = isScrolled, navigationIcon = { BackButton(onClick = onBack) })
    }
}

/**
 * Wraps a group of rows under a caption and draws them inside a rounded, translucent card.
 */
@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The section title is shown through a disabled text field that ignores edits
        BasicTextField(
            value = title,
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            enabled = false,
            textStyle = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif)
        )
        // The 16dp horizontal padding is applied before clipping, so the card is inset from the
        // screen edges and SmoothCornerShape rounds the inset area. sectionBackground is called
        // with 0.7f.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(SmoothCornerShape(20.dp)).background(AppColors.sectionBackground(0.7f))
        ) {
            content()
        }
    }
}

/**
 * Maps a server status to a label and colour. Any subtype other than running, starting or error
 * falls through to the stopped label with the secondary text colour.
 */
@Composable
fun StatusBadge(status: ServerStatus) {
    val (text, color) = when (status) {
        is RunningStatus -> "运行中" to AppColors.success
        is StartingStatus -> "启动中" to AppColors.warning
        is ErrorResult -> "错误" to AppColors.error
        else -> "已停止" to AppColors.textSecondary
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 6dp square with 3dp corners forms a circular dot in the same colour as the label.
        Box(modifier = Modifier.size(6.dp).clip(RoundedCornerShape(3.dp)).background(color))
        BasicText(text, style = TextStyle(color = color, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
    }
}

/**
 * Shows a label on the left and a value on the right of a full-width row.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        BasicText(label, style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif))
        BasicText(value, style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
    }
}

/**
 * Shows one integrated tool with its name on the left and its description pushed to the right.
 */
@Composable
fun ToolItem(name: String, description: String, isLast: Boolean = false) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(name, style = TextStyle(color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
            // The weighted spacer takes up all remaining width, so the description stays flush
            // with the end edge whatever the name's length.
            Spacer(modifier = Modifier.weight(1f))
            BasicText(description, style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif, textAlign = TextAlign.End))
        }
        // The divider goes below the row, so only the entry marked isLast has no line after it.
        if (!isLast) {
            Box(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
        }
    }
}
