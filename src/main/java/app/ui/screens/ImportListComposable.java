/*
 * Restarts either the migration action item or the group section view with arguments captured at
 * construction, chosen by the kind each constructor sets. invoke rebuilds the changed flags, casts
 * the shared fields back to the types its constructor stored, and passes them on with the
 * Composer.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Restart lambda for two composables. Kind 0 holds a String in items, a ComposableLambda in
 * content and Modifier.Companion in action. Kind 1 holds a List, a Function1 and an
 * Function0 in those fields, and invoke casts them back by kind.
 */
public final class ImportListComposable implements Function2 {

    // Selects which composable is restarted with the captured arguments
    public final int kind;
    public final String title;
    /**
     * Holds a String for kind 0 and a List for kind 1. A field whose type does not match its kind
     * fails at the cast in invoke.
     */
    public final Object items;
    public final Function0 onClick;
    public final boolean enabled;
    public final Object content;
    public final Object action;
    public final int changed;

    /**
     * This kind 0 constructor takes onClick before enabled, while the kind 1 constructor takes
     * them in the opposite order, so check argument positions when calling either one.
     */
    public ImportListComposable(String title, String items, Function0 onClick, boolean enabled, ComposableLambda content, Modifier.Companion action, int changed) {
        this.kind = 0;
        this.title = title;
        this.items = items;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    public ImportListComposable(String title, List items, boolean enabled, Function0 onClick, Function1 content, Function0 action, int changed) {
        this.kind = 1;
        this.title = title;
        this.items = items;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The unboxed arg2 is discarded. Only the captured changed value, with the force
                // bit 1 set, decides the flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = this.title;
                String str2 = (String) this.items;
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                Modifier.Companion companion = (Modifier.Companion) this.action;
                // The trailing 0 goes to MigrationActionItem unchanged; GroupSectionView takes no
                // such argument.
                DeviceMigrationScreenKt.MigrationActionItem(str, str2, this.onClick, this.enabled, (Function2) composableLambda, companion, composer, updateChangedFlags, 0);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Passes the fields in the same order in which the kind 1 constructor received
                // them.
                GroupScreenKt.GroupSectionView(this.title, (List) this.items, this.enabled, this.onClick, (Function1) this.content, (Function0) this.action, composer2, updateChangedFlags2);
                return UnitValue.instance;
        }
    }
}
