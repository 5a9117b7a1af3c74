package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.highlight.Highlight
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop

/**
 * Restore dialog with two restore options and a cancel button. Every button calls its callback
 * first and then sets selectedMode to false.
 */
@Composable
fun AnimatedVisibilityScope.RestoreDialogContent(
    backdrop: Backdrop,
    isDark: Boolean,
    density: Density,
    onRestoreModeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    selectedMode: MutableState<Boolean>,
) {
    // Modifier order matters here. The 32dp padding comes before drawBackdrop, so the glass surface
    // is inset from the edges. The empty clickable comes after it, so taps on the dialog body stop
    // there and do not reach what lies behind. widthIn caps the width at 400dp, and fillMaxWidth
    // fills only up to that cap.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 32.dp)
                .drawBackdrop(
                    backdrop,
                    { DialogShape },
                    { dialogEffects(density) },
                    { DialogHighlight },
                    onDrawSurface = { drawDialogSurface(isDark) },
                )
                // Swallows taps on the dialog body
                .clickable(interactionSource = null, indication = null, onClick = {})
                .widthIn(max = 400.dp)
                .fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        BasicText(
            text = "恢复待办",
            modifier = Modifier.padding(horizontal = 24.dp),
            style =
                TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif,
                    textAlign = TextAlign.Left,
                ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        BasicText(
            text = "选择您需要恢复的形式",
            modifier = Modifier.padding(horizontal = 24.dp),
            style =
                TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 16.sp,
                    fontFamily = DefaultFonts.sansSerif,
                    textAlign = TextAlign.Left,
                    lineHeight = 22.sp,
                ),
        )
        Spacer(modifier = Modifier.height(28.dp))
        // The 24dp horizontal padding matches the texts above, so with the outer 32dp the buttons
        // sit 56dp from each screen edge. Buttons are 12dp apart.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // onRestoreModeSelected receives only the literals "TODAY" or "REMINDER", so receivers
            // must compare against exactly these strings.
            RestoreDialogUi.RestoreOptionButton(
                text = "\u5F85\u529E",
                onClick = {
                    onRestoreModeSelected("TODAY")
                    selectedMode.value = false
                },
                backgroundColor = Color(0xFFE5E5EA),
                textColor = Color.Black,
            )
            RestoreDialogUi.RestoreOptionButton(
                text = "\u5B9E\u65F6\u52A8\u6001\u901A\u77E5",
                onClick = {
                    onRestoreModeSelected("REMINDER")
                    selectedMode.value = false
                },
                backgroundColor = AppColors.blue,
                textColor = Color.White,
            )
            // Cancel clears selectedMode in the same way, after onDismiss runs.
            RestoreDialogUi.RestoreOptionButton(
                text = "取消",
                onClick = {
                    onDismiss()
                    selectedMode.value = false
                },
                backgroundColor = AppColors.brandTint(isDark, 0.8f),
                textColor = AppColors.getTextSecondary(),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

// The glass card of the restore dialog, as the app's other glass dialogs draw theirs: a 28dp
// rounded card blurred by 16dp, no highlight, and an 8% white wash in the dark theme.
private val DialogShape = RoundedCornerShape(28.dp)

private val DialogHighlight: Highlight? = null

private fun BackdropEffectScope.dialogEffects(density: Density) {
    blur(with(density) { 16.dp.toPx() })
}

private fun DrawScope.drawDialogSurface(isDark: Boolean) {
    if (isDark) drawRect(Color.White.copy(alpha = 0.08f))
}
