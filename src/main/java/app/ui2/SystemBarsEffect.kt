package app.ui2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Uses light system bar appearance on a light theme and dark appearance on a dark theme.
 */
fun SystemBarsEffect(context: Context, isDarkTheme: Boolean) {
    // Throws ClassCastException when the context is not a ComponentActivity.
    val activity = context as ComponentActivity
    val insetsController = WindowInsetsControllerCompat(
        activity.window,
        activity.window.decorView
    )
    // Light appearance draws dark bar icons, so they stay readable on a light backdrop.
    insetsController.isAppearanceLightStatusBars = !isDarkTheme
    insetsController.isAppearanceLightNavigationBars = !isDarkTheme
}
