package app.ui.screens;

import java.util.Comparator;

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
                return H0.d_2.z(((DayGroup) obj).date.getTime(), ((DayGroup) obj2).date.getTime());
            case 1:
                // The arguments are swapped, so this gives the reverse of the order from case 0.
                return H0.d_2.z(((DayGroup) obj2).date.getTime(), ((DayGroup) obj).date.getTime());
            case 2:
                return H0.d_2.z(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            case 3:
                return H0.d_2.z(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            case 4:
                return H0.d_2.z(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
            default:
                return H0.d_2.z(((TodoItem) obj).getReminderTime(), ((TodoItem) obj2).getReminderTime());
        }
    }
}
