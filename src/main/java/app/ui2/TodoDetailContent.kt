package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mt.pronto.ui.components.backdropSource
import com.mt.pronto.ui.components.rememberBackdropState
import app.ui.screens.TodoDetailScreenV2
import app.ui.theme.AppTheme
import app.ui.theme.ThemePresets
import com.mt.pronto.TodoDetailActivity

/**
 * Content of TodoDetailActivity: the todo detail screen laid out over a backdrop
 * whose color follows the dark theme.
 */
@Composable
fun TodoDetailContent(activity: TodoDetailActivity, todoText: String) {
    // This one flag picks the backdrop color and re-triggers the system bar effect, so both follow
    // a theme switch.
    val isDarkTheme = AppTheme.isDarkTheme
    // Backdrop color: dark or light variant of the first preset
    val c = if (isDarkTheme) ThemePresets.groupColors.first().dark else ThemePresets.groupColors.first().light
    // Re-applies the system bar appearance whenever the theme changes
    LaunchedEffect(isDarkTheme) { SystemBarsEffect(activity, isDarkTheme) }

    // key(c) drops the remembered backdrop when the color changes, so a theme switch builds a new
    // one instead of keeping the old color.
    val backdrop = key(c) {
        rememberBackdropState { tint = c }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .backdropSource(backdrop),
        contentAlignment = Alignment.TopStart
    ) {
        val fn = remember(activity) { { activity.finish() } }
        // fm and fpp differ only in their last argument.
        val fm = remember(activity, activity) { OpenImagePreviewLambda(activity, activity, 0) }
        val fpp = remember(activity, activity) { OpenImagePreviewLambda(activity, activity, 1) }

        TodoDetailScreenV2(
            todoId = todoText,
            onNavigateBack = fn,
            onNavigateToImagePreview = fm,
            onNavigateToNotesFolder = fpp
        )
    }
}
