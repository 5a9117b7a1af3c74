/*
 * Calls the group editing sheet content again with eleven values captured at construction: a style
 * object, two booleans, a color, three strings, two value callbacks and two actions. The callee
 * takes two flag words, so two separate seeds are stored and adjusted independently.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.ComposeHelpersKt;
import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class FieldComposable implements Function2 {
    public final long color;
    public final int composerFlags;
    public final int composerFlags1;
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final Function1 onDone;
    public final Function1 onValueChange;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Object style;
    public final boolean transformer;
    public final String value;

    /**
     * The argument order matches the callee's parameter order, so each field is passed straight
     * through in the same position.
     */
    public FieldComposable(Object backdropState, boolean z4, long j4, String str, String str2, Function1 valueCallback, String str3, Function1 valueCallback2, boolean z5, Function0 actionCallback, Function0 actionCallback2, int i4, int i5) {
        this.style = backdropState;
        this.enabled = z4;
        this.color = j4;
        this.label = str;
        this.hint = str2;
        this.onValueChange = valueCallback;
        this.value = str3;
        this.onDone = valueCallback2;
        this.transformer = z5;
        this.primaryAction = actionCallback;
        this.secondaryAction = actionCallback2;
        this.composerFlags = i4;
        this.composerFlags1 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets the force bit. For example, composerFlags 8 becomes 9,
        // while composerFlags1 goes to updateChangedFlags without bit 0 being set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags1);
        ComposeHelpersKt.editGroupSheetContent(this.style, this.enabled, this.color, this.label, this.hint, this.onValueChange, this.value, this.onDone, this.transformer, this.primaryAction, this.secondaryAction, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.instance;
    }
}
