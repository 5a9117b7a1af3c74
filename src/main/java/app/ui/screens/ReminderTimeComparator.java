package app.ui.screens;

import java.util.Comparator;
import static kotlin.comparisons.ComparisonsKt.compareValues;

import com.mt.pronto.data.model.TodoItem;

public final class ReminderTimeComparator implements Comparator {
    public final int classId;

    public ReminderTimeComparator(int i4) {
        this.classId = i4;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return compareValues(((DayGroup) obj).getDate().getTime(), ((DayGroup) obj2).getDate().getTime());
            case 1:
                // For dates at times 100 and 200, case 0 returns a negative number and case 1 a
                // positive one.
                return compareValues(((DayGroup) obj2).getDate().getTime(), ((DayGroup) obj).getDate().getTime());
            case 2:
                // Kotlin's compareValues places null before any non-null value, so items with no
                // reminder time sort first.
                return compareValues(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            case 3:
                return compareValues(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            case 4:
                return compareValues(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            default:
                return compareValues(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
        }
    }
}
