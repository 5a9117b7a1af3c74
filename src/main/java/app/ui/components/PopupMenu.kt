package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.ui.TextButton
import app.ui.popupMenu
import com.kyant.backdrop.Backdrop

/** The dropdown menu at [anchorOffset] (see [popupMenu]). */
@Composable
fun PopupMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    anchorOffset: IntOffset,
    content: @Composable () -> Unit,
) = popupMenu(expanded, onDismiss, modifier, anchorOffset, content)

/** One text row of the dropdown menu. */
@Composable
fun PopupMenuItem(text: String, onClick: () -> Unit) = TextButton(text, onClick, iconRes = null)

/** The glass text button with its text drawn in [color]. */
@Composable
fun GlassTextButton(
    text: String,
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    color: Color,
) = ui.glass.GlassTextButton(text, onClick, backdrop, modifier, color)

/** The 36 dp glass button holding [content] (a short label); a disabled one ignores taps. */
@Composable
fun GlassButton(
    onClick: () -> Unit,
    backdrop: Backdrop,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) = ui.glass.GlassIconButton(onClick, backdrop, content, Modifier, enabled)
