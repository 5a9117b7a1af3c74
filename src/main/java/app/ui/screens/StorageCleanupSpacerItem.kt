/*
 * Emits an empty Spacer of fixed 80 dp height, a block of vertical room at whatever position in
 * the layout calls it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StorageCleanupSpacerItem() {
    Spacer(modifier = Modifier.height(80.dp))
}
