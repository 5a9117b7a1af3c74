/*
 * Picks, from a numeric index, which argument-carrying content object goes to UpperPageContainer
 * along with the stored entry, current entry and color. Indices 0 to 4 read args as a
 * TabNavigationState and pass the same index on; any other index reads args as a one-argument
 * callback instead.
 */
package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Destination body whose route content, selected by [index], also receives [args]. */
internal class FeatureSwitchContent(
    val index: Int,
    val entry: RouteEntry,
    val currentEntry: RouteEntry,
    val color: Color,
    val content: () -> Unit,
    val args: Any,
) : @Composable (RouteEntry) -> Unit {
    /**
     * Callers must pair index with a matching args type: a callback sent with index 2, or a
     * TabNavigationState sent with index 9, fails at the cast with a ClassCastException.
     */
    @Composable
    override fun invoke(it: RouteEntry) {
        // The branches differ only in the trailing number and the cast, so index 3 builds
        // ArgsContentLambda(content, args, 3), while 7 or -1 falls to else and builds
        // ScreenContentLambda with 0.
        when (index) {
            0 ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ArgsContentLambda(content, args as TabNavigationState, 0),
                )
            1 ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ArgsContentLambda(content, args as TabNavigationState, 1),
                )
            2 ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ArgsContentLambda(content, args as TabNavigationState, 2),
                )
            3 ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ArgsContentLambda(content, args as TabNavigationState, 3),
                )
            4 ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ArgsContentLambda(content, args as TabNavigationState, 4),
                )
            else ->
                UpperPageContainer(
                    entry,
                    currentEntry,
                    color,
                    ScreenContentLambda(0, content, args as (Any?) -> Unit),
                )
        }
    }
}
