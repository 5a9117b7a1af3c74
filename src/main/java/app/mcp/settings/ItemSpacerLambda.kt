/*
 * Adds an empty 80dp-tall Spacer as a lazy list item, a larger gap than the 32dp Divider beside
 * it.
 */
package app.mcp.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 80dp 间距
 */
@Composable
fun LazyItemScope.ItemSpacer() {
    Spacer(modifier = Modifier.height(80.dp))
}
