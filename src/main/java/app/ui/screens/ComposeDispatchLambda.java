/*
 * One Function2 class stands in for seven different recomposition-restart callbacks. Two untyped
 * slots and a boolean carry the target's arguments. The three constructors differ only in
 * parameter order, so each call site can pass arguments in its target's order, but all three store
 * into the same fields. invoke casts the slots back to the types each target expects.
 */
package app.ui.screens;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import ai.todo.analysis.TodoRepository;

import com.mt.pronto.data.model.TodoItem;

import java.io.File;

// Recomposition restart lambda; the variant selects which composable is re-invoked.
public final class ComposeDispatchLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * The changed mask captured when the composable first ran. invoke ORs in 1 before passing it
     * on.
     */
    public final int flags;
    /**
     * Values 0 to 5 pick a specific target. Any other value falls through to
     * TextFieldSelectionHandle.
     */
    public final int variant;

    /**
     * Only variant 0 reads second as a Function1, so this is the form that variant uses.
     */
    public ComposeDispatchLambda(Object first, Function1 second, boolean flag, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * Form for a Function0 in second, which variants 1, 3, 4 and 5 cast it to.
     */
    public ComposeDispatchLambda(Object first, boolean flag, Function0 second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Form with the boolean first, matching the argument order of the AddGroupSheet and
     * TextFieldSelectionHandle calls below.
     */
    public ComposeDispatchLambda(boolean flag, Object first, Object second, int flags, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                // The incoming changed value is only type-checked, and the captured flags are used
                // instead. Setting bit 0 makes the target recompose rather than skip. For example,
                // captured flags of 6 become 7 before updateChangedFlags adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function1 callback = (Function1) second;
                boolean flag = this.flag;
                AISettingsScreenKtKt.TextInputRow((String) first, callback, flag, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AboutScreenKt.CrashLogItem((File) first, flag, (Function0) second, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 2: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Here first holds the Function0 and second the repository, the reverse of how
                // variants 1, 3 and 4 use the slots.
                AddGroupSheetKt.AddGroupSheet(flag, (Function0) first, (TodoRepository) second, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 3: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GroupScreenKt.TodoCard((TodoItem) first, flag, (Function0) second, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 4: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                StorageCleanupKtKt.StorageOverviewCard((StorageInfo) first, flag, (Function0) second, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            // Variant 5 and the default case restart the library's selection handles (internal
            // there), with the stored flags and bit 0 set like the others.
            case 5: {
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                boolean flag = this.flag;
                int flags = this.flags;
                AndroidSelectionHandles_androidKt.SelectionHandleIcon((Modifier) first, (Function0) second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitValue.instance;
            }
            default: {
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                TextFieldSelectionManager selectionManager = (TextFieldSelectionManager) second;
                int flags = this.flags;
                TextFieldSelectionManagerKt.TextFieldSelectionHandle(flag, (ResolvedTextDirection) first, selectionManager, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitValue.instance;
            }
        }
    }
}
