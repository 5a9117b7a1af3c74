package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DeviceMigrationPlaceholder {
    /**
     * Takes no parameters and holds no state, so every call renders the same fixed gap.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Shared 32-unit spacing helper; 6 marks the modifier argument as static.
        Spacer(Modifier.height(32.dp))
    }
}
