package app.navgraph

// The branch of NavGraphContentLambda that does not build, kept out of the
// build: index 11, the CategorySelection route, whose page DebugOptionsContent is defined nowhere
// (the nav graph draws no category-selection page).

internal fun navGraphContentLambdaParts(index: Int, entry: RouteEntry, currentEntry: RouteEntry, color: androidx.compose.ui.graphics.Color, content: () -> Unit) {
        when (index) {
            11 -> UpperPageContainer(entry, currentEntry, color, DebugOptionsContent(entry, content))
        }
}
