package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * This object captures no state, so one instance serves every item.
 */
object EmptyItemContent : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        okio.a_2.h(
            32,
            Modifier,
            currentComposer,
            6
        )
    }
}
