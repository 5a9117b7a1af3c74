package app.navgraph

/**
 * A destination of the app's navigation; every [com.mt.pronto.ui.navigation.Screen] is one.
 */
interface ScreenRoute
