package app.ui;

import com.mt.pronto.data.model.CategorySelectionState;
import com.mt.pronto.data.model.ParentCategory;
import com.mt.pronto.data.model.TodoCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryDefaultClick implements Function0 {
    public final boolean enabled;
    public final Function1 onSelect;
    public final TodoCategory todo;
    public final ParentCategory parent;

    public CategoryDefaultClick(boolean enabled, Function1 onSelect, TodoCategory todo, ParentCategory parent) {
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.todo = todo;
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        // Selection fires only in the false case, and invoke returns Unit either way, as Function0
        // callers expect.
        if (!enabled) {
            CategorySelectionState state = new CategorySelectionState(todo, parent);
            onSelect.invoke(state);
        }
        return Unit.INSTANCE;
    }
}
