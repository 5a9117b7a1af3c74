/*
 * Renders a tappable "back up now" row with a title and a subtitle. A tap runs a
 * MenuActionCallback built from the view model with code 3. The trailing 20dp slot shows a blue
 * spinner while the observed state reports a backup in progress, and otherwise shows an icon.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * uiState must hold a BackupUiState, or the cast during composition throws ClassCastException.
 */
class AutoBackupItemContent(
    val viewModel: TransferViewModel,
    val uiState: State<Any>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Keyed on viewModel, so the callback is rebuilt only when the view model changes and
            // keeps the same instance across recompositions.
            val clickAction = remember(viewModel) { MenuActionCallback(viewModel, 3) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = clickAction)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the text column all width left over, which pushes the indicator
                // or icon to the row's end.
                Column(modifier = Modifier.weight(1.0f)) {
                    val fontFamily = DefaultFonts.sansSerif
                    BasicText("立即备份", style = TextStyle(color = AppColors.getTextPrimary(), fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily))
                    BasicText("立即创建一个本地备份", style = TextStyle(color = AppColors.getTextSecondary(), fontSize = 12.sp, fontFamily = fontFamily))
                }
                // Reading uiState.value here subscribes this composition to it, so each change of
                // isBackingUp recomposes and swaps spinner and icon.
                if ((uiState.value as BackupUiState).isBackingUp) {
                    CircularProgressIndicator(Modifier.size(20.dp), AppColors.blue, 2.dp)
                } else {
                    Icon(painterResource(2131034141), null, Modifier.size(20.dp), AppColors.getTextTertiary())
                }
            }
        }
    }
}
