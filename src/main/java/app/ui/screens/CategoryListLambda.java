package app.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.reminder.TodoNotificationManager;
import com.mt.pronto.data.model.ParentCategory;
import com.mt.pronto.data.model.TodoCategory;

import java.util.List;
import java.util.Set;

public final class CategoryListLambda implements c3.n_2 {
    public final float bottomPadding;
    public final TodoNotificationManager notificationManager;
    public final boolean showCategory;
    public final boolean compact;
    public final ParentCategory parentCategory;
    public final c3.k_2 onItemClick;
    /**
     * changed and changed1 are the flag words for the list call; with three bits per parameter
     * plus bit 0, one word fits ten parameters, so changed covers items through onToggle and
     * changed1 the last five, onDelete through bottomPadding.
     */
    public final int changed1;
    public final List items;
    public final TodoCategory category;
    public final LazyListState listState;
    public final boolean selectionMode;
    public final Set selectedIds;
    public final d1.c_2 listConfig;
    public final c3.k_2 onItemLongClick;
    public final c3.k_2 onToggle;
    public final c3.k_2 onDelete;
    public final int changed;

    public CategoryListLambda(List items, TodoCategory category, ParentCategory parentCategory, LazyListState listState, boolean selectionMode, Set selectedIds, d1.c_2 listConfig, c3.k_2 onItemClick, c3.k_2 onItemLongClick, c3.k_2 onToggle, c3.k_2 onDelete, TodoNotificationManager notificationManager, boolean showCategory, boolean compact, float bottomPadding, int changed, int changed1) {
        this.items = items;
        this.category = category;
        this.parentCategory = parentCategory;
        this.listState = listState;
        this.selectionMode = selectionMode;
        this.selectedIds = selectedIds;
        this.listConfig = listConfig;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
        this.notificationManager = notificationManager;
        this.showCategory = showCategory;
        this.compact = compact;
        this.bottomPadding = bottomPadding;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // The flags passed to invoke are only null-checked and the stored words are used instead,
        // with bit 0 set on the first word only before updateChangedFlags, which makes the
        // repeated call run instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        HomeScreenKt.TodoItemsList(this.items, this.category, this.parentCategory, this.listState, this.selectionMode, this.selectedIds, this.listConfig, this.onItemClick, this.onItemLongClick, this.onToggle, this.onDelete, this.notificationManager, this.showCategory, this.compact, this.bottomPadding, (Composer) composerArg, iUpdateChangedFlags, iUpdateChangedFlags2);
        return O2.D_2.a;
    }
}
