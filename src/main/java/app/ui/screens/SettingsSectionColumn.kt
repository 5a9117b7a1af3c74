/*
 * Stacks two settings rows vertically with a thin divider between them. The header callback goes
 * to the first row and the body callback to the second.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun SettingsSectionColumn(header: () -> Unit, body: () -> Unit) {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        aiSettingsRow(header)
        // The divider is 0.5 dp tall and inset 16 dp from the start edge. It fills the remaining
        // width and uses the theme's divider colour.
        Box(
            Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        aiGuideRow(body)
    }
}
