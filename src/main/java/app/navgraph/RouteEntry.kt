package app.navgraph

/**
 * The route a nav-graph content lambda draws ([FeatureSwitchContent]): the [ScreenRoute] of its
 * entry.
 */
typealias RouteEntry = ScreenRoute
