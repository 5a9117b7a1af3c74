/*
 * Holds the hour, the minute and the two change callbacks of one TimePickerSection call, and
 * replays that call when invoked with a composer, as a restart block does.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentPairLambda implements Function2 {
    public final int $initialHour;
    public final int $initialMinute;
    public final Function1 $onHourChanged;
    public final Function1 $onMinuteChanged;
    public final int $$changed;

    public ContentPairLambda(int initialHour, int initialMinute, Function1 onHourChanged, Function1 onMinuteChanged, int changed) {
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
        // The changed value passed to invoke is ignored. The stored flags get their low bit set,
        // the bit the skip checks in this package read as dirty & 1, and pass through
        // updateChangedFlags before the call.
        ComposeHelpersKt.TimePickerSection(this.$initialHour, this.$initialMinute, this.$onHourChanged, this.$onMinuteChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
