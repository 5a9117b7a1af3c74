/*
 * Draws a single tappable row: a small icon followed by a short help text. Tapping the row calls
 * onNavigateAI. One MutableState<Boolean> controls both whether the row accepts taps and the
 * colour of its text, so the row's look always matches whether it can be tapped.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.R

/** Clickable help row explaining how to obtain an API key. */
@Composable
private fun LazyItemScope.AISettingsRow(
    onNavigateAI: () -> Unit,
    isButtonEnabled: MutableState<Boolean>,
) {
    // While isButtonEnabled is false, the click handler is disabled rather than removed, so taps
    // simply do nothing. indication = null draws no press effect. remember keeps one interaction
    // source across recompositions instead of creating a new one each time.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clickable(
                    enabled = isButtonEnabled.value,
                    onClick = onNavigateAI,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ),
    ) {
        // The icon is decorative only: its contentDescription is null, so accessibility services
        // skip it and read the text instead.
        Icon(
            painter = painterResource(R.drawable.ic_video_explanation),
            contentDescription = null,
            tint = AppColors.getTextSecondary(),
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The colour reads isButtonEnabled.value during composition, so a change to that state
        // recomposes the row. The text is blue when the row is enabled and uses the secondary text
        // colour when it is disabled.
        Text(
            text = "如何获取API秘钥？",
            style =
                TextStyle(
                    color = if (isButtonEnabled.value) AppColors.blue else AppColors.getTextSecondary(),
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif,
                ),
        )
    }
}
