package ui.glass;

import app.common.UnitValue;
import app.common.functions.ComposeFunction2;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.coroutine.launch.CoroutineLauncher;
import app.coroutine.launch.LaunchScope;
import app.coroutine.types.Resumable;
import app.util.AppRuntime;

/**
 * Effect body that starts the offset animation as its own coroutine in the effect's scope. The
 * effect returns at once without waiting for the animation.
 */
public final class IndicatorAnimationEffect extends SuspendBlock implements ComposeFunction2 {
    public Object scope;
    public final LiquidTabsState tabState;
    public final float padding;

    public IndicatorAnimationEffect(LiquidTabsState tabState, float padding, Resumable continuation) {
        super(2, continuation);
        this.tabState = tabState;
        this.padding = padding;
    }

    @Override
    public final Resumable create(Object scope, Resumable continuation) {
        IndicatorAnimationEffect effect = new IndicatorAnimationEffect(this.tabState, this.padding, continuation);
        // The scope is stored on the fresh copy, because invokeSuspend reads it from there.
        effect.scope = scope;
        return effect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IndicatorAnimationEffect effect = (IndicatorAnimationEffect) create((LaunchScope) scope, (Resumable) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        AppRuntime.throwOnFailure(result);
        LaunchScope scope = (LaunchScope) this.scope;
        // Mask 3 leaves the null context and start arguments at their defaults.
        CoroutineLauncher.launch(scope, null, null, new AnimateOffsetContinuation(this.tabState, this.padding, null), 3);
        return UnitValue.INSTANCE;
    }
}
