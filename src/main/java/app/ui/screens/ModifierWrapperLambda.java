/*
 * Restart lambda that holds a Modifier and a flags word and, by variant, either repeats a
 * DeviceSelectionContent.a call with them or hands them to BoxKt.a.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierWrapperLambda implements c3.n_2 {
    public final Modifier modifier;
    public final int changed;
    public final int variant;

    public ModifierWrapperLambda(Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (variant) {
            case 0:
                // Only variant 0 null-checks the incoming flags and sets bit 0 on the stored word;
                // the default branch passes both unchanged to BoxKt.a and returns its result.
                num.getClass();
                Modifier modifier = this.modifier;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeviceSelectionContent.a(modifier, composer, iUpdateChangedFlags);
                return O2.D_2.a;
            default:
                return BoxKt.a(this.modifier, this.changed, composer, num);
        }
    }
}
