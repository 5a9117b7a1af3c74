/*
 * Adds 32 dp of vertical blank space. As a private LazyItemScope extension, it can only be called
 * inside lazy list item content in this file.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.SettingsItemLambda() {
    Spacer(Modifier.height(32.dp))
}
