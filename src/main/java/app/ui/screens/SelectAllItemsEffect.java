/*
 * Coroutine effect that, when the search state asks to select all, turns selection mode on and
 * makes the selection exactly the ids of the captured items list, then calls onSelectAll. The
 * previous selection is replaced, not merged, and with an empty list selection mode still turns on
 * with an empty set.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

import app.navgraph.SearchState;

public final class SelectAllItemsEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SearchState searchState;
    public final List items;
    public final MutableState selectionModeState;
    public final MutableState selectedIdsState;

    public SelectAllItemsEffect(SearchState searchState, List items, MutableState selectionModeState, MutableState selectedIdsState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.items = items;
        this.selectionModeState = selectionModeState;
        this.selectedIdsState = selectedIdsState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SelectAllItemsEffect(this.searchState, this.items, this.selectionModeState, this.selectedIdsState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectAllItemsEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SearchState searchState = this.searchState;
        if (searchState.getSelectAll()) {
            MutableState mutableState = this.selectionModeState;
            // Selection mode is only written when it is off, leaving an already-on state
            // untouched.
            if (!TimelineScreenKt.booleanValue(mutableState)) {
                TimelineScreenKt.setBooleanValue(mutableState, true);
            }
            List<TodoItem> list = this.items;
            // For a List, collectionSizeOrDefault gives its size, so the id list is allocated at
            // full size; 10 is only the fallback for non-collection iterables.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (TodoItem todoItem : list) {
                arrayList.add(todoItem.getId());
            }
            // toSet drops repeated ids: ids 3, 5, 3 become the set of 3 and 5.
            this.selectedIdsState.setValue(kotlin.collections.CollectionsKt.toSet(arrayList));
            // onSelectAll runs after the new selection is stored.
            searchState.getOnSelectAll().invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
