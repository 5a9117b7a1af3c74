/*
 * Like ContextWindowMetrics, but it takes density from the resources' display metrics and always
 * uses the given context's window manager.
 */
package app.window

import android.content.Context
import android.view.WindowManager

class ResourceWindowMetrics : x0.a_2, x0.c_2 {
    override fun a(context: Context, densityCompatHelper: x0.a_2): w0.a_2 {
        val windowManager = context.getSystemService(WindowManager::class.java)
        val density = context.resources.displayMetrics.density
        val bounds = windowManager.currentWindowMetrics.bounds

        return w0.a_2(bounds, density)
    }

    /**
     * These three instances hold no state, so any of them gives the same result.
     */
    companion object {
        val defaultInstance: ResourceWindowMetrics = ResourceWindowMetrics()
        val secondaryInstance: ResourceWindowMetrics = ResourceWindowMetrics()
        val tertiaryInstance: ResourceWindowMetrics = ResourceWindowMetrics()
    }
}
