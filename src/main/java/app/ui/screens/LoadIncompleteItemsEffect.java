/*
 * A coroutine body that hands a ScheduleIncompleteItemsEffect to D4.D_2.x once showRequested is
 * true, guarded by the view model's isImporting flag. create copies the captured values into a
 * fresh instance with the new continuation. invoke runs create and then invokeSuspend on the
 * result. invokeSuspend sets the flag on the first handoff, so later runs of this body skip it.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.backup.ImportViewModel;
import app.reminder.TodoNotificationManager;

public final class LoadIncompleteItemsEffect extends U2.i_2 implements c3.n_2 {
    public final ImportViewModel viewModel;
    public final D4.A_2 scope;
    public final MutableState showRequested;
    public final TodoNotificationManager notifier;
    public final State itemsState;

    public LoadIncompleteItemsEffect(TodoNotificationManager todoNotificationManager, D4.A_2 coroutineScope, ImportViewModel importViewModel, S2.c_2 continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.viewModel = importViewModel;
        this.scope = coroutineScope;
        this.showRequested = mutableState;
        this.notifier = todoNotificationManager;
        this.itemsState = state;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        // The argument order differs from the field order: the notifier comes first and the
        // continuation sits in the middle.
        return new LoadIncompleteItemsEffect(this.notifier, this.scope, this.viewModel, continuation, this.showRequested, this.itemsState);
    }

    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadIncompleteItemsEffect) create((D4.A_2) obj, (S2.c_2) obj2)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        ImportViewModel importViewModel = this.viewModel;
        // Both checks are needed. Without the isImporting check, every rerun while showRequested
        // stays true would hand off another ScheduleIncompleteItemsEffect.
        if (((Boolean) this.showRequested.getValue()).booleanValue() && !importViewModel.isImporting) {
            // The flag is set before the handoff so a later run reads true. Nothing in this class
            // clears it again.
            importViewModel.isImporting = true;
            D4.D_2.x(this.scope, K4.d_2.d, null, new ScheduleIncompleteItemsEffect(this.notifier, null, this.itemsState), 2);
        }
        return O2.D_2.a;
    }
}
