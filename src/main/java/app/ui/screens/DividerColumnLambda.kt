/*
 * Stacks the quick-settings tile row above the share row in a Column, with a Box drawn as a
 * half-dp divider line between them.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

// Two rows separated by a thin, start-indented divider.
val dividerColumn: @Composable () -> Unit = {
    Column {
        QuickSettingsTileRow()
        // Start padding comes before fillMaxWidth, so the line begins 16dp in and fills the
        // remaining width.
        Box(
            Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        ShareToProntoRow()
    }
}
