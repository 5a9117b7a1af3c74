/*
 * Composable route content that shows the folder detail screen for the route's folder id inside an
 * upper page container, and wires the screen's back action to popping the tab navigation stack.
 */
package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.screens.FolderDetailScreen
import com.mt.pronto.ui.navigation.Screen

class WideLayoutLambda(
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val onBack: () -> Any?,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val callbacks: TabNavigationState,
    @JvmField val onEdit: (Any?) -> Any?,
    @JvmField val onDelete: (Any?) -> Any?,
    @JvmField val onSave: (Any?) -> Any?,
    @JvmField val maxWidth: Long
) : @Composable (AppRoute) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(it: AppRoute) {
        UpperPageContainer(modifier, contentModifier, Color(padding.toULong())) {
            // The route must be a Screen.FolderDetail or the cast throws; onBack fills the fourth
            // slot rather than the back action, and maxWidth is passed through unchanged.
            FolderDetailScreen(
                (modifier as Screen.FolderDetail).folderId, { callbacks.popBackStack() }, onSelect as (String) -> Unit,
                { onBack() }, onEdit as (String?) -> Unit, onDelete as (String) -> Unit, null, maxWidth
            )
        }
    }
}
