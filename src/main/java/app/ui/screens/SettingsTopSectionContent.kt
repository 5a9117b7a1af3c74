/*
 * Renders three settings rows in a column, separated by two dividers inset 16 dp from the start:
 * quickFeaturesRow receives topContent, notificationPermissionRow takes no input, and
 * advancedSettingsRow receives bottomContent. Both lambdas are plain, non-composable ones passed
 * through untouched. Like the other section classes, it implements @Composable () -> Unit so an
 * instance can be used directly as composable content.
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

internal class SettingsTopSectionContent(
    private val topContent: () -> Unit,
    private val bottomContent: () -> Unit,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            quickFeaturesRow(topContent)

            // Divider
            Box(
                Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider),
            )

            notificationPermissionRow()

            // Divider
            Box(
                Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider),
            )

            advancedSettingsRow(bottomContent)
        }
    }
}
