/*
 * Fills a lazy list item with a 32 dp vertical spacer, leaving blank room at that slot of the
 * list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LazyItemPreviewContent() {
    Spacer(Modifier.height(32.dp))
}
