/*
 * Supplies a fixed vertical gap as a lazy-list item, so it can be emitted from inside an item
 * block.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// AI 设置列表中的间距 item
object AiSettingsEmptyItem {

    /**
     * Takes no arguments and reads no state, so every call emits the same 32dp Spacer.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // 作用：32dp 高的间距
        Spacer(
            modifier = Modifier
                .height(32.dp),
        )
    }
}
