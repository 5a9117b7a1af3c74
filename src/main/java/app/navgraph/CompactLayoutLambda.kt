package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.screens.TodoDetailScreenV2
import com.mt.pronto.ui.navigation.Screen

class CompactLayoutLambda(
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val onBack: () -> Any?,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val onAction: (Any?) -> Any?
) : @Composable (AppRoute) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(it: AppRoute) {
        // The Long is used as the packed bits of the container's Color.
        UpperPageContainer(modifier, contentModifier, Color(padding.toULong())) {
            // The route must be a Screen.Detail or the cast throws.
            TodoDetailScreenV2((modifier as Screen.Detail).todoId, { onBack() }, onSelect as (String) -> Unit, { id: String -> onAction(id) })
        }
    }
}
