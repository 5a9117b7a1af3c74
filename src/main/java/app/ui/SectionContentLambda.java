package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that replays DatePickerSection with the captured arguments. $$changed | 1 makes
 * it recompose rather than skip. changedArg is read but unused.
 */
public final class SectionContentLambda implements c3.n_2 {
    public final int $itemWidth;
    public final int $selectedValue;
    public final int $itemCount;
    public final c3.k_2 $title;
    public final c3.k_2 $timeFormatter;
    public final c3.k_2 $onOptionSelected;
    public final int $$changed;

    public SectionContentLambda(int itemWidth, int selectedValue, int itemCount, c3.k_2 title, c3.k_2 timeFormatter, c3.k_2 onOptionSelected, int changed) {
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
        CustomTimePickerKt.DatePickerSection(this.$itemWidth, this.$selectedValue, this.$itemCount, this.$title, this.$timeFormatter, this.$onOptionSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return O2.D_2.a;
    }
}
