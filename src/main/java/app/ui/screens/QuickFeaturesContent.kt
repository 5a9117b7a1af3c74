/*
 * Lays out the quick-features settings as a vertical stack of five toggle rows with thin inset
 * dividers between them. Each row is handed the current `.value` of its state holder, so reading
 * it here makes this content recompose whenever one of those states changes. Nothing here writes
 * to the states. Each row's toggle instead gets a `PreferenceSetter` built from `app` and a number
 * of its own. The fifth row is fed from two states, one of them the same
 * `screenshotAutoAnalysisState` that row four shows.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mt.pronto.ProntoApp
import app.ui.theme.AppColors

/**
 * QuickFeaturesContent \u2014 quick features settings screen inner content.
 *
 * Renders a Column of five preference rows with a divider between each pair:
 * 16dp start padding, full width, 0.5dp height, background color from AppColors.
 * Each row's toggle callback is remembered per [app].
 */
@Composable
fun QuickFeaturesContent(
    app: ProntoApp,
    aiAutoLiveUpdateState: MutableState<Boolean>,
    defaultLiveUpdateState: MutableState<Boolean>,
    shareDirectAnalysisState: MutableState<Boolean>,
    screenshotAutoAnalysisState: State<Boolean>,
    screenshotBackgroundState: MutableState<Boolean>
) {
    // `Arrangement.Top` with `Alignment.Start` stacks the children in call order, so the rows and
    // dividers appear on screen in the order they are written below.
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // Row 1: AI analysis auto live update
        QuickFeaturesScreen.AiAnalysisAutoLiveUpdateRow(
            aiAutoEnabled = aiAutoLiveUpdateState.value,
            onToggle = remember(app) {
                // `remember(app)` keeps one setter instance across recompositions and builds a new
                // one only when `app` changes, so the row sees a stable callback. The numbers 6 to
                // 10 keep each row's setter distinct, so a new row needs its own number.
                PreferenceSetter(
                    app,
                    6
                )
            }
        )

        // Divider
        Box(
            Modifier
                .padding(start = 16f.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
                .fillMaxWidth()
                .height(0.5f.dp)
                .background(AppColors.getDivider())
        )

        // Row 2: Default live update
        QuickFeaturesScreen.DefaultLiveUpdateRow(
            defaultLiveEnabled = defaultLiveUpdateState.value,
            onToggle = remember(app) { PreferenceSetter(app, 7) }
        )

        // The four dividers are identical copies. Padding comes before `fillMaxWidth`, so the line
        // fills the width left after the 16dp start inset, and the inset stays uncolored.
        Box(
            Modifier
                .padding(start = 16f.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
                .fillMaxWidth()
                .height(0.5f.dp)
                .background(AppColors.getDivider())
        )

        // Row 3: Share direct AI analysis
        QuickFeaturesScreen.ShareDirectAiAnalysisRow(
            shareEnabled = shareDirectAnalysisState.value,
            onToggle = remember(app) { PreferenceSetter(app, 8) }
        )

        Box(
            Modifier
                .padding(start = 16f.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
                .fillMaxWidth()
                .height(0.5f.dp)
                .background(AppColors.getDivider())
        )

        // Row 4: Screenshot auto AI analysis
        QuickFeaturesScreen.ScreenshotAutoAiAnalysisRow(
            screenshotEnabled = screenshotAutoAnalysisState.value,
            onToggle = remember(app) { PreferenceSetter(app, 9) }
        )

        // Row 5 reads both `screenshotBackgroundState` and `screenshotAutoAnalysisState`, so it
        // recomposes when either one changes.
        Box(
            Modifier
                .padding(start = 16f.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
                .fillMaxWidth()
                .height(0.5f.dp)
                .background(AppColors.getDivider())
        )

        // Row 5: Screenshot background analysis
        QuickFeaturesScreen.ScreenshotBackgroundAnalysisRow(
            quickReturnEnabled = screenshotBackgroundState.value,
            reminderEnabled = screenshotAutoAnalysisState.value,
            onToggle = remember(app) { PreferenceSetter(app, 10) }
        )
    }
}
