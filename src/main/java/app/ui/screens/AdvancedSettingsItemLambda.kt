/*
 * Emits a fixed 80 dp vertical gap as a composable item of the advanced settings list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Spacer item of the advanced settings list. */
object AdvancedSettingsItemLambda {
    @Composable
    fun Content() {
        Spacer(Modifier.height(80.dp))
    }
}
