/*
 * Maps a numeric index to the content object that UpperPageContainer receives along with the
 * stored entry, current entry and color. Indices 0 to 9 pass their own value to
 * RouteContentLambda, index 10 switches to ScreenContentLambda, and the numbering shifts after
 * that.
 */
package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Destination body that wraps the route content selected by [index] in an [UpperPageContainer]. */
internal class NavGraphContentLambda(
    val index: Int,
    val entry: RouteEntry,
    val currentEntry: RouteEntry,
    val color: Color,
    val content: () -> Unit,
) : @Composable (RouteEntry) -> Unit {
    @Composable
    override fun invoke(it: RouteEntry) {
        when (index) {
            0 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(0, content))
            1 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(1, content))
            2 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(2, content))
            3 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(3, content))
            4 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(4, content))
            5 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(5, content))
            6 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(6, content))
            7 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(7, content))
            8 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(8, content))
            9 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(9, content))
            // Only this branch hands the stored entry to the content object, with 1 as its first
            // argument.
            10 -> UpperPageContainer(entry, currentEntry, color, ScreenContentLambda(1, content, entry))
            // Index 12 maps to route number 10, while 11, negatives and anything above 12 fall to
            // else and get 11, so for these indices the index and the route number passed on do
            // not match.
            12 -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(10, content))
            else -> UpperPageContainer(entry, currentEntry, color, RouteContentLambda(11, content))
        }
    }
}
