package app.ui.detail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.TodoItem

@Composable
fun AIAnalysisButton(
    item: TodoItem,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once and used for the background, the clickability, the label, its colour and the
    // cancel control, so they all switch together.
    val isAnalyzing = item.isAIAnalyzing
    val gradientStops = listOf(
        Color(0xFFFFB366),
        Color(0xFFFF7A9A),
        Color(0xFFE056C8),
        Color(0xFF9B59B6),
        Color(0xFF5B7CF5),
        Color(0xFF3498DB),
        Color(0xFF5B7CF5),
        Color(0xFF9B59B6),
        Color(0xFFE056C8),
        Color(0xFFFF7A9A),
        Color(0xFFFFB366)
    )
    // The palette repeated 50 times so it spans the whole scrolling gradient
    val gradientColor = List(50) { gradientStops }.flatten()
    val infiniteTransition = rememberInfiniteTransition(label = "ai")
    // The fraction rises linearly from 0 to 1 over 150,000 ms and then restarts. Scaled by
    // 300,000, the offset moves at 2,000 px per second, reaching 150,000 at 75 s.
    val offsetFraction = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 15_000 * 10, delayMillis = 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "progress"
    ).value * 10_000 * 30
    Box(
        modifier
            .fillMaxWidth()
            .clip(CornerShape(20.dp))
            .then(
                if (isAnalyzing) {
                    // The window always spans 300,000 px and ends at the offset, with 550 colours
                    // giving about 545 px per stop. At offset 0 the box lies right of the window's
                    // end, so it starts in the last stop's colour, and the stops then slide in
                    // from the left.
                    Modifier.background(
                        brush = Brush.horizontalGradient(
                            colors = gradientColor,
                            startX = offsetFraction - 10_000 * 30,
                            endX = offsetFraction
                        )
                    )
                } else {
                    Modifier.background(AppColors.getSurfaceColor(0.9f))
                }
            )
            .clickable(enabled = !isAnalyzing, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checks run in a fixed precedence: analysing with retries, analysing, failed, AI
            // generated, default. For example, aiRetryCount 2 with aiMaxRetries 3 shows a count of
            // (2/3).
            val text = if (isAnalyzing) {
                if (item.aiRetryCount > 0) {
                    "自动重试中 (${item.aiRetryCount}/${item.aiMaxRetries})..."
                } else {
                    "AI 分析中..."
                }
            } else if (item.aiAnalysisFailed) {
                "AI 分析失败，点击重试"
            } else if (item.isAIGenerated) {
                "使用 AI 重新分析"
            } else {
                "使用 AI 分析"
            }
            // Uses the same precedence as the label, so a failed item turns red only when it is
            // not analysing.
            val color = if (isAnalyzing) Color.White else if (item.aiAnalysisFailed) AppColors.red else if (item.isAIGenerated) AppColors.blue else AppColors.textPrimary
            BasicText(
                text = text,
                style = TextStyle(
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            if (isAnalyzing) {
                // Clickable while the box's own click is disabled, so during analysis this label
                // is the only tap target here.
                BasicText(
                    text = "取消",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    ),
                    modifier = Modifier.clickable(
                        onClick = onCancel
                    )
                )
            } else {
                // Keeps the Row at two children when idle, so SpaceBetween still pins the label to
                // the start edge.
                Spacer(modifier = Modifier.width(0.dp))
            }
        }
    }
}
