package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * BackupMigrationLambda — list item content of the backup & migration screen.
 *
 * Delegates to the shared helper with the value 32 and a plain [Modifier].
 */
@Composable
fun BackupMigrationLambda() {
    // A plain Modifier is passed, so this call adds no size, padding or click handling.
    okio.a_2.h(32, Modifier)
}
