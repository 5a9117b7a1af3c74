package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.mt.pronto.data.model.TodoCategory;

import app.common.UnitValue;
import app.ui.detail.CategorySelectorKt;
import functions.ActionCallback;
import functions.ComposeFunction2;

public final class TodoCategoryContent implements ComposeFunction2 {
    public final int kind;
    public final TodoCategory category;
    public final boolean enabled;
    public final ActionCallback onClick;
    public final boolean selected;
    /**
     * Changed flags from the first call. Each branch sets their lowest bit and runs them through
     * RecomposeScopeImplKt.updateChangedFlags before passing them on.
     */
    public final int changedFlags;

    /**
     * The constructor takes kind last; any value other than 0 or 1 selects the category selector
     * branch.
     */
    public TodoCategoryContent(TodoCategory todoCategory, boolean enabled, ActionCallback actionCallback, boolean selected, int changedFlags, int kind) {
        this.kind = kind;
        this.category = todoCategory;
        this.enabled = enabled;
        this.onClick = actionCallback;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AddTodoSheetKt.categoryListItem(this.category, this.enabled, this.onClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.instance;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CategorySelectionKt.categoryListItem(this.category, this.enabled, this.onClick, this.selected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.instance;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CategorySelectorKt.categoryListItem(this.category, this.enabled, this.onClick, this.selected, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.instance;
        }
    }
}
