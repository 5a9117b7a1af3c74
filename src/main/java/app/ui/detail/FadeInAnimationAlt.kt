/*
 * Suspends until alpha reaches 1 through a 300 ms FastOutSlowInEasing tween from whatever value it
 * holds.
 */
package app.ui.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * 淡入动画
 */
internal suspend fun fadeInAnimationAlt(alpha: Animatable<Float, *>) {
    alpha.animateTo(
        1f,
        tween(300, easing = FastOutSlowInEasing)
    )
}
