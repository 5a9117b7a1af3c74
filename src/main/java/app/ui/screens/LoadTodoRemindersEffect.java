/*
 * A coroutine body that, when showRequested is true and the item list is not empty, hands a
 * LiveUpdateScanCoroutine to D4.D_2.x. It uses the view model's isSelecting flag so the handoff
 * happens only once. create and invoke rebuild the instance with the new continuation and run
 * invokeSuspend, the same way as LoadIncompleteItemsEffect.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import app.backup.ImportViewModel;
import app.reminder.TodoNotificationManager;

public final class LoadTodoRemindersEffect extends U2.i_2 implements c3.n_2 {
    public final ImportViewModel viewModel;
    public final D4.A_2 scope;
    public final MutableState showRequested;
    public final State items;
    public final TodoNotificationManager notifier;

    public LoadTodoRemindersEffect(TodoNotificationManager todoNotificationManager, D4.A_2 coroutineScope, ImportViewModel importViewModel, S2.c_2 continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.viewModel = importViewModel;
        this.scope = coroutineScope;
        this.showRequested = mutableState;
        this.items = state;
        this.notifier = todoNotificationManager;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new LoadTodoRemindersEffect(this.notifier, this.scope, this.viewModel, continuation, this.showRequested, this.items);
    }

    @Override // c3.n_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTodoRemindersEffect) create((D4.A_2) obj, (S2.c_2) obj2)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        ImportViewModel importViewModel = this.viewModel;
        // isSelecting stops a rerun from handing off a second scan while showRequested stays true.
        if (((Boolean) this.showRequested.getValue()).booleanValue() && !importViewModel.isSelecting) {
            State state = this.items;
            // An empty list leaves isSelecting false, so a later run after items arrive can still
            // start the scan. For example, a first run with an empty list does nothing, and a
            // second run with two items sets the flag and hands off.
            if (!((List) state.getValue()).isEmpty()) {
                importViewModel.isSelecting = true;
                // The scan gets the State itself rather than the list read above, so it sees
                // whatever the list holds when it runs.
                D4.D_2.x(this.scope, K4.d_2.d, null, new LiveUpdateScanCoroutine(this.notifier, (S2.c_2) null, state), 2);
            }
        }
        return O2.D_2.a;
    }
}
