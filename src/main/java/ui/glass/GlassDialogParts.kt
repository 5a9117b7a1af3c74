package ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberCanvasBackdrop

/**
 * Backdrop of the glass controls on a dialog card, where no layer lies behind them: it paints the
 * card colour of the theme the lambda gives (true: dark).
 */
@Composable
fun rememberBackdrop(onBackgroundConfigured: () -> Boolean): Backdrop {
    val dark = onBackgroundConfigured()
    return rememberCanvasBackdrop { drawRect(if (dark) Color(0xFF1E1E1E) else Color(0xFFFDFDFB)) }
}

/**
 * Full-width dialog button on the capsule glass of CapsuleButton. Solid: white text on
 * selectedColor (blue by default); destructive: red text; with a selectedColor: text in that
 * colour; otherwise the neutral text.
 */
@Composable
fun GlassActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSolidColor: Boolean = false,
    destructive: Boolean = false,
    selectedColor: Color? = null,
) {
    when {
        isSolidColor -> CapsuleButton(text, onClick, selectedColor ?: AppColors.blue, false, true, false, false, modifier.fillMaxWidth())
        destructive -> CapsuleButton(text, onClick, AppColors.red, true, false, true, false, modifier.fillMaxWidth())
        selectedColor != null -> CapsuleButton(text, onClick, selectedColor, false, false, false, false, modifier.fillMaxWidth())
        else -> CapsuleButton(text, onClick, AppColors.textSecondary, false, false, true, false, modifier.fillMaxWidth())
    }
}

/**
 * One-line text field on a rounded grey field, with a placeholder and a trailing action.
 */
@Composable
fun GlassFormField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    action: @Composable () -> Unit = {},
) {
    val isDark = AppTheme.isDark
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (isDark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7))
            .padding(start = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val style = TextStyle(color = AppColors.text(isDark), fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif)
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            singleLine = true,
            textStyle = style,
            cursorBrush = SolidColor(AppColors.blue),
            decorationBox = { innerTextField ->
                Box {
                    if (value.isEmpty()) {
                        BasicText(text = placeholder, style = style.copy(color = AppColors.textTertiary))
                    }
                    innerTextField()
                }
            },
        )
        action()
    }
}

/**
 * Lucide icons the dialogs draw (24 × 24, stroke 2, round caps).
 */
object LucideIcons {
    val Add: ImageVector by lazy {
        ImageVector.Builder("Add", 24.dp, 24.dp, 24f, 24f).path(
            stroke = SolidColor(Color.Black),
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
        ) {
            moveTo(5f, 12f)
            horizontalLineTo(19f)
            moveTo(12f, 5f)
            verticalLineTo(19f)
        }.build()
    }
}
