/*
 * Lists crash log files from a CrashHandler as tappable rows followed by a full-width clear
 * button, or shows a centered placeholder when there are none. Tapping a row only stores that file
 * in selectedLog, so the caller holding that state decides what to show. Tapping the clear button
 * calls clearCrashLogs on the same handler.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.crash.CrashHandler
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import java.io.File

/**
 * Extension on AnimatedVisibilityScope, so it can only be called from AnimatedVisibility
 * content (the crash-log panel's, CrashLogContent).
 */
@Composable
fun AnimatedVisibilityScope.CrashLogSection(
    logStore: CrashHandler,
    selectedLog: MutableState<File?>,
) {
    // The list is read from logStore on every recomposition and is not wrapped in remember, so
    // each recomposition sees the handler's current files.
    val logs = logStore.getCrashLogs()

    Column {
        // When the list is empty, only the placeholder is shown, with 32 dp padding on every side.
        // The clear button appears only when at least one log exists.
        if (logs.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "暂无崩溃日志",
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = DefaultFonts.sansSerif,
                    ),
                )
            }
        } else {
            // Rows are stacked from the top and aligned to the start, and the clear button always
            // comes after the last row.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                for (i in logs.indices) {
                    // Each onClick captures its own file, so tapping the second row sets
                    // selectedLog to logs[1] and not to the last file of the loop.
                    val file = logs[i]
                    // Only the last entry gets isLast = true, so it draws no divider. For example,
                    // with 3 logs only index 2.
                    CrashLogItem(
                        file = file,
                        isLast = i == logs.size - 1,
                        onClick = { selectedLog.value = file },
                    )
                }
                // 清除按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { logStore.clearCrashLogs() },
                        )
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The whole padded full-width box is the tap target, not just this red label.
                    // Since indication is null, the tap shows no ripple.
                    Text(
                        text = "清除所有日志",
                        style = TextStyle(
                            color = Color(0xFFFF3B30),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif,
                        ),
                    )
                }
            }
        }
    }
}
