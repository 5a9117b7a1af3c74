/*
 * Adds an empty 32dp-tall Spacer as a lazy list item; despite the name, it draws no visible line.
 */
package app.mcp.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 32dp 间距
 */
@Composable
fun LazyItemScope.Divider() {
    Spacer(modifier = Modifier.height(32.dp))
}
