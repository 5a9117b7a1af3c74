package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.mt.pronto.data.model.TodoItem;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyTodoItemsContent implements Function4 {
    public final List $items;
    public final Function1 $onSelect;
    public final List $selectedIds;
    public final boolean $selectionMode;

    public LazyTodoItemsContent(List items, List selectedIds, boolean selectionMode, Function1 onSelect) {
        this.$items = items;
        this.$selectedIds = selectedIds;
        this.$selectionMode = selectionMode;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int dirty;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Bits 1 and 2 of changed describe the scope; when the caller leaves them 0, the composer
        // is asked and gives 4 for changed or 2 for same. Bits 4 and 5 work the same way for the
        // index, with 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped only when dirty & 147 equals 146 and the low bit is clear. For
        // changed 128 with scope and index unchanged, dirty is 128 | 2 | 16 = 146 and the row is
        // skipped; for changed 0 it is 18 and the row runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            TodoItem todoItem = (TodoItem) this.$items.get(index);
            composer.startReplaceGroup(-705118968);
            String id = todoItem.getId();
            List list = this.$selectedIds;
            boolean selected = list.contains(id);
            composer.startReplaceGroup(254356836);
            Function1 onSelect = this.$onSelect;
            // The non-short-circuit | makes both changed calls run every time, which keeps the
            // composer's recorded values in a fixed order.
            boolean invalid = composer.changed(onSelect) | composer.changed(todoItem);
            Object objRememberedValue = composer.rememberedValue();
            if (invalid || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new TodoItemCallback(onSelect, todoItem, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onClick = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            TodoSelectionUiKt.renderTodoItem(todoItem, selected, this.$selectionMode, onClick, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
