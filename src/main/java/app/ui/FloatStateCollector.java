package app.ui;

import ui.glass.LiquidTabsState;

/**
 * Applies each emitted float to tabsState.drag.
 */
public final class FloatStateCollector extends U2.i_2 implements c3.n_2 {
    public float dragAmount;
    public final LiquidTabsState tabsState;

    public FloatStateCollector(LiquidTabsState tabsState, S2.c_2 continuation) {
        super(2, continuation);
        this.tabsState = tabsState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        FloatStateCollector floatStateCollector = new FloatStateCollector(this.tabsState, continuation);
        floatStateCollector.dragAmount = ((Number) value).floatValue();
        return floatStateCollector;
    }

    /**
     * Each value gets a fresh instance that carries dragAmount. invokeSuspend runs at once and
     * never suspends, so the drag is applied before invoke returns.
     */
    @Override
    public final Object invoke(Object value, Object continuationArg) {
        float floatValue = ((Number) value).floatValue();
        S2.c_2 continuation = (S2.c_2) continuationArg;
        FloatStateCollector floatStateCollector = (FloatStateCollector) create(Float.valueOf(floatValue), continuation);
        O2.D_2 unit = O2.D_2.a;
        floatStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 suspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        this.tabsState.drag(this.dragAmount);
        return O2.D_2.a;
    }
}
