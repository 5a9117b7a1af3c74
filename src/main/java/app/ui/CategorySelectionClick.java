package app.ui;

import com.mt.pronto.data.model.CategorySelectionState;
import com.mt.pronto.data.model.ParentCategory;
import com.mt.pronto.data.model.TodoCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Click handler that calls onSelect at most once per click.
 */
public final class CategorySelectionClick implements Function0 {
    public final boolean selected;
    public final boolean allowsNone;
    public final Function1 onSelect;
    public final ParentCategory currentParent;
    public final ParentCategory selectedParent;
    public final TodoCategory selectedTodo;
    public final TodoCategory previousTodo;
    public final List todoChoices;

    public CategorySelectionClick(boolean selected, boolean allowsNone, Function1 onSelect, ParentCategory currentParent, ParentCategory selectedParent, TodoCategory selectedTodo, TodoCategory previousTodo, List todoChoices) {
        this.selected = selected;
        this.allowsNone = allowsNone;
        this.onSelect = onSelect;
        this.currentParent = currentParent;
        this.selectedParent = selectedParent;
        this.selectedTodo = selectedTodo;
        this.previousTodo = previousTodo;
        this.todoChoices = todoChoices;
    }

    @Override
    public final Object invoke() {
        ParentCategory currentParent = this.currentParent;
        boolean selected = this.selected;
        Function1 onSelect = this.onSelect;
        // When not selected, NOTES under currentParent is chosen only if allowsNone is false. With
        // allowsNone true, the click does nothing.
        if (!selected) {
            if (!allowsNone) {
                onSelect.invoke(new CategorySelectionState(TodoCategory.NOTES, currentParent));
            }
        } else {
            ParentCategory category = null;
            TodoCategory todo = this.selectedTodo;
            ParentCategory parent = this.selectedParent;
            // When the selected parent already equals currentParent, selectedTodo is emitted with
            // a null parent.
            if (parent == currentParent) {
                onSelect.invoke(new CategorySelectionState(todo, null));
            } else {
                if (parent == null) {
                    TodoCategory previous = this.previousTodo;
                    // A null previousTodo compares null with currentParent. It can never match
                    // here, because a null currentParent would have equalled the null parent
                    // above.
                    if ((previous != null ? previous.getParentCategory() : category) == currentParent) {
                        onSelect.invoke(new CategorySelectionState(todo, currentParent));
                        return Unit.INSTANCE;
                    }
                }
                onSelect.invoke(new CategorySelectionState((TodoCategory) kotlin.collections.CollectionsKt.firstOrNull(todoChoices), currentParent));
            }
        }
        return Unit.INSTANCE;
    }
}
