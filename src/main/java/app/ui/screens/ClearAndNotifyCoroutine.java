package app.ui.screens;

import app.backup.ImportViewModel;
import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ComposeFunction2;
import app.navgraph.SearchState;
import app.result.ResultChecks;
import app.scope.TaskScope;

/**
 * Coroutine body that, when cancelling was requested, clears the import selection and then calls
 * the search state's cancel callback.
 */
public final class ClearAndNotifyCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final SearchState $model;
    public final ImportViewModel $viewModel;

    public ClearAndNotifyCoroutine(SearchState searchState, ImportViewModel importViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.$model = searchState;
        this.$viewModel = importViewModel;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ClearAndNotifyCoroutine(this.$model, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearAndNotifyCoroutine create = (ClearAndNotifyCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        SearchState searchState = this.$model;
        // If cancelSelection is false, the selection is not cleared and the callback does not run.
        if (searchState.cancelSelection) {
            this.$viewModel.clearSelection();
            // The callback runs only after clearSelection has returned.
            searchState.onCancelSelection.invoke();
        }
        return UnitValue.instance;
    }
}
