/*
 * Holds the arguments of one DatePickerSection call, three ints and three Function1 values plus
 * its changed flags, and replays that call when invoked with a composer, the form a restart block
 * takes.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final int $itemWidth;
    public final int $selectedValue;
    public final int $itemCount;
    public final Function1 $title;
    public final Function1 $timeFormatter;
    public final Function1 $onOptionSelected;
    public final int $$changed;

    public SectionContentLambda(int itemWidth, int selectedValue, int itemCount, Function1 title, Function1 timeFormatter, Function1 onOptionSelected, int changed) {
        this.$itemWidth = itemWidth;
        this.$selectedValue = selectedValue;
        this.$itemCount = itemCount;
        this.$title = title;
        this.$timeFormatter = timeFormatter;
        this.$onOptionSelected = onOptionSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument given to invoke is ignored. The stored flags get their low bit set
        // and pass through updateChangedFlags, and the six stored values go to DatePickerSection
        // in the order they were captured.
        ComposeHelpersKt.DatePickerSection(this.$itemWidth, this.$selectedValue, this.$itemCount, this.$title, this.$timeFormatter, this.$onOptionSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
