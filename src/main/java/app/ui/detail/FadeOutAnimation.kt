/*
 * Suspends while alpha animates from its current value down to 0 over 300 ms with
 * FastOutSlowInEasing.
 */
package app.ui.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * 淡出动画
 */
internal suspend fun fadeOutAnimation(alpha: Animatable<Float, *>) {
    alpha.animateTo(
        0f,
        tween(300, easing = FastOutSlowInEasing)
    )
}
