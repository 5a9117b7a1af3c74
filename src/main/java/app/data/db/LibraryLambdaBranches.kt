package app.data.db

import O2.D_2
import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.util2.DiscardDialogHandler
import ui.glass.LiquidTabsState

/**
 * Library lambda bodies (Ktor plugin hooks, kotlin-reflect parameter counts, kotlinx-serialization
 * Json configuration, a Compose text helper, a tab scrim) that R8 merged into the query lambda
 * classes TodoQueryFunction, SqlQueryAction and TodoStatusTransaction. They are kept here as they
 * were, under the same selectors, and stay out of the build.
 */
class TodoQueryFunctionLibraryBranches(val selector: Int) : (Any?) -> Any? {
    /**
     * An argument of the wrong type for the selector throws ClassCastException at its cast.
     * Selectors 18, 20, 23 and 24, like any other unlisted number, fall through to the Unit
     * branch.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        10 -> {
            val pluginBuilder = arg as h2.P_2<*>
            val capturedConfig = m2.h0_2(
                (pluginBuilder.b() as m2.d0_2).a,
                (pluginBuilder.b() as m2.d0_2).b,
                (pluginBuilder.b() as m2.d0_2).c
            )
            pluginBuilder.c(D0.m_2(capturedConfig, null, 4))
            Unit
        }
        11 -> {
            arg as h2.c_2
            0
        }
        12 -> {
            val function = arg as i3.g_2<*>
            // Only the first parameter is checked; a function without parameters yields false.
            val firstParameter = function.parameters.firstOrNull() as i3.o?
            firstParameter?.let { parameter -> n2.a_2.c(parameter, n2.a_2.c) } ?: false
        }
        13 -> {
            val function = arg as i3.g_2<*>
            // Counts the parameters whose o() returns false. For example, three parameters whose
            // o() gives true, false, false yield 2.
            function.parameters.count { parameter -> !(parameter as l3.X_2).o() }
        }
        14 -> {
            val function = arg as i3.g_2<*>
            // Counts every parameter, unlike branch 13, which leaves out those whose o() is true.
            function.parameters.size
        }
        15 -> {
            val context = arg as Context
            ProcessTextApi23Impl.a(context)
        }
        16 -> {
            val jsonBuilder = arg as W4.h
            // Branches 16, 17 and 19 all set c and d to true and differ only in the other flags:
            // 16 clears a and b, 17 sets j and clears e, and 19 clears a.
            jsonBuilder.c = true
            jsonBuilder.a = false
            jsonBuilder.d = true
            jsonBuilder.b = false
            Unit
        }
        17 -> {
            val jsonBuilder = arg as W4.h
            jsonBuilder.c = true
            jsonBuilder.d = true
            jsonBuilder.j = true
            jsonBuilder.e = false
            Unit
        }
        19 -> {
            val jsonBuilder = arg as W4.h
            jsonBuilder.c = true
            jsonBuilder.d = true
            jsonBuilder.a = false
            Unit
        }
        21 -> {
            val pluginBuilder: h2.P_2<*> = arg as h2.r<*>
            val receiveHandler = D0.m_2(3, 6, null)
            val receiveInterceptor = h2.K(receiveHandler, null)
            val receiveInterceptions = pluginBuilder.c
            val receiveContext = h2.L_2.d
            val receiveWrapper = h2.M_2(receiveInterceptor, null)
            // The receive interception is registered before the respond one, each under its own
            // name and context. Receive goes through the extra wrapper, while respond passes its
            // interceptor directly.
            pluginBuilder.d(receiveInterceptions, u2.b_2.k, "onCallReceive", receiveContext, receiveWrapper)
            r2.k_2.a
            val respondInterceptor = h2.K(4, null)
            val respondInterceptions = pluginBuilder.d
            val respondContext = h2.N_2.d
            pluginBuilder.d(respondInterceptions, v2.b_2.k, "onCallRespond", respondContext, respondInterceptor)
            Unit
        }
        22 -> {
            val source = arg as r4.h<*>
            source.iterator()
        }
        25 -> {
            val pluginBuilder = arg as h2.P_2<*>
            s2.d_2.a(pluginBuilder)
            Unit
        }
        26 -> {
            val routeBuilder = arg as h2.r<*>
            // The route registration runs only when j is non-null; s2.d_2.a below runs in both
            // cases, as in branch 25.
            routeBuilder.j?.let { route ->
                val optionsHandler = t2.b_2(2, null)
                val method = W1.v.h
                val filter = w2.a_2(method)
                (o0.a_2.c(route, "{cors-options-wildcard...}") as w2.q).r(filter).s(optionsHandler)
            }
            s2.d_2.a(routeBuilder)
            Unit
        }
        else -> Unit
    }
}

class SqlQueryActionLibraryBranches(val key: String, val opcode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (opcode) {
            18 -> {
                // Any input other than a DiscardDialogHandler throws ClassCastException; no other
                // opcode touches the input.
                val dlg = input as DiscardDialogHandler
                val key = this.key
                dlg.key = key
                return Unit
            }
            else -> return Unit
        }
    }
}

class TodoStatusTransactionLibraryBranches : (Any) -> Any {
    val kind: Int
    val completedAt: Long
    val itemId: Any

    /**
     * invoke reads itemId as the tabs state and completedAt as a packed color, which it compares
     * with a Color's value.
     */
    constructor(state: LiquidTabsState, time: Long) {
        kind = 4
        itemId = state
        completedAt = time
    }

    override fun invoke(target: Any): Any {
                        // Any target other than a DrawScope fails this cast.
                        val scope = target as DrawScope
                        val tiltOffset = (itemId as LiquidTabsState).tilt

                        // 整层 scrim：背景为 0xFF007AFF 时用黑色，否则用白色；随 tilt 淡出
                        val topColor = if (completedAt.toULong() == Color(0xFF007AFF).value)
                            Color.Black.copy(alpha = 0.10f)
                        else
                            Color.White.copy(alpha = 0.10f)

                        // Without a size, drawRect covers the whole draw area, and the alpha
                        // argument multiplies the color's own 0.10.
                        scope.drawRect(
                            color = topColor,
                            alpha = 1f - tiltOffset
                        )

                        // 黑色遮罩：随 tilt 加深
                        scope.drawRect(
                            color = Color.Black.copy(alpha = 0.03f * tiltOffset),
                        )

                        // Returns D_2.a after both rectangles are drawn.
                        return D_2.a
    }
}
