/*
 * Flow that wraps another flow. collect puts the downstream collector inside a
 * ThresholdFlowCollector built with the tabs state and threshold, then collects the source into
 * it. Each collect makes a new wrapper, so separate collections share no collector object.
 */
package ui.glass;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class GlassBarThresholdFlow implements Flow {
    public final Flow source;
    public final LiquidTabsState viewModel;
    public final float threshold;

    public GlassBarThresholdFlow(Flow source, LiquidTabsState viewModel, float threshold) {
        this.source = source;
        this.viewModel = viewModel;
        this.threshold = threshold;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        ThresholdFlowCollector wrapper = new ThresholdFlowCollector(collector, viewModel, threshold);
        Object result = source.collect(wrapper, completion);
        // The suspension marker is passed through so the caller suspends. Any finished result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
