/*
 * Dispatches one invocation on the variant number: variants 0 and 1 take a drawing scope and
 * derive pixel sizes, variants 2 and 3 pass the flag to the target before forwarding it with the
 * argument, and any other variant navigates to a detail screen. The argument, the target and the
 * flag each mean something different per variant, so each branch casts them to its own types.
 */
package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.navgraph.TabNavigationState
import com.mt.pronto.ui.navigation.Screen
import ui.glass.LiquidTabsState
import ui.style.ButtonKind

private class ActionLambda(private val variant: Int, private val enabled: Boolean, private val target: Any?) : (Any?) -> Any {
    /**
     * The secondary constructor fixes the variant at 4, so it always reaches the navigation
     * branch.
     */
    constructor(enabled: Boolean, navState: TabNavigationState) : this(4, enabled, navState)

    override operator fun invoke(p1: Any?): Any = when (variant) {
        0 -> { val drawScope = p1 as c1.b_2; e1.b_2.c(drawScope); val kind = ButtonKind.MEDIUM; val cornerRadius = kind.cornerRadius; val density = target as Density; e1.a_2.a(drawScope, with(density) { cornerRadius.toPx() }); if (!enabled) { H0.d_2.U(drawScope, with(density) { kind.blurRadiusX.toPx() }, with(density) { kind.blurRadiusY.toPx() }, 8) }; Unit }
        // The 10 dp and 14 dp sizes scale with the tab tilt; at density 2 and tilt 0.5, 10 dp
        // becomes 20 px and then 10 px.
        1 -> { val drawScope = p1 as c1.b_2; val tiltX = (target as LiquidTabsState).tilt; if (!enabled) H0.d_2.U(drawScope, with(drawScope) { 10F.dp.toPx() } * tiltX, with(drawScope) { 14F.dp.toPx() } * tiltX, 4); Unit }
        2 -> { val effectScope = p1 as Q.h; val callback: W1.n_2 = target as d.f_2; callback.g(enabled); d.d_2(effectScope, callback, 0) }
        3 -> { val effectScope = p1 as Q.h; val callback = target as d.j_2; callback.g(enabled); d.d_2(effectScope, callback, 1) }
        else -> { val todoId = p1 as String; if (!enabled) (target as TabNavigationState).navigate(Screen.Detail(todoId)); Unit }
    }
}
