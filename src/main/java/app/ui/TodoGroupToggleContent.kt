package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.shape.CapsuleShape as ClipShape
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope

private fun TodoItem.isLiveUpdate() = isLiveUpdate

internal class TodoGroupToggleContent(private val isMoved: Boolean, private val isRestored: Boolean, private val todo: TodoItem, private val onMove: () -> Unit, private val onRestore: () -> Unit, private val viewModel: CoroutineScope, private val widthAnimation: Animatable<Float, AnimationVector1D>) {

    /** Action button revealed beside a todo card; its width follows the animated swipe offset, at least 40dp. */
@Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(modifier = Modifier.padding(start = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            val density = LocalDensity.current
            val rawWidth = widthAnimation.value
            // Converts the animated pixel offset to dp and subtracts 32dp, so 288px at density 2
            // gives 144dp - 32dp = 112dp; a negative offset is clamped to zero first.
            var btnWidth = (rawWidth.coerceAtLeast(0f) / density.density).dp - 32.dp
            // A closed reveal (0px) would give -32dp, so the button is raised to 40dp and stays
            // tappable.
            if (btnWidth < 40.dp) btnWidth = 40.dp
            // Reading widthAnimation.value recomposes this column while the animation runs;
            // remembering on these keys reuses one action across those recompositions.
            val onToggleClick = remember(isMoved, onMove, onRestore, viewModel, widthAnimation) { AnimatedToggleAction(isMoved, onMove, onRestore, viewModel, widthAnimation, 1) }
            // Moved and live-update states use yellow, restored and default use blue; keep this
            // branch order in step with the icon and label choices below.
            Box(modifier = Modifier.width(btnWidth).clip(ClipShape()).background(when {
                isMoved -> AppColors.yellow
                isRestored -> AppColors.blue
                todo.isLiveUpdate() -> AppColors.yellow
                else -> AppColors.blue
            }).clickable { onToggleClick() }.padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                val iconRes = when {
                    isMoved -> R.drawable.ic_chevron_up
                    isRestored -> R.drawable.ic_undo_memory
                    todo.isLiveUpdate() -> R.drawable.ic_x_close
                    else -> R.drawable.ic_activity
                }
                Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
            }
            Spacer(modifier = Modifier.height(4.dp))
            val label = when {
                isMoved -> "移出分组"
                isRestored -> "恢复记忆"
                todo.isLiveUpdate() -> "取消实时"
                else -> "开启实时"
            }
            BasicText(text = label, style = TextStyle(color = AppColors.getTextSecondary(), fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = DefaultFonts.sansSerif))
        }
    }
}
