/*
 * Supplies a lazy-list item that takes up fixed vertical space: invoke is an extension on
 * LazyItemScope, so a caller can emit it as a list entry with no content or state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

object AiSettingsPlaceholder {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Renders only an 80dp gap, with fixed arguments.
        Spacer(Modifier.height(80.dp))
    }
}
