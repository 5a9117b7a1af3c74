/*
 * Adds a fixed 32 dp vertical gap as a lazy-list item in the advanced settings list, with no
 * content of its own.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AdvancedSettingsDividerItem {
    @Suppress("ComposableNaming")
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
