package app.ui.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.mt.pronto.data.model.TodoItem;

import ai.todo.analysis.TodoRepository;
import app.reminder.TodoNotificationManager;
import app.ui.TextButtonKt;
import app.ui.TodoEditAction;

public final class TodoDetailContent implements Function2<Object, Object, Object> {
    public final MutableState isBusy;
    public final TodoItem todo;
    public final MutableState expandedState;
    public final MutableState editState;
    public final MutableState dateState;
    public final State stateHolder;
    public final Function0 onEdit;
    public final CoroutineScope scope;
    public final TodoRepository viewModel;
    public final TodoNotificationManager repository;
    public final Function0 onArchive;
    /**
     * flagA feeds the edit callback, while flagB, flagC and flagD feed only the live-update
     * callback.
     */
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    public final MutableState flagD;
    public final MutableState reminderState;
    /**
     * reminderTimeState is shared by the add-reminder and change-reminder-time callbacks, while
     * reminderState feeds only the remove callback.
     */
    public final MutableState reminderTimeState;
    public final MutableState deleteState;

    public TodoDetailContent(TodoItem todo, MutableState flagA, MutableState editState, MutableState dateState, State stateHolder, MutableState isBusy, Function0 onEdit, CoroutineScope scope, TodoRepository viewModel, TodoNotificationManager repository, Function0 onArchive, MutableState expandedState, MutableState flagB, MutableState flagC, MutableState flagD, MutableState reminderTimeState, MutableState reminderState, MutableState deleteState) {
        this.todo = todo;
        this.flagA = flagA;
        this.editState = editState;
        this.dateState = dateState;
        this.stateHolder = stateHolder;
        this.isBusy = isBusy;
        this.onEdit = onEdit;
        this.scope = scope;
        this.viewModel = viewModel;
        this.repository = repository;
        this.onArchive = onArchive;
        this.expandedState = expandedState;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.reminderTimeState = reminderTimeState;
        this.reminderState = reminderState;
        this.deleteState = deleteState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two changed bits equal 2 and the composer is skipping; in
        // that case the earlier buttons are kept as they are.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(333173225, changed, -1, "com.mt.pronto.ui.screens.TodoDetailScreenV2.<anonymous>.<anonymous>.<anonymous> (TodoDetailScreenV2.kt:720)");
            }
            TodoItem todoItem = this.todo;
            // Editing is disabled while AI analysis runs or when only raw JSON is available
            boolean descriptionOnlyJson = !todoItem.hasDisplayContent() && todoItem.isDescriptionJson();
            // Example: an item that is not being analysed, with no display content and a JSON
            // description, gives descriptionOnlyJson true and so editEnabled false. The same item
            // with display content gives true.
            boolean editEnabled = (todoItem.isAIAnalyzing() || descriptionOnlyJson) ? false : true;
            // Each remembered callback sits in its own replace group with a fixed key, so its slot
            // stays aligned across recompositions. Every start here is closed on every path,
            // because an unbalanced pair would break the composer's slot table.
            composer.startReplaceGroup(-878079778);
            // The changed checks are combined with | rather than ||, so every call runs and
            // records its current value even after an earlier one has already reported a change.
            boolean editInputsChanged = composer.changed(this.flagA) | composer.changed(todoItem) | composer.changed(this.editState) | composer.changed(this.dateState) | composer.changed(this.stateHolder);
            MutableState busyState = this.isBusy;
            Object empty = Composer.Companion.getEmpty();
            boolean editChanged = editInputsChanged | composer.changed(busyState);
            Object rememberedValue = composer.rememberedValue();
            MutableState menuExpanded = this.expandedState;
            // A new callback is built when any input differs or when the slot still holds the
            // empty marker, which is the case on the first composition.
            if (editChanged || rememberedValue == empty) {
                TodoEditAction todoEditAction = new TodoEditAction(todoItem, menuExpanded, this.flagA, this.editState, this.stateHolder, this.dateState, busyState, 2);
                composer.updateRememberedValue(todoEditAction);
                rememberedValue = todoEditAction;
            }
            Function0 onEditClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // editEnabled is the only computed value handed to a button in this body; every later
            // button passes a constant false in that position.
            TextButtonKt.TextButton("编辑", onEditClick, null, false, editEnabled, 2131034235, false, composer, 6, 76);
            // The live-update group is entered on every run but only gets a button for items not
            // yet completed, and isLiveUpdate decides which button.
            composer.startReplaceGroup(-878065951);
            if (!todoItem.isCompleted()) {
                if (!todoItem.isLiveUpdate()) {
                    // The two branches open groups with different keys, so switching an item
                    // between live and non-live replaces the remembered callback instead of
                    // reusing the other branch's object.
                    composer.startReplaceGroup(-1450200620);
                    composer.startReplaceGroup(-878060680);
                    boolean liveUpdateChanged = composer.changed(todoItem) | composer.changed(this.onEdit);
                    Object liveUpdateRemembered = composer.rememberedValue();
                    if (liveUpdateChanged || liveUpdateRemembered == empty) {
                        TodoItemActionHandler todoItemActionHandler = new TodoItemActionHandler(todoItem, this.onEdit, menuExpanded, this.flagB, this.flagC, this.flagD, 2);
                        composer.updateRememberedValue(todoItemActionHandler);
                        liveUpdateRemembered = todoItemActionHandler;
                    }
                    Function0 onSetLiveUpdate = (Function0) liveUpdateRemembered;
                    composer.endReplaceGroup();
                    TextButtonKt.TextButton("设为实时动态", onSetLiveUpdate, null, false, false, 2131034228, false, composer, 6, 92);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1449439787);
                    composer.startReplaceGroup(-878036143);
                    boolean cancelLiveChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changed(todoItem) | composer.changedInstance(this.repository);
                    Object cancelLiveRemembered = composer.rememberedValue();
                    if (cancelLiveChanged || cancelLiveRemembered == empty) {
                        TodoActionRunner todoActionRunner = new TodoActionRunner(this.scope, menuExpanded, this.viewModel, todoItem, this.repository);
                        composer.updateRememberedValue(todoActionRunner);
                        cancelLiveRemembered = todoActionRunner;
                    }
                    Function0 onCancelLiveUpdate = (Function0) cancelLiveRemembered;
                    composer.endReplaceGroup();
                    TextButtonKt.TextButton("取消实时动态", onCancelLiveUpdate, null, false, false, 2131034229, false, composer, 6, 92);
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-877999603);
            MutableState reminderTimeState = this.reminderTimeState;
            // Example of the resulting buttons: an open item with no reminder time shows edit, a
            // live-update button, add-reminder, archive and delete. A completed item with a
            // reminder time shows edit, remove, change-time, archive and delete.
            if (!todoItem.isCompleted() && todoItem.getReminderTime() == null) {
                composer.startReplaceGroup(-877993912);
                Object addReminderRemembered = composer.rememberedValue();
                // This callback and the other MenuItemAction callbacks below are built only on the
                // first composition and never rebuilt, since no input is checked before reuse.
                if (addReminderRemembered == empty) {
                    addReminderRemembered = new MenuItemAction(menuExpanded, reminderTimeState, 13);
                    composer.updateRememberedValue(addReminderRemembered);
                }
                Function0 onAddReminder = (Function0) addReminderRemembered;
                composer.endReplaceGroup();
                TextButtonKt.TextButton("添加到提醒事项", onAddReminder, null, false, false, 2131034238, false, composer, 54, 92);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-877985135);
            // Unlike add-reminder, remove and change-time do not depend on isCompleted, so a
            // completed item that still has a reminder time shows both.
            if (todoItem.getReminderTime() != null) {
                composer.startReplaceGroup(-877980684);
                Object removeReminderRemembered = composer.rememberedValue();
                if (removeReminderRemembered == empty) {
                    MutableState reminderState = this.reminderState;
                    removeReminderRemembered = new MenuItemAction(menuExpanded, reminderState, 14);
                    composer.updateRememberedValue(removeReminderRemembered);
                }
                Function0 onRemoveReminder = (Function0) removeReminderRemembered;
                composer.endReplaceGroup();
                TextButtonKt.TextButton("移出提醒事项", onRemoveReminder, null, false, false, 2131034232, false, composer, 54, 92);
                composer.startReplaceGroup(-877969400);
                Object changeReminderRemembered = composer.rememberedValue();
                if (changeReminderRemembered == empty) {
                    // Change-time shares reminderTimeState with add-reminder but sits in its own
                    // group, so it keeps a separate remembered object.
                    changeReminderRemembered = new MenuItemAction(menuExpanded, reminderTimeState, 15);
                    composer.updateRememberedValue(changeReminderRemembered);
                }
                Function0 onChangeReminderTime = (Function0) changeReminderRemembered;
                composer.endReplaceGroup();
                TextButtonKt.TextButton("修改提醒时间", onChangeReminderTime, null, false, false, 2131034238, false, composer, 54, 92);
            }
            composer.endReplaceGroup();
            // Archive is always shown; only its label switches on isArchived.
            String archiveLabel = todoItem.isArchived() ? "取消归档" : "归档";
            composer.startReplaceGroup(-877956222);
            // Rebuilt when the item, the scope, either service or onArchive changes, since the
            // handler captures all of them.
            boolean archiveChanged = composer.changed(todoItem) | composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.repository) | composer.changed(this.onArchive);
            Object archiveRemembered = composer.rememberedValue();
            if (archiveChanged || archiveRemembered == empty) {
                TodoActionHandler2 todoActionHandler2 = new TodoActionHandler2(todoItem, this.scope, menuExpanded, this.viewModel, this.onArchive, this.repository);
                composer.updateRememberedValue(todoActionHandler2);
                archiveRemembered = todoActionHandler2;
            }
            Function0 onArchiveClick = (Function0) archiveRemembered;
            composer.endReplaceGroup();
            TextButtonKt.TextButton(archiveLabel, onArchiveClick, null, false, false, 2131034225, false, composer, 0, 92);
            composer.startReplaceGroup(-877915620);
            Object deleteRemembered = composer.rememberedValue();
            if (deleteRemembered == empty) {
                MutableState deleteState = this.deleteState;
                deleteRemembered = new MenuItemAction(menuExpanded, deleteState, 16);
                composer.updateRememberedValue(deleteRemembered);
            }
            Function0 onDelete = (Function0) deleteRemembered;
            composer.endReplaceGroup();
            // Delete is the last button and is always shown. It is the only one passing true as
            // the seventh TextButton argument.
            TextButtonKt.TextButton("删除", onDelete, null, false, false, 2131034233, true, composer, 1572918, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted buttons without calling any of the item's
            // getters.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
