package ui.glass;

import app.common.UnitValue;
import app.common.functions.ComposeFunction2;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.coroutine.launch.LaunchScope;
import app.coroutine.types.Resumable;
import app.util.AppRuntime;

/**
 * Effect that settles the tab state at a whole-number position, widening the int to float. For
 * example, 2 becomes 2.0f.
 */
public final class FloatCallbackEffect extends SuspendBlock implements ComposeFunction2 {
    public final LiquidTabsState callback;
    public final int value;

    public FloatCallbackEffect(LiquidTabsState callback, int value, Resumable continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Resumable create(Object scope, Resumable continuation) {
        return new FloatCallbackEffect(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FloatCallbackEffect effect = (FloatCallbackEffect) create((LaunchScope) scope, (Resumable) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        AppRuntime.throwOnFailure(result);
        // Runs every time the effect is launched, without checking the current position.
        this.callback.settle((float) this.value);
        return UnitValue.INSTANCE;
    }
}
