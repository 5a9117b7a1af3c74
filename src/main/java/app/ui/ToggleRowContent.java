/*
 * Holds the arguments of one CustomDateTimePicker call and replays that call when invoked with a
 * composer. The arguments are a flag, a click action, a value-change callback and a Long that may
 * be null. Both branches make the same call, so classId does not change what runs.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRowContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Function0 $onClick;
    public final Function1 $onValueChange;
    public final Long $value;
    public final boolean $colorVariant;
    public final int $$changed;

    public ToggleRowContent(boolean colorVariant, Function0 onClick, Function1 onValueChange, Long value, int changed, int classId) {
        this.classId = classId;
        this.$colorVariant = colorVariant;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$value = value;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Flags always come from the stored $$changed with the low bit set, run through
                // updateChangedFlags, and never from the incoming value.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 onValueChange = this.$onValueChange;
                Long value = this.$value;
                ComposeHelpersKt.CustomDateTimePicker(this.$colorVariant, this.$onClick, onValueChange, value, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 onValueChange2 = this.$onValueChange;
                Long value2 = this.$value;
                ComposeHelpersKt.CustomDateTimePicker(this.$colorVariant, this.$onClick, onValueChange2, value2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
