package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that replays TimePickerSection with the captured hour, minute and callbacks. It
 * forces recomposition through $$changed | 1.
 */
public final class ContentPairLambda implements c3.n_2 {
    public final int $initialHour;
    public final int $initialMinute;
    public final c3.k_2 $onHourChanged;
    public final c3.k_2 $onMinuteChanged;
    public final int $$changed;

    public ContentPairLambda(int initialHour, int initialMinute, c3.k_2 onHourChanged, c3.k_2 onMinuteChanged, int changed) {
        this.$initialHour = initialHour;
        this.$initialMinute = initialMinute;
        this.$onHourChanged = onHourChanged;
        this.$onMinuteChanged = onMinuteChanged;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CustomTimePickerKt.TimePickerSection(this.$initialHour, this.$initialMinute, this.$onHourChanged, this.$onMinuteChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return O2.D_2.a;
    }
}
