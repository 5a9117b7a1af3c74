package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.functions.AnimatedContentLambda

/**
 * One shared instance that holds no state; the item scope passed in is not used.
 */
internal object FolderDetailPlaceholderItem : AnimatedContentLambda {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        okio.a_2.h(100, Modifier, currentComposer, 6)
    }
}
