package app.ui.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import app.reminder.TodoNotificationManager;
import app.ui.TodoCardKt;
import app.ui.TodoItemCallback;
import backdrop.BackdropState;
import com.mt.pronto.data.model.TodoItem;
import functions.ActionCallback;
import functions.ComposeFunction4;
import functions.ValueCallback;

import java.util.List;

// Lazy list item content that renders one todo card.
public final class TodoItemListContent implements ComposeFunction4 {
    public final List items;
    public final BackdropState selection;
    public final ValueCallback onSelect;
    public final TodoNotificationManager colors;
    public final MutableState expandedState;
    public final MutableState menuState;
    public final MutableState dialogState;

    public TodoItemListContent(List items, BackdropState selection, ValueCallback onSelect,
                        TodoNotificationManager colors, MutableState expandedState,
                        MutableState menuState, MutableState dialogState) {
        this.items = items;
        this.selection = selection;
        this.onSelect = onSelect;
        this.colors = colors;
        this.expandedState = expandedState;
        this.menuState = menuState;
        this.dialogState = dialogState;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope itemScope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int dirty = ((Number) p4).intValue();
        // When the caller gave no change info for itemScope (bits under mask 6 are zero),
        // composer.changed decides: 4 means changed and 2 means unchanged. Index is handled the
        // same way with 32 and 16 under mask 48.
        if ((6 & dirty) == 0) {
            dirty |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((48 & dirty) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping is possible only when 147 & dirty equals 146. That needs bit 2 (scope
        // unchanged) and bit 16 (index unchanged) with the force bit 1 clear. A new index sets 32
        // instead of 16, so the masked value cannot be 146 and the body runs.
        if (!composer.shouldExecute((147 & dirty) != 146, 1 & dirty)) {
            composer.skipToGroupEnd();
            return UnitValue.instance;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        TodoItem item = (TodoItem) items.get(index);
        composer.startReplaceGroup(1590326768);
        ValueCallback onSelect = this.onSelect;
        composer.startReplaceGroup(-364337441);
        // The bitwise | keeps both changed() calls so the slots stay aligned. The open callback is
        // rebuilt when either onSelect or the item differs.
        boolean invalid = composer.changed(onSelect) | composer.changed(item);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = new TodoItemCallback(onSelect, item, 1);
            composer.updateRememberedValue(value);
        }
        ActionCallback onOpen = (ActionCallback) value;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-364335022);
        // Keyed on the item only. The state objects are captured when the callback is built and
        // are not re-captured if the caller later passes new MutableState instances.
        boolean invalid2 = composer.changed(item);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = new SelectItemAction(item, expandedState, menuState, 0);
            composer.updateRememberedValue(value2);
        }
        ActionCallback onChange = (ActionCallback) value2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-364328717);
        boolean invalid3 = composer.changed(item);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = new SelectItemAction(item, expandedState, dialogState, 1);
            composer.updateRememberedValue(value3);
        }
        ActionCallback onDelete = (ActionCallback) value3;
        composer.endReplaceGroup();
        TodoCardKt.TodoCard(item, selection, onOpen, onChange, onDelete, false, false, null, colors, true, true, false, null, false, null, null, composer, 0, 54, 127456);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return UnitValue.instance;
        }
        return UnitValue.instance;
    }
}
