/*
 * Stores the arguments of one of five composable calls so Compose can run it again as a (Composer,
 * Integer) function. Each constructor fixes kind and spreads its arguments over the shared fields,
 * whose type changes per kind. invoke casts them back and passes them in the order the target
 * expects. Kinds 0 to 3 drop the incoming integer and rebuild the changed flags from the stored
 * value, while kind 4 passes both on.
 */
package app.ui;

import app.ui.screens.EditGroupSheetKt;
import app.ui.detail.TodoDetailContentSections;
import app.common.UnitValue;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import app.function.ActionCallback;
import app.function.ComposeFunction2;
import app.function.ValueCallback;

import app.async.CoroutineScope;

import ai.todo.analysis.TodoRepository;

import com.mt.pronto.data.model.TodoSubItem;

import java.util.ArrayList;
import java.util.Set;

public final class ComposeContent implements ComposeFunction2 {
    /**
     * Set only by the constructors, to 0 through 4; invoke treats any value other than 0 to 3 as
     * the tooltip case.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean flag;
    public final Object fourthArg;
    /**
     * For kinds 0 to 3, the changed flags of the first call, reused each time the call runs again;
     * kind 4 hands it to its target alongside the new integer.
     */
    public final int changedFlags;

    public ComposeContent(String listName, boolean expanded, ValueCallback mbsCallback, ActionCallback undoCallback, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.firstArg = listName;
        this.flag = expanded;
        this.secondArg = mbsCallback;
        this.thirdArg = undoCallback;
        this.fourthArg = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * The int named selectedTodoIds is stored as changedFlags, and onConfirm goes to thirdArg even
     * though the sheet receives it as its second argument.
     */
    public ComposeContent(boolean visible, ActionCallback onConfirm, ArrayList options, ValueCallback onDismiss, Set selectedCategoryIds, int selectedTodoIds) {
        this.kind = 1;
        this.flag = visible;
        this.thirdArg = onConfirm;
        this.firstArg = options;
        this.secondArg = onDismiss;
        this.fourthArg = selectedCategoryIds;
        this.changedFlags = selectedTodoIds;
    }

    /**
     * groupId lands in firstArg, onDismiss in thirdArg, repository in fourthArg and onSave in
     * secondArg; case 2 reads them back in the sheet's own parameter order.
     */
    public ComposeContent(boolean visible, String groupId, ActionCallback onDismiss, TodoRepository repository, ValueCallback onSave, int invalid) {
        this.kind = 2;
        this.flag = visible;
        this.firstArg = groupId;
        this.thirdArg = onDismiss;
        this.fourthArg = repository;
        this.secondArg = onSave;
        this.changedFlags = invalid;
    }

    public ComposeContent(TodoSubItem subItem, boolean todoCompleted, ActionCallback onToggle, ActionCallback onRemove, Modifier modifier, int changedFlags) {
        this.kind = 3;
        this.firstArg = subItem;
        this.flag = todoCompleted;
        this.thirdArg = onToggle;
        this.secondArg = onRemove;
        this.fourthArg = modifier;
        this.changedFlags = changedFlags;
    }

    public ComposeContent(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean enabled, ComposeFunction2 composeFunction2, int changedFlags) {
        this.kind = 4;
        this.firstArg = popupPositionProvider;
        this.secondArg = basicTooltipState;
        this.thirdArg = coroutineScope;
        this.flag = enabled;
        this.fourthArg = composeFunction2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        Composer $composer;
        switch (this.kind) {
            case 0: {
                $composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The stored flags get their lowest bit set before updateChangedFlags: a stored 6
                // becomes 7 and is then adjusted by that call. Cases 1 to 3 repeat this step.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String string = (String) this.firstArg;
                boolean enabled = this.flag;
                ValueCallback mbsCallback = (ValueCallback) this.secondArg;
                ActionCallback undoCallback = (ActionCallback) this.thirdArg;
                Modifier modifier = (Modifier) this.fourthArg;
                ArgsContentLambda.Content(string, enabled, mbsCallback, undoCallback, modifier, $composer, i);
                return UnitValue.instance;
            }
            case 1: {
                $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArrayList options = (ArrayList) this.firstArg;
                ValueCallback onDismiss = (ValueCallback) this.secondArg;
                Set selectedCategoryIds = (Set) this.fourthArg;
                TodoSelectionUi.showTodoSelectionSheet(this.flag, (ActionCallback) this.thirdArg, options, onDismiss, selectedCategoryIds, $composer, i);
                return UnitValue.instance;
            }
            case 2: {
                $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String string = (String) this.firstArg;
                TodoRepository repository = (TodoRepository) this.fourthArg;
                ValueCallback onSave = (ValueCallback) this.secondArg;
                EditGroupSheetKt.EditGroupSheet(this.flag, string, (ActionCallback) this.thirdArg, repository, onSave, $composer, i);
                return UnitValue.instance;
            }
            case 3: {
                $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActionCallback onRemove = (ActionCallback) this.secondArg;
                Modifier modifier = (Modifier) this.fourthArg;
                TodoDetailContentSections.subItemRow((TodoSubItem) this.firstArg, this.flag, (ActionCallback) this.thirdArg, onRemove, modifier, $composer, i);
                return UnitValue.instance;
            }
            default: {
                $composer = (Composer) p1;
                // Unlike the other kinds, the incoming integer is kept and passed last, after the
                // stored changedFlags, and the target's own return value is returned instead of
                // the unit instance.
                int changed = (Integer) p2;
                ComposeFunction2 content = (ComposeFunction2) this.fourthArg;
                return BasicTooltipKt.f((PopupPositionProvider) this.firstArg, (BasicTooltipState) this.secondArg, (CoroutineScope) this.thirdArg, this.flag, content, this.changedFlags, $composer, changed);
            }
        }
    }
}
