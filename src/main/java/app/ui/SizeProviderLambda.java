/*
 * Supplies values derived from a LiquidTabsState, mostly from its tilt, with kind choosing which
 * value. One kind instead triggers a side effect and returns the unit value. Every result is
 * boxed, so callers must know which type each kind returns.
 */
package app.ui;

import androidx.compose.ui.util.MathHelpersKt;

import app.common.UnitValue;
import app.util.ComposeHelpersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.glass.LiquidTabsState;
import ui.glass.PressTrackingJob;

public final class SizeProviderLambda implements Function0 {
    public final int kind;
    public final LiquidTabsState animationState;

    public SizeProviderLambda(LiquidTabsState state, int kind) {
        this.kind = kind;
        this.animationState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float tilt = this.animationState.getTilt();
                return ComposeHelpersKt.scaledHighlight(1.5f, tilt);
            case 1:
                float tilt2 = this.animationState.getTilt();
                // Shadow radius scales with tilt: a tilt of 0.5 gives innerShadow(2.0, 0.5); kind
                // 6 uses a factor of 8, giving 4.0 for the same tilt.
                return ComposeHelpersKt.innerShadow(4.0f * tilt2, tilt2);
            case 2:
                LiquidTabsState liquidTabsState = this.animationState;
                // Notifies the offset listener with the state first, then launches a
                // press-tracking job in the state's own scope with default start, so the launch
                // happens only after the listener has returned.
                liquidTabsState.onOffsetChanged.invoke(liquidTabsState);
                PressTrackingJob value = new PressTrackingJob(this.animationState, null);
                BuildersKt.launch(this.animationState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, value);
                return UnitValue.instance;
            case 3:
                // Reads the offset state and unboxes it to a float.
                return ((Number) this.animationState.offset.getValue()).floatValue();
            case 4:
                float tilt3 = this.animationState.getTilt();
                return ComposeHelpersKt.plainHighlight(tilt3);
            case 5:
                float tilt4 = this.animationState.getTilt();
                return ComposeHelpersKt.shadow(tilt4);
            case 6:
                float tilt5 = this.animationState.getTilt();
                return ComposeHelpersKt.innerShadow(8.0f * tilt5, tilt5);
            case 7:
                // Interpolates a scale from 1.0 to 1.2 by tilt, so a tilt of 0.5 gives 1.1; kind 8
                // returns the same value.
                return MathHelpersKt.lerp(1.0f, 1.2f, this.animationState.getTilt());
            case 8:
                return MathHelpersKt.lerp(1.0f, 1.2f, this.animationState.getTilt());
            // Behaves like kind 4, so kind 9 or any other value gives the plain highlight.
            default:
                float tilt6 = this.animationState.getTilt();
                return ComposeHelpersKt.plainHighlight(tilt6);
        }
    }
}
