/*
 * Applies one vertical drag step by snapping the offset, then the scale and alpha derived from it.
 */
package app.ui.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

/**
 * 按纵向拖动量更新位移，并据此计算缩放与透明度
 */
internal suspend fun bounceBackAnimation(
    offsetY: Animatable<Float, *>,
    dragAmount: Offset,
    scale: Animatable<Float, *>,
    alpha: Animatable<Float, *>,
) {
    val newOffset = offsetY.value + dragAmount.y
    offsetY.snapTo(newOffset)
    // An offset of ±600 gives scale 0.7 and alpha 0.6. Scale stops at 0.5 from 1000, and alpha
    // reaches 0 at 1500.
    val newScale = 1f - (abs(newOffset) / 2000f).coerceIn(0f, 0.5f)
    scale.snapTo(newScale)
    val newAlpha = 1f - (abs(newOffset) / 1500f).coerceIn(0f, 1f)
    alpha.snapTo(newAlpha)
}
