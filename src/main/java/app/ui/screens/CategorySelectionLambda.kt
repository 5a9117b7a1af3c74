/*
 * A stateless lazy-list item that only adds an 80 dp blank gap, so one shared object instance
 * serves wherever it is placed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AiSettingsLambda2 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(80.dp))
    }

}
