package app.ui.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.reminder.TodoNotificationManager;
import app.ui.TodoCardKt;
import backdrop.BackdropState;
import com.mt.pronto.data.model.TodoItem;

import java.util.List;

public final class TodoListItemContent implements c3.p {
    public final int kind;
    public final BackdropState backdropState;
    public final MutableState dialogVisibleState;
    public final List items;
    public final TodoNotificationManager notificationManager;
    public final c3.k_2 onItemAction;
    public final MutableState pendingItemState;
    public final MutableState selectedItemState;
    /**
     * Checked with contains on each run to mark the card as selected, and handed to the toggle and
     * add actions.
     */
    public final SnapshotStateList selectedIds;
    /**
     * Must hold a Boolean; it is unboxed for the card's seventh argument, so null would throw
     * NullPointerException.
     */
    public final MutableState selectionState;

    /**
     * The constructor order is not the field order: the four MutableState arguments map in turn to
     * selectionState, pendingItemState, selectedItemState and dialogVisibleState, and the final
     * int is the kind.
     */
    public TodoListItemContent(List list, BackdropState backdropState, c3.k_2 valueCallback, SnapshotStateList list2, TodoNotificationManager todoNotificationManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.items = list;
        this.backdropState = backdropState;
        this.onItemAction = valueCallback;
        this.selectedIds = list2;
        this.notificationManager = todoNotificationManager;
        this.selectionState = mutableState;
        this.pendingItemState = mutableState2;
        this.selectedItemState = mutableState3;
        this.dialogVisibleState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj1;
                int intValue = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // The scope's change bits are filled only when the caller left them empty: 4 if
                // the composer sees a changed scope, otherwise 2.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed((Object) lazyItemScope) ? 4 : 2;
                }
                // The index gets the same treatment: 32 when it changed, 16 when not.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer2.changed(intValue) ? 32 : 16;
                }
                // Example: with an incoming mask of 128 and neither argument changed, the mask
                // becomes 146, and 146 & 147 is 146, so shouldExecute gets false and the composer
                // may skip. If the index changed, the mask is 162, and 162 & 147 is 130, which
                // differs from 146, so the body runs.
                if (composer2.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    TodoItem todoItem = (TodoItem) this.items.get(intValue);
                    composer2.startReplaceGroup(-1029270507);
                    composer2.startReplaceGroup(520990082);
                    boolean changed = composer2.changed((Object) todoItem);
                    c3.k_2 valueCallback = this.onItemAction;
                    // The non-short-circuit | makes both changed calls run on every pass, so the
                    // composer sees the same sequence of comparisons whether or not the item
                    // changed.
                    boolean changedInstance = changed | composer2.changed((Object) valueCallback);
                    Object rememberedValue = composer2.rememberedValue();
                    // Rebuilt when the item or the callback changed, or on first composition when
                    // the slot holds the empty marker; otherwise the cached toggle, with the item
                    // it captured, is reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new TodoSelectionToggle(this.selectedIds, todoItem, valueCallback, this.selectionState, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    c3.a_2 actionCallback = (c3.a_2) rememberedValue;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(521012993);
                    boolean changed2 = composer2.changed((Object) todoItem);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Keyed on the item only, so if this content object is recreated with
                        // other state objects, the cached action keeps the earlier ones until the
                        // item changes.
                        rememberedValue2 = new TodoRemoveAction(todoItem, this.pendingItemState, this.selectedItemState, this.dialogVisibleState, 0);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    c3.a_2 actionCallback2 = (c3.a_2) rememberedValue2;
                    Object rememberedValue3 = androidx.compose.foundation.text.selection.h.i(composer2, 521021106);
                    // The no-op is stored only when the slot is empty and has no change check, so
                    // once stored it is never replaced.
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = NoOpAction.primaryInstance;
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    c3.a_2 actionCallback4 = (c3.a_2) rememberedValue3;
                    composer2.endReplaceGroup();
                    // Selection is decided by id membership, so two items with equal ids show the
                    // same selected flag.
                    boolean contains = this.selectedIds.contains(todoItem.getId());
                    boolean booleanValue = ((Boolean) this.selectionState.getValue()).booleanValue();
                    composer2.startReplaceGroup(521027045);
                    boolean changed3 = composer2.changed((Object) todoItem);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed3 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new SelectionAddAction(this.selectedIds, todoItem, this.selectionState, 0);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    c3.a_2 actionCallback5 = (c3.a_2) rememberedValue4;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(521043820);
                    boolean changed4 = composer2.changed((Object) todoItem);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changed4 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // This second remove action, built with kind 1, becomes the card's
                        // fifteenth argument, while the kind 0 one goes fourth.
                        rememberedValue5 = new TodoRemoveAction(todoItem, this.pendingItemState, this.selectedItemState, this.dialogVisibleState, 1);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    c3.a_2 actionCallback6 = (c3.a_2) rememberedValue5;
                    composer2.endReplaceGroup();
                    // The card receives, by position, the item, the backdrop, the toggle, the
                    // first remove action, the no-op, the selected flag, the selection-state flag,
                    // the add action and the notification manager, then fixed flags and nulls
                    // around the second remove action; the three trailing ints are fixed masks.
                    TodoCardKt.TodoCard(todoItem, this.backdropState, actionCallback, actionCallback2, actionCallback4, contains, booleanValue, actionCallback5, this.notificationManager, true, false, false, null, true, actionCallback6, null, composer2, 24576, 24630, 78080);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When shouldExecute declines, the whole item group is skipped and the card
                    // from the last pass stays.
                    composer2.skipToGroupEnd();
                }
                return O2.D_2.a;
            // Runs the same steps as case 0 under its own group keys; only the kinds given to the
            // helper actions and the no-op instance differ.
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj1;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer3.changed((Object) lazyItemScope2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer3.changed(intValue3) ? 32 : 16;
                }
                if (composer3.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    TodoItem todoItem2 = (TodoItem) this.items.get(intValue3);
                    composer3.startReplaceGroup(-1021193643);
                    composer3.startReplaceGroup(521250626);
                    boolean changed5 = composer3.changed((Object) todoItem2);
                    c3.k_2 valueCallback2 = this.onItemAction;
                    boolean changedInstance2 = changed5 | composer3.changed((Object) valueCallback2);
                    Object rememberedValue6 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new TodoSelectionToggle(this.selectedIds, todoItem2, valueCallback2, this.selectionState, 1);
                        composer3.updateRememberedValue(rememberedValue6);
                    }
                    c3.a_2 actionCallback7 = (c3.a_2) rememberedValue6;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(521273537);
                    boolean changed6 = composer3.changed((Object) todoItem2);
                    Object rememberedValue7 = composer3.rememberedValue();
                    if (changed6 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        // The remove actions here use kinds 2 and 3 where case 0 uses 0 and 1.
                        rememberedValue7 = new TodoRemoveAction(todoItem2, this.pendingItemState, this.selectedItemState, this.dialogVisibleState, 2);
                        composer3.updateRememberedValue(rememberedValue7);
                    }
                    c3.a_2 actionCallback8 = (c3.a_2) rememberedValue7;
                    Object rememberedValue8 = androidx.compose.foundation.text.selection.h.i(composer3, 521281650);
                    if (rememberedValue8 == Composer.Companion.getEmpty()) {
                        // Uses the secondary no-op where case 0 uses the primary one.
                        rememberedValue8 = NoOpAction.secondaryInstance;
                        composer3.updateRememberedValue(rememberedValue8);
                    }
                    c3.a_2 actionCallback10 = (c3.a_2) rememberedValue8;
                    composer3.endReplaceGroup();
                    boolean contains2 = this.selectedIds.contains(todoItem2.getId());
                    boolean booleanValue2 = ((Boolean) this.selectionState.getValue()).booleanValue();
                    composer3.startReplaceGroup(521287589);
                    boolean changed7 = composer3.changed((Object) todoItem2);
                    Object rememberedValue9 = composer3.rememberedValue();
                    if (changed7 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new SelectionAddAction(this.selectedIds, todoItem2, this.selectionState, 1);
                        composer3.updateRememberedValue(rememberedValue9);
                    }
                    c3.a_2 actionCallback11 = (c3.a_2) rememberedValue9;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(521304364);
                    boolean changed8 = composer3.changed((Object) todoItem2);
                    Object rememberedValue10 = composer3.rememberedValue();
                    if (changed8 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new TodoRemoveAction(todoItem2, this.pendingItemState, this.selectedItemState, this.dialogVisibleState, 3);
                        composer3.updateRememberedValue(rememberedValue10);
                    }
                    c3.a_2 actionCallback12 = (c3.a_2) rememberedValue10;
                    composer3.endReplaceGroup();
                    // Same argument layout as the card call in case 0.
                    TodoCardKt.TodoCard(todoItem2, this.backdropState, actionCallback7, actionCallback8, actionCallback10, contains2, booleanValue2, actionCallback11, this.notificationManager, true, false, false, null, true, actionCallback12, null, composer3, 24576, 24630, 78080);
                    composer3.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return O2.D_2.a;
        }
    }
}
