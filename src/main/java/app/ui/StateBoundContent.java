/*
 * Holds a BackdropState, a click action and changed flags, and replays a warm-up composable when
 * invoked with a composer. classId 0 and 1 call WarmupOverlayKt.warmupOverlay, and every other id
 * calls fullWarmup. Each branch ignores the changed value passed to invoke. Instead it sends the
 * stored flags, with the low bit set, through updateChangedFlags; that low bit is the one the skip
 * checks in this package read as dirty & 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import backdrop.BackdropState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateBoundContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final BackdropState $state;
    public final Function0 $onClick;
    public final int $$changed;

    public StateBoundContent(BackdropState backdropState, Function0 onClick, int changed, int classId) {
        this.classId = classId;
        this.$state = backdropState;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Branches 0 and 1 make the same call, and any id other than 0 and 1, negative ones
        // included, reaches fullWarmup.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WarmupOverlayKt.warmupOverlay(this.$state, this.$onClick, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WarmupOverlayKt.warmupOverlay(this.$state, this.$onClick, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WarmupOverlayKt.fullWarmup(this.$state, this.$onClick, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
