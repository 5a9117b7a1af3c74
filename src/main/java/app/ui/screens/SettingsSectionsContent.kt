/*
 * Renders two settings rows stacked in a column with a divider inset 16 dp from the start between
 * them. firstContent goes to backupMigrationRow and secondContent to storageCleanupRow; both are
 * plain, non-composable lambdas that this class only passes on. Implementing @Composable () ->
 * Unit lets an instance be dropped into any composable content slot.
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

internal class SettingsSectionsContent(
    private val firstContent: () -> Unit,
    private val secondContent: () -> Unit,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            backupMigrationRow(firstContent)

            // Divider
            Box(
                Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider),
            )

            storageCleanupRow(secondContent)
        }
    }
}
