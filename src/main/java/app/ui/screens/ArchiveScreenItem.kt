/*
 * Draws a blank spacer 100 dp tall; invoking the object with a lazy item scope places it as one
 * list entry.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ArchiveScreenItem {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
