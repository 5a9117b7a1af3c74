package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import okio.a_2

object DeviceMigrationPlaceholder {
    /**
     * Takes no parameters and holds no state, so every call renders the same fixed gap.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Shared 32-unit spacing helper; 6 marks the modifier argument as static.
        a_2.h(32, Modifier, currentComposer, 6)
    }
}
