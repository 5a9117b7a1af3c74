/*
 * Lays out a settings section as a column: a title row built by updateSettingsRow from
 * titleContent, a thin divider, and then a body row built by aboutRow from bodyContent.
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

class SettingsSectionLambda(
    @JvmField val titleContent: () -> Unit,
    @JvmField val bodyContent: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            updateSettingsRow(titleContent)
            // The divider is 0.5dp high and is inset 16dp from the start, so it does not reach the
            // leading edge of the rows.
            Box(
                Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(
                    AppColors.divider
                )
            )
            aboutRow(bodyContent)
        }
    }
}
