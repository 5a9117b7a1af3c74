package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import app.ui.theme.AppColors
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.R
import com.mt.pronto.ui.components.MoreIconButton
import ui.glass.BlurTopBar

/**
 * A folder's top bar: the title in the middle, [navigationIcon] at the start and [actions] at the
 * end; the frosted surface shows once the list has scrolled under it.
 */
@Composable
fun FolderTopBar(
    title: String,
    backdrop: Backdrop,
    isScrolled: Boolean,
    blurEnabled: Boolean,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    BlurTopBar(
        text = title,
        backdrop = backdrop,
        showBackdrop = blurEnabled && isScrolled,
        leading = { navigationIcon() },
        trailing = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                actions()
            }
        },
    )
}

/** The 36 dp glass "+" button. */
@Composable
fun AddButton(onClick: () -> Unit) {
    LiquidGlassIconButton(onClick, rememberLayerBackdrop(), size = 36.dp) {
        Icon(painterResource(R.drawable.ic_add), "添加", Modifier.size(20.dp), tint = AppColors.textPrimary)
    }
}

/** The 36 dp glass "more" button; it passes where the menu opens. */
@Composable
fun MoreButton(onClick: (IntOffset) -> Unit) = MoreIconButton(onClick)
