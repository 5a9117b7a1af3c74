/*
 * Restart lambda for three composables: Compose calls invoke with a Composer and a changed mask to
 * run the wrapped composable again. The constructor used fixes kind and places its arguments in
 * first, second and third, so the casts in invoke must match that layout. Kinds 0 and 1 ignore the
 * incoming mask and re-run with the stored flags plus the low bit. Kind 2 forwards both the stored
 * flags and the incoming mask.
 */
package app.ui;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegate implements Function2 {
    // Selects which composable invoke() re-runs; set by the constructor used.
    public final int kind;
    public final int index;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Kind 0 layout: first and second are Function0 callbacks, and third is a d1.c_2 value.
     */
    public ComposeDelegate(int index, boolean enabled, Function0 first, Function0 second, d1.c_2 third, int flags) {
        kind = 0;
        this.index = index;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Kind 1 layout: first is the RowScope receiver, second is a ComposableLambda, and third is a
     * String.
     */
    public ComposeDelegate(RowScope first, ComposableLambda second, String third, int index, boolean enabled, int flags) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Kind 2 layout: first is a BasicTooltipState, second is a Modifier, and third is a Function2.
     */
    public ComposeDelegate(boolean enabled, BasicTooltipState first, Modifier second, Function2 third, int index, int flags) {
        kind = 2;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Setting the low bit of the stored flags makes the re-run execute rather than
                // skip; updateChangedFlags then adjusts the mask for the restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonBlurHeaderKt.selectionModeHeader(index, enabled, (Function0) first, (Function0) second, (d1.c_2) third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The stored fields are cast back to the kind 1 types from the second constructor;
                // a mismatch would throw ClassCastException here.
                String third = (String) this.third;
                int index = this.index;
                boolean enabled = this.enabled;
                ui.glass.GlassBottomBarKt.LiquidTabContent((RowScope) first, (ComposableLambda) second, third, index, enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                int index = this.index;
                int flags = this.flags;
                // Unlike the other kinds, the incoming mask goes through unchanged, and the
                // callee's return value is returned instead of Unit.
                return BasicTooltipKt.d(this.enabled, (BasicTooltipState) first, (Modifier) second, (Function2) this.third, index, flags, composer, intValue);
            }
        }
    }
}
