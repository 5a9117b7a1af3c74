/*
 * Builds a dropdown menu: popupMenu shows an animated popup card placed by MenuPositionProvider,
 * and TextButton draws each row inside it. The expanded flag drives a 200 ms progress value, and
 * the popup stays composed while that value falls back to 0, so closing plays in reverse. The
 * position provider uses only the anchor offset it is remembered with, turning fixed dp sizes into
 * pixels with the current density. Each row picks one colour from its enabled and destructive
 * flags and shares it between the icon tint and the label.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.theme.isDarkTheme

/**
 * One row of the dropdown menu: icon, label and an optional badge dot. A disabled row ignores taps
 * and is drawn in the tertiary colour; a destructive row is drawn in red.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier? = null,
    showBadge: Boolean = false,
    enabled: Boolean = true,
    iconRes: Int?,
    destructive: Boolean = false,
) {
    // Order matters: a row that is both disabled and destructive gets the tertiary colour, not
    // red.
    val color = when {
        !enabled -> AppColors.textTertiary
        destructive -> AppColors.destructive
        else -> AppColors.textPrimary
    }
    Row(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null iconRes leaves no icon slot, so the label starts right after the row's padding.
        if (iconRes != null) {
            // Rows of the main screen's action menu name a colour resource: a dot in that colour.
            if (LocalContext.current.resources.getResourceTypeName(iconRes) == "color") {
                Box(Modifier.size(20.dp).padding(4.dp).background(colorResource(iconRes), CircleShape))
            } else {
                // Drawable icons are tinted with the row colour, so they follow the disabled and
                // destructive states.
                Image(painterResource(iconRes), null, Modifier.size(20.dp), colorFilter = ColorFilter.tint(color))
            }
        }
        // maxLines = 1 keeps a long label on one line inside the fixed 44 dp row height.
        BasicText(text, style = TextStyle(color = color, fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif), maxLines = 1)
        if (showBadge) {
            // The badge dot is always red, whatever the enabled or destructive flags are.
            Box(Modifier.size(8.dp).background(AppColors.red, CircleShape))
        }
    }
}

/**
 * The dropdown menu at [anchorOffset]: a 180 dp card that grows from its top right corner, with
 * [content] in a column. A tap outside calls [onDismiss].
 */
@Composable
fun popupMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    anchorOffset: IntOffset,
    content: @Composable () -> Unit
) {
    val progress by animateFloatAsState(if (expanded) 1f else 0f, tween(200), label = "menu")
    // A closing menu still has progress above 0, so it stays composed until the shrink animation
    // reaches 0.
    if (!expanded && progress == 0f) return
    val density = LocalDensity.current
    val dark = isDarkTheme
    // The provider is remembered per density and anchorOffset, so a new anchor builds a new
    // provider.
    Popup(
        popupPositionProvider = remember(density, anchorOffset) { MenuPositionProvider(density, anchorOffset) },
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        Box(
            Modifier.graphicsLayer {
                // At progress 0.5, scaleY is 0.5 and scaleX is 0.75: the card opens from zero
                // height but from half width.
                scaleY = progress
                scaleX = progress * 0.5f + 0.5f
                // The pivot is the top right corner, which is the corner MenuPositionProvider
                // lines up with the icon.
                transformOrigin = TransformOrigin(1f, 0f)
                alpha = progress
            }
        ) {
            // The caller's modifier comes before the fixed width, shadow, background and padding.
            Box(
                (modifier ?: Modifier)
                    .width(180.dp)
                    .shadow(24.dp, RoundedCornerShape(28.dp))
                    .background(if (dark) Color(0xFF1C1C1E) else Color.White, RoundedCornerShape(28.dp))
                    .padding(8.dp)
            ) {
                Column { content() }
            }
        }
    }
}

private class MenuPositionProvider(
    private val density: Density,
    private val anchorOffset: IntOffset
) : PopupPositionProvider {
    /**
     * layoutDirection is not read, so right-to-left layouts get the same right-edge alignment.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // This must match the 180 dp card width in popupMenu, or the right edges stop lining up.
        val menuWidth = with(density) { 180.dp.roundToPx() }
        val iconWidth = with(density) { 36.dp.roundToPx() }
        // With density 2 and anchor (500, 100): menu 360 px, icon 72 px and gap 16 px give the
        // offset (212, 116).
        val verticalOffset = with(density) { 8.dp.roundToPx() }
        // The menu's right edge lines up with the right edge of the 36dp icon. Only anchorOffset
        // is used, so the menu is not kept inside the window.
        return IntOffset(anchorOffset.x + iconWidth - menuWidth, anchorOffset.y + verticalOffset)
    }
}
