/*
 * Lazy-list item content that ignores its scope and change flags and calls okio.a_2.h with fixed
 * arguments.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ImportSelectionItemLambda : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        okio.a_2.h(80, Modifier, composer, 6)
    }
}
