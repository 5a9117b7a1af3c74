package app.ui;

import androidx.compose.runtime.MutableFloatState;

import ui.glass.LiquidTabsState;

/**
 * Drives the tab alpha from a visibility flow: true targets 1.0 and false targets 0.0.
 */
public final class AlphaAnimationCollector extends U2.i_2 implements c3.n_2 {
    public boolean visible;
    public final LiquidTabsState tabsState;
    public final MutableFloatState alphaState;

    public AlphaAnimationCollector(LiquidTabsState tabsState, S2.c_2 continuation, MutableFloatState mutableFloatState) {
        super(2, continuation);
        this.tabsState = tabsState;
        this.alphaState = mutableFloatState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        AlphaAnimationCollector alphaAnimationCollector = new AlphaAnimationCollector(this.tabsState, continuation, this.alphaState);
        alphaAnimationCollector.visible = ((Boolean) value).booleanValue();
        return alphaAnimationCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuationArg) {
        Boolean boolValue = ((Boolean) value).booleanValue();
        S2.c_2 continuation = (S2.c_2) continuationArg;
        AlphaAnimationCollector alphaAnimationCollector = (AlphaAnimationCollector) create(boolValue, continuation);
        O2.D_2 unit = O2.D_2.a;
        alphaAnimationCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 suspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        float targetAlpha = this.visible ? 1.0f : 0.0f;
        int stateFlags = LiquidTabsKt.stateFlags;
        MutableFloatState mutableFloatState = this.alphaState;
        // The state is written and settled only on a real change, so a repeated value does
        // nothing. If visible and alpha is already 1.0, nothing happens. If visible at 0.0, alpha
        // is set to 1.0 and settle(1.0) is called.
        if (targetAlpha != mutableFloatState.getFloatValue()) {
            mutableFloatState.setFloatValue(targetAlpha);
            this.tabsState.settle(targetAlpha);
        }
        return O2.D_2.a;
    }
}
