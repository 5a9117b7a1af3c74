package app.ui;

import com.mt.pronto.data.model.ParentCategory;
import com.mt.pronto.data.model.TodoCategory;

// Maps enum ordinals to the case numbers used by switches over these enums.
public abstract class CategorySwitchMap {
    /**
     * Indexed by ParentCategory ordinal, with LIFE, WORK and NOTES holding 1, 2 and 3; if WORK's
     * ordinal is 1, entry 1 holds 2.
     */
    public static final int[] $SwitchMap$com$mt$pronto$data$model$ParentCategory;
    public static final int[] $SwitchMap$com$mt$pronto$data$model$TodoCategory;

    static {
        // Sized from values() so every ordinal has a slot; any slot not assigned below stays 0,
        // which matches no case number.
        int[] parentMapping = new int[ParentCategory.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the remaining constants are still mapped.
        try {
            parentMapping[ParentCategory.LIFE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            parentMapping[ParentCategory.WORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            parentMapping[ParentCategory.NOTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mt$pronto$data$model$ParentCategory = parentMapping;
        int[] todoMapping = new int[TodoCategory.values().length];
        try {
            todoMapping[TodoCategory.DINING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.DELIVERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.COUPON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.TICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.QUEUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.BOOKING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.WORK_TODO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.WORK_SCHEDULE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            todoMapping[TodoCategory.NOTES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mt$pronto$data$model$TodoCategory = todoMapping;
    }
}
