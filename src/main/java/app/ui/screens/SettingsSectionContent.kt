/*
 * Stacks two settings rows, passing each one of the caller's lambdas in order: topSection to the
 * first and bottomSection to the second. A 0.5dp divider sits between them, inset 16dp from the
 * start edge and filling the rest of the width.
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

@Composable
fun SettingsSectionContent(
    topSection: () -> Unit,
    bottomSection: () -> Unit
) {
    Column(modifier = Modifier) {
        displayAndThemeRow(topSection)
        Box(modifier = Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(color = AppColors.divider))
        tabOrderSettingsRow(bottomSection)
    }
}
