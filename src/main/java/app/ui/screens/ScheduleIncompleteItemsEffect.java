/*
 * Filters a list state down to items that are not completed. When the notifier's channel is
 * enabled, it passes some of those items to dismissStaleLiveUpdate. It then hands the filtered
 * list to SubItemNotificationSync through the notifier's scope. create and invoke only rebuild the
 * instance with a fresh continuation and run invokeSuspend.
 */
package app.ui.screens;

import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;

import app.notification.NotificationIdHelper;
import app.reminder.SubItemNotificationSync;
import app.reminder.TodoNotificationManager;
import com.mt.pronto.data.model.TodoItem;

public final class ScheduleIncompleteItemsEffect extends U2.i_2 implements c3.n_2 {
    public final TodoNotificationManager notifier;
    public final State items;

    public ScheduleIncompleteItemsEffect(TodoNotificationManager todoNotificationManager, S2.c_2 continuation, State state) {
        super(2, continuation);
        this.notifier = todoNotificationManager;
        this.items = state;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new ScheduleIncompleteItemsEffect(this.notifier, continuation, this.items);
    }

    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScheduleIncompleteItemsEffect) create((D4.A_2) obj, (S2.c_2) obj2)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        // The state is read once, so items added or changed while this runs are not seen.
        Iterable<TodoItem> iterable = (List) this.items.getValue();
        ArrayList<TodoItem> arrayList = new ArrayList<>();
        for (TodoItem item : iterable) {
            // Completed items are dropped here and reach neither the dismissal loop nor the sync.
            // An empty input still reaches the sync, as an empty list.
            if (!item.isCompleted()) {
                arrayList.add(item);
            }
        }
        TodoNotificationManager notifier = this.notifier;
        notifier.getClass();
        NotificationIdHelper channelHelper = notifier.channelHelper;
        channelHelper.getClass();
        // When isChannelEnabled is false the dismissal loop is skipped, but the sync below still
        // runs.
        if (channelHelper.isChannelEnabled()) {
            for (TodoItem todoItem : arrayList) {
                // An item is passed to dismissStaleLiveUpdate, with false, only if it is a live
                // update with no reminder time and no dismissal time. Any item with a reminder
                // time or an earlier dismissal is left alone.
                if (!todoItem.isLiveUpdate()) {
                    continue;
                } else if (todoItem.getReminderTime() != null) {
                    continue;
                } else if (todoItem.getNotificationDismissedAt() == null) {
                    channelHelper.dismissStaleLiveUpdate(todoItem, false);
                }
            }
        }
        // Runs on the notifier's own scope, not the scope that started this body, and uses the
        // same filtered list as above.
        D4.D_2.x(notifier.scope, null, null, new SubItemNotificationSync(arrayList, notifier, null), 3);
        return O2.D_2.a;
    }
}
