/*
 * No-argument action whose constructor only stores its arguments; all the work happens in invoke.
 * When allowed, invoke passes the scope and a new GlassButtonContent, which carries every captured
 * flag, state, context, repository, callback and notification manager, to D4.D_2.x. Each permitted
 * call builds a fresh GlassButtonContent, and a call that is not permitted returns without side
 * effects.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.TodoRepository;
import app.reminder.TodoNotificationManager;

public final class ConditionalLaunchAction implements c3.a_2 {
    public final boolean enabled;
    public final boolean flagA;
    public final boolean flagB;
    public final D4.A_2 scope;
    /**
     * Must hold a Boolean: invoke casts and unboxes it, so a null value would throw
     * NullPointerException.
     */
    public final MutableState loadingState;

    public final c3.a_2 onComplete;
    public final MutableState resultState;
    public final MutableState isSavingState;
    public final MutableState titleState;
    public final MutableState bodyState;
    public final MutableState isCheckedState;
    public final MutableState extrasState;
    public final MutableState isLoadingState;
    public final MutableState reminderTimeState;
    public final MutableState savedFlagState;
    public final MutableState savedReminderTimeState;
    public final MutableState feedbackState;
    public final TodoNotificationManager notificationManager;
    public final Context context;
    public final TodoRepository repository;
    public final c3.k_2 onSave;

    /**
     * The parameter order differs from the field order and from GlassButtonContent's order. Many
     * parameters share the MutableState type, so swapping two of them still compiles; check
     * callers position by position.
     */
    public ConditionalLaunchAction(boolean enabled, D4.A_2 scope, MutableState loadingState, boolean flagA, boolean flagB, c3.a_2 onComplete, MutableState resultState, Context context, MutableState isSavingState, MutableState titleState, MutableState bodyState, MutableState isCheckedState, MutableState extrasState, MutableState isLoadingState, MutableState reminderTimeState, MutableState savedFlagState, MutableState savedReminderTimeState, TodoRepository repository, c3.k_2 onSave, TodoNotificationManager notificationManager, MutableState feedbackState) {
        this.enabled = enabled;
        this.scope = scope;
        this.loadingState = loadingState;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onComplete = onComplete;
        this.resultState = resultState;
        this.context = context;
        this.isSavingState = isSavingState;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.isCheckedState = isCheckedState;
        this.extrasState = extrasState;
        this.isLoadingState = isLoadingState;
        this.reminderTimeState = reminderTimeState;
        this.savedFlagState = savedFlagState;
        this.savedReminderTimeState = savedReminderTimeState;
        this.repository = repository;
        this.onSave = onSave;
        this.notificationManager = notificationManager;
        this.feedbackState = feedbackState;
    }

    @Override
    public final Object invoke() {
        // Example: enabled true with loading false launches; enabled true with loading true, or
        // enabled false, launches nothing and goes straight to the return.
        if (this.enabled && !((Boolean) this.loadingState.getValue()).booleanValue()) {
            // Arguments follow GlassButtonContent's own order, ending with a trailing null. The
            // scope appears twice: once as the first argument here and once inside the new object.
            D4.D_2.x(this.scope, null, null, new GlassButtonContent(this.flagA, this.flagB, this.onComplete, this.resultState, this.context, this.loadingState, this.isSavingState, this.titleState, this.bodyState, this.isCheckedState, this.extrasState, this.isLoadingState, this.reminderTimeState, this.savedFlagState, this.savedReminderTimeState, this.scope, this.repository, this.onSave, this.notificationManager, this.feedbackState, null), 3);
        }
        return O2.D_2.a;
    }
}
