package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import okio.a_2

object AiSettingsPlaceholder {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Renders only what a_2.h draws, with fixed arguments.
        a_2.h(80, Modifier, currentComposer, 6)
    }
}
