package ui.glass

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Waits a frame and, if needed, until the offset nears its target, then resets tilt and scale. */
internal suspend fun CoroutineScope.trackPress(owner: LiquidTabsState) {
	awaitFrame()
	// If the offset is already at its target, the wait is skipped.
	if (owner.getOffset() != owner.offset.targetValue) {
		// For example, max 400 and min 0 give 10, which is 2.5% of the range.
		val dragRange = (owner.density.max - owner.density.min) * 0.025f
		GlassBarThresholdFlow(snapshotFlow(SizeProviderLambda(owner, 3)), owner, dragRange).first()
	}
	// These three animations run at the same time. trackPress returns without waiting for them.
	launch { owner.tilt.animateTo(0f, owner.resetSpring) }
	launch { owner.scaleX.animateTo(1f, owner.selectSpring) }
	launch { owner.scaleY.animateTo(1f, owner.releaseSpring) }
}
