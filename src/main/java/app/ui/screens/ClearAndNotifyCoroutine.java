/*
 * Coroutine body that, when the search state asks to cancel the selection, clears the import view
 * model's selection and then fires the state's cancel callback. create copies the two captured
 * references into a fresh instance bound to the given continuation, and invoke runs that
 * instance's body once, synchronously, returning Unit; the body has no suspension point, so it
 * never yields the suspend marker.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.backup.ImportViewModel;
import app.common.UnitValue;
import app.navgraph.SearchState;

public final class ClearAndNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $model;
    public final ImportViewModel $viewModel;

    public ClearAndNotifyCoroutine(SearchState searchState, ImportViewModel importViewModel, Continuation continuation) {
        super(2, continuation);
        this.$model = searchState;
        this.$viewModel = importViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAndNotifyCoroutine(this.$model, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearAndNotifyCoroutine create = (ClearAndNotifyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value passed in is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(result);
        SearchState searchState = this.$model;
        // Clearing comes first so the cancel callback already sees an empty selection; when the
        // flag is false, neither step runs.
        if (searchState.getCancelSelection()) {
            this.$viewModel.clearSelection();
            searchState.getOnCancelSelection().invoke();
        }
        return UnitValue.instance;
    }
}
