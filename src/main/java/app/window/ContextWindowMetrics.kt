/*
 * Reports window bounds and density from the platform WindowMetrics. For a UI context it uses that
 * context's window manager, and otherwise it uses the application context's window manager.
 */
package app.window

import android.content.Context
import android.view.WindowManager

object ContextWindowMetrics : x0.c_2 {
    override fun a(context: Context, densityCompatHelper: x0.a_2): w0.a_2 {
        val windowManager = if (context.isUiContext) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.applicationContext.getSystemService(WindowManager::class.java)
        }
        val bounds = windowManager.currentWindowMetrics.bounds
        val density = windowManager.currentWindowMetrics.density

        return w0.a_2(bounds, density)
    }
}
