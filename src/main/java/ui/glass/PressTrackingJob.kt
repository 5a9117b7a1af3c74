package ui.glass

import androidx.compose.runtime.snapshotFlow
import app.ui.SizeProviderLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Waits a frame and, if needed, until the offset nears its target, then resets tilt and scale. */
internal suspend fun CoroutineScope.trackPress(owner: LiquidTabsState) {
	awaitFrame()
	// If the offset is already at its target, the wait is skipped.
	if (owner.getOffset() != owner.offset.targetValue) {
		// For example, max 400 and min 0 give 10, which is 2.5% of the range.
		val dragRange = (owner.density.endInclusive - owner.density.start) * 0.025f
		GlassBarThresholdFlow(snapshotFlow(SizeProviderLambda(owner, 3)), owner, dragRange).first()
	}
	// These three animations run at the same time. trackPress returns without waiting for them.
	launch { owner.tiltAnimation.animateTo(0f, owner.resetSpring) }
	launch { owner.scaleX.animateTo(1f, owner.selectSpring) }
	launch { owner.scaleY.animateTo(1f, owner.releaseSpring) }
}

/**
 * trackPress as a launch block: the release and cancel job of the tab state (BackdropLambda kind 4,
 * SizeProviderLambda kind 2). The continuation argument is the compiled form's and is not used.
 */
class PressTrackingJob(private val owner: LiquidTabsState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = scope.trackPress(owner)
}

/** BackdropLambda's name for it. */
typealias ReleaseAnimation = PressTrackingJob
