/*
 * Composable content that lays out up to four text buttons for a selection bar. The first appears
 * only when showSelectAll is true and the second only in GROUP view mode; the last two always
 * appear. Each button's click action is kept with remember: the two conditional actions are built
 * once, from the shared selection and dialog states, while the two tab actions are rebuilt
 * whenever the TabNavigationState instance changes. The last button also receives a flag drawn
 * from the app's update values.
 */
package app.ui2;

import app.ui.screens.StateResetAction;
import app.common.UnitValue;
import ui.glass.ScreenMode;
import app.navgraph.TabNavigationState;
import app.ui.TextButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.mt.pronto.ProntoApp;
import com.mt.pronto.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionActionsContent implements Function2<Object, Object, Object> {
    /**
     * State passed, together with the selected items, to the action of the GROUP-mode button.
     */
    public final MutableState groupDialogState;
    public final ProntoApp app;
    public final MutableState selectAllState;
    public final MutableState selectedItems;
    /**
     * Controls whether the first, conditional button is shown at all.
     */
    public final boolean showSelectAll;
    public final TabNavigationState tabNavigationState;
    public final ScreenMode viewMode;

    public SelectionActionsContent(boolean z, ScreenMode screenMode, TabNavigationState tabNavigationState, ProntoApp prontoApp, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.showSelectAll = z;
        this.viewMode = screenMode;
        this.tabNavigationState = tabNavigationState;
        this.app = prontoApp;
        this.selectedItems = mutableState;
        this.selectAllState = mutableState2;
        this.groupDialogState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When no input changed and the composer permits skipping, the whole row is reused
        // unchanged.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-330063570, intValue, -1, "com.mt.pronto.ProntoApp.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:836)");
            }
            // Each conditional button sits in its own replace group that is opened even when the
            // condition is false, so the group structure stays consistent when the condition flips
            // between compositions.
            composer.startReplaceGroup(1967937656);
            if (this.showSelectAll) {
                composer.startReplaceGroup(1967941830);
                Object rememberedValue = composer.rememberedValue();
                // Remembered with no key, so the action built on the first composition is kept
                // while this group stays in the composition, even if a later instance holds
                // different state objects.
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new StateResetAction(this.selectedItems, this.selectAllState, 24);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 composeFunction0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                TextButtonKt.TextButton("全选", composeFunction0, null, false, false, R.color.todo_action_success_text, false, composer, 54, 92);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1967949973);
            // The second button appears only for ScreenMode.GROUP; in any other mode its group
            // stays empty.
            if (this.viewMode == ScreenMode.GROUP) {
                composer.startReplaceGroup(1967956071);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new StateResetAction(this.selectedItems, this.groupDialogState, 25);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 composeFunction02 = (Function0) rememberedValue2;
                composer.endReplaceGroup();
                TextButtonKt.TextButton("新建分组", composeFunction02, null, false, false, R.color.todo_action_done_text, false, composer, 54, 92);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1967966752);
            final TabNavigationState tabNavigationState = this.tabNavigationState;
            // Keyed on the TabNavigationState, so a new navigation state instance creates a new
            // action instead of reusing one bound to the old instance.
            boolean changed = composer.changed(tabNavigationState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new TabStateAction(tabNavigationState, this.selectedItems, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 composeFunction03 = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            TextButtonKt.TextButton("已归档记忆", composeFunction03, null, false, false, R.color.todo_action_destructive_text, false, composer, 6, 92);
            composer.startReplaceGroup(1967981665);
            // The fourth button's action follows the same rule, rebuilt whenever the navigation
            // state instance changes.
            boolean changed2 = composer.changed(tabNavigationState);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new TabStateAction(tabNavigationState, this.selectedItems, 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 composeFunction04 = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            // The fourth argument is true only when both hasAvailableUpdate and updateReminder are
            // true; for example, an available update with the reminder off gives false.
            TextButtonKt.TextButton("设置", composeFunction04, null, (Boolean) this.app.getHasAvailableUpdate().getValue() && (Boolean) this.app.getUpdateReminder().getValue(), false, R.color.todo_action_utility_text, false, composer, 6, 84);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return UnitValue.instance;
            }
        }
        return UnitValue.instance;
    }
}
