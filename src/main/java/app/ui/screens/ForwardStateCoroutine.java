package app.ui.screens;

import androidx.compose.runtime.State;

import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ComposeFunction2;
import app.navgraph.SearchState;
import app.result.ResultChecks;
import app.scope.TaskScope;

/**
 * Coroutine body that pushes the current select-all state into the search model's selection-mode
 * callback.
 */
public final class ForwardStateCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final SearchState $model;
    public final State $selectAllAsState;

    public ForwardStateCoroutine(SearchState searchState, State state, SuspendContinuation continuation) {
        super(2, continuation);
        this.$model = searchState;
        this.$selectAllAsState = state;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ForwardStateCoroutine(this.$model, this.$selectAllAsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardStateCoroutine create = (ForwardStateCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the callback fires.
        ResultChecks.throwOnFailure(result);
        // The State object itself is captured, so its value is read when the body runs, not when
        // the coroutine was created.
        this.$model.onSelectionModeChange.invoke(HomeScreenKt.readBoolean(this.$selectAllAsState));
        return UnitValue.instance;
    }
}
