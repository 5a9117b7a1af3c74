/*
 * Draws a row of text segments on a glass backdrop and shows which one is selected by index. The
 * row paints the backdrop in a segment shape with glass effects, an optional highlight and a
 * surface chosen for dark or light theme. Each item becomes a glassSegment whose fill and text
 * colors spring toward selected or unselected targets. A tap only reports the index through
 * onSelected, so the caller must pass the new selectedIndex back before the change shows.
 */
package ui.glass

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.drawBackdrop as glassBackdrop
import com.kyant.backdrop.Backdrop as BackdropState
import ui.glass.applyGlassEffects as glassEffects
import app.ui.shape.SegmentShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.mt.pronto.ProntoApp

@Composable
fun GlassSegmentedControl(
    items: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    backdrop: BackdropState,
    modifier: Modifier = Modifier,
    color: Color,
    size: ButtonKind = ButtonKind.SMALL,
) {
    val isDark = AppTheme.isDarkTheme()
    val density = LocalDensity.current
    // The reduced-motion flag is read from the application context and passed both to the glass
    // effects and to the choice of highlight below.
    val context = LocalContext.current.applicationContext as ProntoApp
    val reducedMotion = context.reducedMotionEnabled.value

    // The row is 36dp high with 2dp padding on each side, which leaves 36 - 2 × 2 = 32dp, the
    // exact height of each glassSegment.
    Row(
        modifier = modifier
            .glassBackdrop(
                backdrop,
                { SegmentShape() },
                { glassEffects(density, reducedMotion, size) },
                // The highlight is left out when reduced motion is on
                if (!reducedMotion) { { glassHighlight() } } else null,
                onDrawSurface = { drawGlassSurface(isDark) },
            )
            .height(36.dp)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // If selectedIndex is outside 0 until items.size, no segment is selected; an empty list
        // draws only the empty glass row.
        items.forEachIndexed { index, text ->
            val isSelected = selectedIndex == index

            // Each click lambda captures its own index, so a tap on the third item calls
            // onSelected(2).
            glassSegment(
                text = text,
                selected = isSelected,
                color,
                { onSelected(index) }
            )
        }
    }
}

@Composable
fun glassSegment(
    text: String,
    selected: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    // Despite its name, bgAlpha holds a Color. A selected segment fades to the given color at 20%
    // alpha and any other to transparent, using a stiff spring (1500) so the change is brief.
    val bgAlpha by animateColorAsState(
        targetValue = if (selected) color.copy(alpha = 0.2f) else Color.Transparent,
        animationSpec = spring(stiffness = 1500f),
        label = "backgroundColor",
    )

    val textAlpha by animateColorAsState(
        targetValue = if (selected) color else AppColors.textSecondary,
        animationSpec = spring(stiffness = 1500f),
        label = "textColor",
    )

    // Clipping comes before background, so the fill and the click indication follow SegmentShape.
    // Padding comes after clickable, so the whole 32dp box, padding included, takes taps.
    Box(
        modifier = Modifier
            .height(32.dp)
            .clip(SegmentShape())
            .background(bgAlpha)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only the color animates; the font weight switches at once between SemiBold and Medium.
        BasicText(
            text = text,
            style = androidx.compose.ui.text.TextStyle(
                color = textAlpha,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
    }
}
