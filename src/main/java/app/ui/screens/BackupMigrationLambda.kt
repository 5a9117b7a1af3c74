package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/**
 * BackupMigrationLambda — list item content of the backup & migration screen.
 *
 * Delegates to the shared helper with the value 32 and a plain [Modifier].
 */
@Composable
fun BackupMigrationLambda() {
    // A plain Modifier with only the height is passed, so this call adds no padding or click handling.
    Spacer(Modifier.height(32.dp))
}
