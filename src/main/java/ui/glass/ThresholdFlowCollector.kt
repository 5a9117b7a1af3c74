package ui.glass

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

/** Forwards only values that lie within [threshold] of the owner's offset target. */
internal class ThresholdFlowCollector(
	private val upstream: FlowCollector<Any?>,
	private val owner: LiquidTabsState,
	private val threshold: Float,
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		// Null or a non-Number throws here. With target 100 and threshold 5, 97 passes and 105 is
		// dropped.
		if (abs((value as Number).toFloat() - owner.offset.targetValue) < threshold) {
			upstream.emit(value)
		}
	}
}
