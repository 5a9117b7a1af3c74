/*
 * Adds a fixed 100 dp blank spacer as a lazy-list item, which leaves empty room at that position
 * in the list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.FolderDetailItemContent() {
    Spacer(modifier = Modifier.height(100.dp))
}
