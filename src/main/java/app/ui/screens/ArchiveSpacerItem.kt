/*
 * Emits an empty Spacer of fixed 4 dp height, giving a constant vertical gap wherever this
 * composable is called.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ArchiveSpacerItem() {
    Spacer(modifier = Modifier.height(4.dp))
}
