package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

import app.navgraph.SearchState;

/**
 * Coroutine body that turns a select-all request into a selection of every listed item, then
 * acknowledges the request through onSelectAll. It does nothing while selectAll is false.
 */
public final class SelectAllItemsEffect extends U2.i_2 implements c3.n_2 {
    public final SearchState searchState;
    public final List items;
    public final MutableState selectionModeState;
    public final MutableState selectedIdsState;

    public SelectAllItemsEffect(SearchState searchState, List items, MutableState selectionModeState, MutableState selectedIdsState, S2.c_2 continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.items = items;
        this.selectionModeState = selectionModeState;
        this.selectedIdsState = selectedIdsState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new SelectAllItemsEffect(this.searchState, this.items, this.selectionModeState, this.selectedIdsState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectAllItemsEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        SearchState searchState = this.searchState;
        if (searchState.selectAll) {
            MutableState mutableState = this.selectionModeState;
            // The mode flag is written only when it is off, which avoids an extra state write when
            // selection mode is already active.
            if (!TimelineScreenKt.booleanValue(mutableState)) {
                TimelineScreenKt.setBooleanValue(mutableState, true);
            }
            List<TodoItem> list = this.items;
            ArrayList arrayList = new ArrayList(P2.v.Y(list, 10));
            for (TodoItem todoItem : list) {
                arrayList.add(todoItem.getId());
            }
            // The new id collection replaces the earlier selection outright instead of adding to
            // it. An empty item list therefore clears the selection.
            this.selectedIdsState.setValue(P2.u.e1(arrayList));
            // onSelectAll runs last, after both selection mode and the id set have been written.
            searchState.onSelectAll.invoke();
        }
        return O2.D_2.a;
    }
}
