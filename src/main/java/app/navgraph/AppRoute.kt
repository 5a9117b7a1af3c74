package app.navgraph

/**
 * The route a nav-graph pane lambda draws ([CompactLayoutLambda], [WideLayoutLambda],
 * [NavPaneLambda], [ListPaneLambda]): the [ScreenRoute] of its entry.
 */
typealias AppRoute = ScreenRoute
