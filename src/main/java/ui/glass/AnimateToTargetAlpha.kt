package ui.glass

/** Animates [LiquidTabsState.offset] to [targetAlpha] with the fast spring. */
internal suspend fun LiquidTabsState.animateToTargetAlpha(targetAlpha: Float) {
    // mutateToTargetValue passes its target index here, so offset ends at that index.
    this.offset.animateTo(targetValue = targetAlpha, animationSpec = this.fastSpring)
}
