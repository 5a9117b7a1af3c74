package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

private class MenuPositionProvider(
    private val density: Density,
    private val anchorOffset: IntOffset
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val menuWidth = with(density) { 180.dp.roundToPx() }
        val iconWidth = with(density) { 36.dp.roundToPx() }
        val verticalOffset = with(density) { 8.dp.roundToPx() }
        // The menu's right edge lines up with the right edge of the 36dp icon. Only anchorOffset
        // is used, so the menu is not kept inside the window.
        return IntOffset(anchorOffset.x + iconWidth - menuWidth, anchorOffset.y + verticalOffset)
    }
}
