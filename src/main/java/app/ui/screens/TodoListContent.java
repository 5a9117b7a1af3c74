package app.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import app.reminder.TodoNotificationManager;
import c3.k_2;
import c3.n_2;
import d1.c_2;

public final class TodoListContent implements n_2 {
    public final List todos;
    public final Set expandedIds;
    public final LazyListState listState;
    public final boolean showEmpty;
    public final boolean isRefreshing;
    public final c_2 state;
    public final TodoNotificationManager navigator;
    public final boolean selectable;
    public final Set selectedIds;
    public final k_2 onToggle;
    public final k_2 onDelete;
    public final k_2 onEdit;
    public final k_2 onMove;
    public final k_2 onSearch;
    public final k_2 onFilter;
    public final float threshold;
    public final k_2 onRefresh;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Fields declare threshold before onRefresh, but both this constructor and itemsList take
     * onRefresh first.
     */
    public TodoListContent(List todos, Set expandedIds, LazyListState listState, boolean showEmpty, boolean isRefreshing, c_2 state, TodoNotificationManager navigator, boolean selectable, Set selectedIds, k_2 onToggle, k_2 onDelete, k_2 onEdit, k_2 onMove, k_2 onSearch, k_2 onFilter, k_2 onRefresh, float threshold, int changedFlags1, int changedFlags2) {
        this.todos = todos;
        this.expandedIds = expandedIds;
        this.listState = listState;
        this.showEmpty = showEmpty;
        this.isRefreshing = isRefreshing;
        this.state = state;
        this.navigator = navigator;
        this.selectable = selectable;
        this.selectedIds = selectedIds;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onMove = onMove;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onRefresh = onRefresh;
        this.threshold = threshold;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Two changed-flag words follow the Composer. Only changedFlags1 gets its lowest bit set
        // before updateChangedFlags; changedFlags2 is normalized as given.
        TimelineScreenKt.itemsList(this.todos, this.expandedIds, this.listState, this.showEmpty, this.isRefreshing, this.state, this.navigator, this.selectable, this.selectedIds, this.onToggle, this.onDelete, this.onEdit, this.onMove, this.onSearch, this.onFilter, this.onRefresh, this.threshold, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return O2.D_2.a;
    }
}
