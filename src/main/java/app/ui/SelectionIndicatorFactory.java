/*
 * Derives a value from one selected flag: classId 0 returns the flag itself, and every other id
 * builds an IndicatorStyle from it.
 */
package app.ui;

import androidx.compose.ui.unit.Dp;

import style.IndicatorStyle;

public final class SelectionIndicatorFactory implements c3.a_2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final boolean $selected;

    public SelectionIndicatorFactory(boolean selected, int classId) {
        this.classId = classId;
        this.$selected = selected;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(this.$selected);
            case 1:
                // Selected gives weight 3 and 32 dp, unselected gives weight 1 and 16 dp, with 0L
                // and 22 passed as they stand; false yields IndicatorStyle(16 dp, 1f, 0L, 22).
                float weight = this.$selected ? 3.0f : 1.0f;
                float size = Dp.constructor_impl(this.$selected ? 32 : 16);
                return new IndicatorStyle(size, weight, 0L, 22);
            default:
                float weight2 = this.$selected ? 3.0f : 1.0f;
                float size2 = Dp.constructor_impl(this.$selected ? 32 : 16);
                return new IndicatorStyle(size2, weight2, 0L, 22);
        }
    }
}
