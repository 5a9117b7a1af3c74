package ui.glass;

import androidx.compose.runtime.MutableIntState;
import app.common.UnitValue;
import app.common.functions.ComposeFunction2;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.coroutine.launch.LaunchScope;
import app.coroutine.types.Resumable;
import app.util.AppRuntime;

/**
 * Pushes an index supplied from outside into the selected-index state and settles the tab state at
 * that index.
 */
public final class SelectedIndexSync extends SuspendBlock implements ComposeFunction2 {
    public final int index;
    public final LiquidTabsState tabState;
    public final MutableIntState selectedIndexState;

    public SelectedIndexSync(int index, LiquidTabsState tabState, MutableIntState selectedIndexState, Resumable continuation) {
        super(2, continuation);
        this.index = index;
        this.tabState = tabState;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Resumable create(Object scope, Resumable continuation) {
        return new SelectedIndexSync(this.index, this.tabState, this.selectedIndexState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectedIndexSync sync = (SelectedIndexSync) create((LaunchScope) scope, (Resumable) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        AppRuntime.throwOnFailure(result);
        // Writing only when the values differ avoids a state write and a settle jump when the
        // index already matches.
        if (this.index != this.selectedIndexState.getIntValue()) {
            this.selectedIndexState.setIntValue(this.index);
            // Runs after the state write, so both hold the same index.
            this.tabState.settle(this.index);
        }
        return UnitValue.INSTANCE;
    }
}
