package app.update

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.isDarkTheme
import com.mt.pronto.R
import java.util.Locale

/**
 * Colours of the update dialog in the current light or dark theme.
 */
object ThemeLuminousTokens {
    val surface: Color
        @Composable get() = if (isDarkTheme()) AppColors.darkCard else AppColors.lightCard
    val titleText: Color
        @Composable get() = AppColors.textPrimary
    val subtitleText: Color
        @Composable get() = AppColors.textSecondary
    val accent: Color
        get() = AppColors.primary
    val onVoicePillBg: Color
        get() = AppColors.primary.copy(alpha = 0.12f)
    val actionPillFill: Color
        @Composable get() = if (isDarkTheme()) AppColors.darkDivider else AppColors.lightDivider
}

/** The app's icon in the dialog's round badge. */
@Composable
fun UpdateDialogLogo() {
    Icon(
        painter = painterResource(R.drawable.ic_notification),
        contentDescription = null,
        tint = ThemeLuminousTokens.accent,
        modifier = Modifier.size(36.dp),
    )
}

/** Whether the dialog's texts are shown in English: true when the default locale is English. */
fun pluralLocaleTagIsEn(): Boolean = Locale.getDefault().language == "en"
