package ui.glass;

import androidx.compose.runtime.MutableIntState;
import app.common.UnitValue;
import app.common.functions.ComposeFunction2;
import app.common.functions.ValueCallback;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.coroutine.launch.LaunchScope;
import app.coroutine.types.Resumable;
import app.util.AppRuntime;

/**
 * Reports a selection back to the caller. When the selected-index state has moved away from the
 * index this effect was keyed with, onIndexChange receives the new value.
 */
public final class IndexChangeEffect extends SuspendBlock implements ComposeFunction2 {
    public final int index;
    public final ValueCallback onIndexChange;
    public final MutableIntState selectedIndexState;

    public IndexChangeEffect(int index, ValueCallback onIndexChange, MutableIntState selectedIndexState, Resumable continuation) {
        super(2, continuation);
        this.index = index;
        this.onIndexChange = onIndexChange;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Resumable create(Object scope, Resumable continuation) {
        return new IndexChangeEffect(this.index, this.onIndexChange, this.selectedIndexState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IndexChangeEffect effect = (IndexChangeEffect) create((LaunchScope) scope, (Resumable) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        AppRuntime.throwOnFailure(result);
        // No call is made when the values match, so an unchanged selection never reaches the
        // callback.
        if (this.selectedIndexState.getIntValue() != this.index) {
            int intValue = this.selectedIndexState.getIntValue();
            // The current value is passed boxed as an Integer.
            this.onIndexChange.invoke(Integer.valueOf(intValue));
        }
        return UnitValue.INSTANCE;
    }
}
