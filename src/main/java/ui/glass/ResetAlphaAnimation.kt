package ui.glass

/** Animates [LiquidTabsState.progress] back to 0f with the bounce spring. */
internal suspend fun LiquidTabsState.resetAlphaAnimation() {
    // Runs alongside animateToTargetAlpha from mutateToTargetValue, returning progress to 0f while
    // offset moves.
    this.progress.animateTo(0f, this.bounceSpring)
}
