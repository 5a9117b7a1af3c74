/*
 * Draws four text buttons, each bound to a callback object remembered in the composition. The
 * select-all label and callback follow the allSelected and selectedCount states, and the edit
 * callback follows onEditGroup. The add and delete callbacks are created once and reused. This
 * lambda never writes a state itself: selectAllFlag and the edit, confirm and delete flags change
 * only through those callback objects when a button fires.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.common.UnitValue;
import app.ui.TextButtonKt;
import com.mt.pronto.R;
import functions.ActionCallback;
import functions.ComposeFunction2;
import functions.ValueCallback;

// Action buttons of the folder detail screen: select all, add memory, edit group, delete group.
public final class FolderDetailActions implements ComposeFunction2 {
    public final State allSelected;
    public final State selectedCount;
    public final ValueCallback onEditGroup;
    public final SnapshotStateList selectedIds;
    public final MutableState selectAllFlag;
    public final MutableState selectAllDialog;
    public final MutableState editFlag;
    public final MutableState confirmFlag;
    public final MutableState deleteFlag;

    public FolderDetailActions(State allSelected, State selectedCount, ValueCallback onEditGroup,
                        SnapshotStateList selectedIds, MutableState selectAllFlag,
                        MutableState selectAllDialog, MutableState editFlag,
                        MutableState confirmFlag, MutableState deleteFlag) {
        this.allSelected = allSelected;
        this.selectedCount = selectedCount;
        this.onEditGroup = onEditGroup;
        this.selectedIds = selectedIds;
        this.selectAllFlag = selectAllFlag;
        this.selectAllDialog = selectAllDialog;
        this.editFlag = editFlag;
        this.confirmFlag = confirmFlag;
        this.deleteFlag = deleteFlag;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Compose skip check: when the low two bits of changed equal 2 (inputs unchanged) and the
        // composer is skipping, the body is bypassed via skipToGroupEnd. Example: changed = 2 in a
        // skipping pass skips, while changed = 0 gives 3 & 0 = 0, which is not 2, so the buttons
        // are drawn.
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1651859657, changed, -1, "com.mt.pronto.ui.screens.FolderDetailScreen.<anonymous>.<anonymous> (FolderDetailScreen.kt:507)");
            }
            State allSelected = this.allSelected;
            // The label is read outside the remembered block, so it follows allSelected on every
            // pass.
            final String label = ((Boolean) allSelected.getValue()).booleanValue() ? "取消全选" : "全选";
            composer.startReplaceGroup(268236743);
            State selectedCount = this.selectedCount;
            // A bitwise | instead of || makes both changed() calls run. Each call records its
            // value in the slot table, so the slot layout stays the same from pass to pass.
            boolean invalid = composer.changed(allSelected) | composer.changed(selectedCount);
            Object value = composer.rememberedValue();
            // The callback is rebuilt when either state object differs or nothing has been
            // remembered yet. Otherwise the instance from the previous pass is reused.
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = new TodoActionRunner(selectedIds, selectAllFlag, allSelected, selectAllDialog, selectedCount, 3);
                composer.updateRememberedValue(value);
            }
            ActionCallback onSelectAll = (ActionCallback) value;
            composer.endReplaceGroup();
            TextButtonKt.textButton(label, onSelectAll, null, false, false, R.drawable.bg_stroke_blue, false, composer, 0, 92);
            composer.startReplaceGroup(268254620);
            Object addMemoryValue = composer.rememberedValue();
            // No key check here, so the StateResetAction is built on the first composition only
            // and keeps the selectAllFlag and editFlag objects captured then.
            if (addMemoryValue == Composer.Companion.getEmpty()) {
                addMemoryValue = new StateResetAction(selectAllFlag, editFlag, 3);
                composer.updateRememberedValue(addMemoryValue);
            }
            ActionCallback onAddMemory = (ActionCallback) addMemoryValue;
            composer.endReplaceGroup();
            TextButtonKt.textButton("添加记忆", onAddMemory, null, false, false, R.drawable.bg_stroke_green, false, composer, 54, 92);
            composer.startReplaceGroup(268263172);
            ValueCallback onEditGroup = this.onEditGroup;
            boolean invalid2 = composer.changed(onEditGroup);
            Object editValue = composer.rememberedValue();
            if (invalid2 || editValue == Composer.Companion.getEmpty()) {
                // Rebuilt whenever onEditGroup changes, so a new callback from the parent reaches
                // the button.
                editValue = new SubmitTextAction(onEditGroup, selectAllFlag, confirmFlag, 1);
                composer.updateRememberedValue(editValue);
            }
            ActionCallback onEditAction = (ActionCallback) editValue;
            composer.endReplaceGroup();
            TextButtonKt.textButton("编辑分组", onEditAction, null, false, false, R.drawable.bg_stroke_orange, false, composer, 6, 92);
            composer.startReplaceGroup(268271963);
            Object deleteValue = composer.rememberedValue();
            // Like the add callback, the delete callback is created once and holds the first
            // selectAllFlag and deleteFlag it saw.
            if (deleteValue == Composer.Companion.getEmpty()) {
                deleteValue = new StateResetAction(selectAllFlag, deleteFlag, 4);
                composer.updateRememberedValue(deleteValue);
            }
            ActionCallback onDelete = (ActionCallback) deleteValue;
            composer.endReplaceGroup();
            TextButtonKt.textButton("删除分组", onDelete, null, false, false, R.drawable.bg_stroke_red, true, composer, 1572918, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return UnitValue.instance;
            }
            return UnitValue.instance;
        }
        composer.skipToGroupEnd();
        return UnitValue.instance;
    }
}
