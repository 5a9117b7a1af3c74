package app.navgraph

import androidx.compose.runtime.Composable
import app.ui.screens.ArchiveScreen
import app.ui.screens.ImportSelectionScreen
import com.mt.pronto.ui.navigation.Screen

/**
 * Content of the nav-graph pages whose screen takes more than the back callback [content]:
 * [kind] 0 is the archive, which opens a todo through [arg] (a String callback); kind 1 is the
 * import selection, whose [arg] is its [Screen.ImportSelection] entry. A composable lambda rather
 * than a class: the Compose compiler gives a class implementing a composable function type no
 * generic invoke bridge, and [UpperPageContainer] calls its content through that.
 */
@Suppress("UNCHECKED_CAST")
internal fun ScreenContentLambda(kind: Int, content: () -> Unit, arg: Any?): @Composable () -> Unit = {
    when (kind) {
        0 -> ArchiveScreen(content, arg as (String) -> Unit)
        else -> ImportSelectionScreen(content, (arg as Screen.ImportSelection).uriString)
    }
}
