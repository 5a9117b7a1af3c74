package app.ui.screens;

import androidx.compose.runtime.State;

import app.backup.ImportViewModel;
import app.collections.EmptyStrings;
import app.collections.IterableUtils;
import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ComposeFunction2;
import app.navgraph.SearchState;
import app.result.ResultChecks;
import app.scope.TaskScope;
import app.suspend.SharedState;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubmitSelectedTodosCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final SearchState $model;
    public final State $selectAllAsState;
    public final State $todosState;
    public final ImportViewModel $viewModel;

    public SubmitSelectedTodosCoroutine(SearchState searchState, ImportViewModel importViewModel, State state, State state2, SuspendContinuation continuation) {
        super(2, continuation);
        this.$model = searchState;
        this.$viewModel = importViewModel;
        this.$selectAllAsState = state;
        this.$todosState = state2;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new SubmitSelectedTodosCoroutine(this.$model, this.$viewModel, this.$selectAllAsState, this.$todosState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitSelectedTodosCoroutine create = (SubmitSelectedTodosCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        SearchState searchState = this.$model;
        // When select-all is off, nothing is touched and the body just returns Unit.
        if (searchState.selectAll) {
            boolean booleanValue = ((Boolean) this.$selectAllAsState.getValue()).booleanValue();
            ImportViewModel importViewModel = this.$viewModel;
            // The reset comes before selectTodos, so the id list is applied after the selection
            // was emptied.
            if (!booleanValue) {
                SharedState sharedState = importViewModel.isProcessing;
                Boolean bool = Boolean.TRUE;
                sharedState.updateState(null, bool);
                importViewModel.selectedTodoIds.updateState(null, EmptyStrings.INSTANCE);
            }
            // The list is read when the body runs, and ids are copied in list order; an empty list
            // passes an empty id list.
            List list = (List) this.$todosState.getValue();
            // Initial capacity comes from IterableUtils.sizeOrDefault with 10 as the fallback.
            ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((TodoItem) it.next()).getId());
            }
            importViewModel.selectTodos(arrayList);
            // Called last, after the view model already has the new ids.
            searchState.onSelectAll.invoke();
        }
        return UnitValue.instance;
    }
}
