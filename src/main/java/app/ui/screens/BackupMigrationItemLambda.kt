/*
 * Supplies a stateless lazy-list item body that ignores its scope and calls a_2.h with 80 and an
 * empty Modifier; the companion keeps one shared instance.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import okio.a_2

class BackupMigrationItemLambda : AnimatedContentLambda {
    @Composable
    override operator fun invoke(arg0: LazyItemScope?) {
        a_2.h(80, Modifier)
    }

    companion object {
        @JvmField
        val instance = BackupMigrationItemLambda()
    }
}
