package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.mt.pronto.data.model.TodoItem;

import app.reminder.TodoNotificationManager;
import backdrop.BackdropState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TodoItemContentLambda implements Function2 {
    public final TodoItem item;
    public final BackdropState theme;
    public final Function0 onToggle;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final boolean isCompleted;
    public final boolean isSelected;
    public final Function0 onClick;
    public final TodoNotificationManager state;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function0 onLongClick;
    public final boolean isHighlighted;
    public final Function0 onDrag;
    public final Modifier modifier;
    /**
     * changedFlags and changedFlags1 are two separate changed words that invoke treats
     * differently, while defaultFlags is forwarded untouched.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public TodoItemContentLambda(
        TodoItem item,
        BackdropState theme,
        Function0 onToggle,
        Function0 onEdit,
        Function0 onDelete,
        boolean isCompleted,
        boolean isSelected,
        Function0 onClick,
        TodoNotificationManager state,
        boolean isExpanded,
        boolean isEnabled,
        boolean isVisible,
        Function0 onLongClick,
        boolean isHighlighted,
        Function0 onDrag,
        Modifier modifier,
        int changedFlags,
        int changedFlags1,
        int defaultFlags
    ) {
        this.item = item;
        this.theme = theme;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.isCompleted = isCompleted;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.state = state;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onLongClick = onLongClick;
        this.isHighlighted = isHighlighted;
        this.onDrag = onDrag;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only the first word gets bit 0 set: with both words 0, updateChangedFlags receives 1 for
        // the first and 0 for the second.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        Modifier modifier = this.modifier;
        int defaults = this.defaultFlags;
        // Several Function0 and boolean arguments sit next to each other, so a swapped pair here
        // still compiles and only shows up as wrong behaviour.
        TodoCardKt.TodoCard(
            this.item,
            this.theme,
            this.onToggle,
            this.onEdit,
            this.onDelete,
            this.isCompleted,
            this.isSelected,
            this.onClick,
            this.state,
            this.isExpanded,
            this.isEnabled,
            this.isVisible,
            this.onLongClick,
            this.isHighlighted,
            this.onDrag,
            modifier,
            composer,
            updatedFlags,
            updatedFlags1,
            defaults
        );
        return Unit.INSTANCE;
    }
}
