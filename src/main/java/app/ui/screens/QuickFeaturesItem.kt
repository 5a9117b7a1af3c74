/*
 * Supplies one lazy list item that is only an 80dp tall Spacer, giving fixed blank room in the
 * list without drawing anything.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * QuickFeaturesScreen 列表中的单个 item：80dp 高的留白。
 */
object QuickFeaturesItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(80.dp))
    }
}
