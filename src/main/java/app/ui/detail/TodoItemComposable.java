package app.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.ComposeHelpers;

import com.mt.pronto.data.model.TodoCategory;
import com.mt.pronto.data.model.TodoItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TodoItemComposable implements Function2 {

    public final boolean isSelected;
    public final Function1 onSelectedChange;
    public final TodoItem todoItem;
    public final Function1 onTitleChange;
    public final Function0 onDelete;
    public final boolean isEditable;
    public final Function1 onEditChange;
    public final Function0 onEdit;
    public final boolean isExpanded;
    public final Function1 onExpandChange;
    public final boolean isDone;
    public final Function0 onToggleDone;
    public final Function0 onDismiss;
    public final String title;
    public final Function1 onTitleEdit;
    public final Function0 onAction;
    public final boolean isLoading;
    public final Function1 onLoadingChange;
    public final int count;
    public final String subtitle;
    public final Function1 onSubtitleChange;
    public final Function1 onNoteChange;
    public final List items;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final boolean isHighlighted;
    public final Function1 onHighlightChange;
    public final int priority;
    public final Function1 onPriorityChange;
    public final boolean isRecurring;
    public final Function1 onRecurringChange;
    public final int repeatCount;
    public final Function1 onRepeatChange;
    public final TodoCategory category;
    public final boolean isCategoryEditable;
    public final Function1 onCategoryChange;
    public final Function0 onCategoryEdit;
    public final boolean isDateVisible;
    public final Function1 onDateChange;
    public final Function0 onDateClear;
    public final boolean isReminderSet;
    public final Function1 onReminderChange;
    public final Function1 onReminderClear;
    /**
     * Boxed Long, so it may be null. It is handed on as it is, with no unboxing here.
     */
    public final Long dueDate;
    public final boolean isDueDateSet;
    public final Function1 onDueDateChange;
    public final Function0 onDueDateClear;
    /**
     * widthPx, heightPx and paddingPx are never used as sizes in this class. invoke runs each
     * through updateChangedFlags, just like changedBits, and passes the result as one of the
     * trailing ints.
     */
    public final int widthPx;
    public final int heightPx;
    /**
     * changedBits and changedBits1 hold the first two masks. Only changedBits gets bit 0 forced on
     * before conversion.
     */
    public final int changedBits;
    public final int changedBits1;
    public final int paddingPx;

    /**
     * Takes the five trailing ints in the order changedBits, changedBits1, widthPx, heightPx,
     * paddingPx, which is the order invoke passes them on. Every argument is stored unchanged,
     * with no null check.
     */
    public TodoItemComposable(boolean isSelected, Function1 onSelectedChange, TodoItem todoItem, Function1 onTitleChange, Function0 onDelete, boolean isEditable, Function1 onEditChange, Function0 onEdit, boolean isExpanded, Function1 onExpandChange, boolean isDone, Function0 onToggleDone, Function0 onDismiss, String title, Function1 onTitleEdit, Function0 onAction, boolean isLoading, Function1 onLoadingChange, int count, String subtitle, Function1 onSubtitleChange, Function1 onNoteChange, List items, Function1 onItemClick, Function1 onItemLongClick, boolean isHighlighted, Function1 onHighlightChange, int priority, Function1 onPriorityChange, boolean isRecurring, Function1 onRecurringChange, int repeatCount, Function1 onRepeatChange, TodoCategory category, boolean isCategoryEditable, Function1 onCategoryChange, Function0 onCategoryEdit, boolean isDateVisible, Function1 onDateChange, Function0 onDateClear, boolean isReminderSet, Function1 onReminderChange, Function1 onReminderClear, Long dueDate, boolean isDueDateSet, Function1 onDueDateChange, Function0 onDueDateClear, int changedBits, int changedBits1, int widthPx, int heightPx, int paddingPx) {
        this.isSelected = isSelected;
        this.onSelectedChange = onSelectedChange;
        this.todoItem = todoItem;
        this.onTitleChange = onTitleChange;
        this.onDelete = onDelete;
        this.isEditable = isEditable;
        this.onEditChange = onEditChange;
        this.onEdit = onEdit;
        this.isExpanded = isExpanded;
        this.onExpandChange = onExpandChange;
        this.isDone = isDone;
        this.onToggleDone = onToggleDone;
        this.onDismiss = onDismiss;
        this.title = title;
        this.onTitleEdit = onTitleEdit;
        this.onAction = onAction;
        this.isLoading = isLoading;
        this.onLoadingChange = onLoadingChange;
        this.count = count;
        this.subtitle = subtitle;
        this.onSubtitleChange = onSubtitleChange;
        this.onNoteChange = onNoteChange;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.isHighlighted = isHighlighted;
        this.onHighlightChange = onHighlightChange;
        this.priority = priority;
        this.onPriorityChange = onPriorityChange;
        this.isRecurring = isRecurring;
        this.onRecurringChange = onRecurringChange;
        this.repeatCount = repeatCount;
        this.onRepeatChange = onRepeatChange;
        this.category = category;
        this.isCategoryEditable = isCategoryEditable;
        this.onCategoryChange = onCategoryChange;
        this.onCategoryEdit = onCategoryEdit;
        this.isDateVisible = isDateVisible;
        this.onDateChange = onDateChange;
        this.onDateClear = onDateClear;
        this.isReminderSet = isReminderSet;
        this.onReminderChange = onReminderChange;
        this.onReminderClear = onReminderClear;
        this.dueDate = dueDate;
        this.isDueDateSet = isDueDateSet;
        this.onDueDateChange = onDueDateChange;
        this.onDueDateClear = onDueDateClear;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
        this.paddingPx = paddingPx;
    }

    /**
     * The second argument is unboxed and then ignored. It must be a non-null Integer, or the cast
     * or the unboxing throws before anything is rendered.
     */
    @Override
    public final Object invoke(Object composer, Object intRef) {
        ((Integer) intRef).intValue();
        // OR-ing 0x1 sets only bit 0. For example, changedBits 6 becomes 7 before
        // updateChangedFlags, while a value that is already odd is left as it is.
        int chg1 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
        int chg2 = RecomposeScopeImplKt.updateChangedFlags(changedBits1);
        int widthChg = RecomposeScopeImplKt.updateChangedFlags(widthPx);
        int heightChg = RecomposeScopeImplKt.updateChangedFlags(heightPx);
        int paddingChg = RecomposeScopeImplKt.updateChangedFlags(paddingPx);
        ComposeHelpers.TodoDetailDialogs(isSelected, onSelectedChange, todoItem,
            onTitleChange, onDelete, isEditable, onEditChange, onEdit,
            isExpanded, onExpandChange, isDone, onToggleDone, onDismiss,
            title, onTitleEdit, onAction, isLoading, onLoadingChange,
            count, subtitle, onSubtitleChange, onNoteChange, items,
            onItemClick, onItemLongClick, isHighlighted, onHighlightChange,
            priority, onPriorityChange, isRecurring, onRecurringChange,
            repeatCount, onRepeatChange, category, isCategoryEditable,
            onCategoryChange, onCategoryEdit, isDateVisible, onDateChange,
            onDateClear, isReminderSet, onReminderChange, onReminderClear,
            dueDate, isDueDateSet, onDueDateChange, onDueDateClear, (Composer) composer,
            chg1, chg2, widthChg, heightChg, paddingChg);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
