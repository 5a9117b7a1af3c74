package app.ui;

import app.reminder.TodoNotificationManager;
import app.state.StateUtils;
import app.ui.screens.TodoSyncLoop;
import ai.todo.analysis.TodoRepository;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.mt.pronto.data.model.TodoItem;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

public final class StateResetAction implements c3.a_2 {
    public final int kind;
    public final MutableState dialogOpen;
    public final Object owner;
    public final MutableState titleState;
    public final MutableState contentState;
    public final State ownerState;
    public final Object secondaryState;
    public final Object tertiaryState;

    /**
     * Always kind 3. owner holds a MutableState that the reset sets to null.
     */
    public StateResetAction(MutableState dialogOpen, MutableState owner, MutableState titleState, MutableState contentState, MutableState ownerState, MutableState secondaryState, MutableState tertiaryState) {
        this.kind = 3;
        this.dialogOpen = dialogOpen;
        this.owner = owner;
        this.titleState = titleState;
        this.contentState = contentState;
        this.ownerState = ownerState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    /**
     * Used for kinds 0 to 2. For kind 0, the states from titleState onward must be MutableIntState
     * values, and owner must be a c3.k_2.
     */
    public StateResetAction(Object owner, MutableState dialogOpen, MutableState titleState, MutableState contentState, State ownerState, Object secondaryState, Object tertiaryState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialogOpen = dialogOpen;
        this.titleState = titleState;
        this.contentState = contentState;
        this.ownerState = ownerState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override // c3.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.dialogOpen.setValue(Boolean.FALSE);
                // Year, month, day, hour and minute come from the picker states
                Calendar instance = Calendar.getInstance();
                // Calendar.set(year, month, day, hour, minute, second) counts months from zero, so
                // contentState must hold 0 to 11. A lenient Calendar rolls out-of-range values
                // over, for example month 12 into January of the following year.
                instance.set(((MutableIntState) this.titleState).getIntValue(), ((MutableIntState) this.contentState).getIntValue(),
                        ((MutableIntState) this.ownerState).getIntValue(), ((MutableIntState) this.secondaryState).getIntValue(),
                        ((MutableIntState) this.tertiaryState).getIntValue(), 0);
                // set with six fields leaves the current milliseconds in place, so they are
                // cleared here to make the result a whole second.
                instance.set(Calendar.MILLISECOND, 0);
                Long timeInMillis = instance.getTimeInMillis();
                ((c3.k_2) this.owner).invoke(timeInMillis);
                return O2.D_2.a;
            }
            case 1: {
                MutableState dialogOpen = this.dialogOpen;
                // dialogOpen acts as a running flag. When it is already true the branch does
                // nothing, so a second click cannot start a second loop.
                if (!(Boolean) dialogOpen.getValue()) {
                    dialogOpen.setValue(Boolean.TRUE);
                    MutableState titleState = this.titleState;
                    // The selection is taken from titleState before titleState is overwritten a
                    // few lines below, so the loop receives the set as it was.
                    Set set = P2.u.e1((Iterable) (Set) titleState.getValue());
                    Boolean falseValue = Boolean.FALSE;
                    this.contentState.setValue(falseValue);
                    ((MutableState) this.ownerState).setValue(falseValue);
                    titleState.setValue(P2.E_2.d);
                    TodoNotificationManager notificationManager = (TodoNotificationManager) this.tertiaryState;
                    TodoRepository repository = (TodoRepository) this.secondaryState;
                    // The loop gets the same dialogOpen state that was just set to TRUE.
                    TodoSyncLoop syncLoop = new TodoSyncLoop(set, repository, notificationManager, dialogOpen, null);
                    D4.D_2.x((D4.A_2) this.owner, null, null, syncLoop, 3);
                }
                return O2.D_2.a;
            }
            case 2: {
                this.dialogOpen.setValue(Boolean.FALSE);
                TodoItem item = (TodoItem) this.owner;
                this.titleState.setValue(item.getTitle());
                String displayContent = item.getDisplayContent();
                // A null display content is stored as an empty string, so this path never puts
                // null into contentState.
                this.contentState.setValue(displayContent == null ? "" : displayContent);
                // ownerState is only read here. Its list is copied into secondaryState, and
                // tertiaryState is raised last, after the title and content are in place.
                List value = (List) this.ownerState.getValue();
                ((MutableState) this.secondaryState).setValue(value);
                ((MutableState) this.tertiaryState).setValue(Boolean.TRUE);
                return O2.D_2.a;
            }
            default:
                // Reset order: flag off, then content set to null, then three text states set to
                // empty strings, then dialogOpen and owner set to null.
                StateUtils.setFlag(this.titleState, false);
                this.contentState.setValue(null);
                ((MutableState) this.ownerState).setValue("");
                ((MutableState) this.secondaryState).setValue("");
                ((MutableState) this.tertiaryState).setValue("");
                this.dialogOpen.setValue(null);
                ((MutableState) this.owner).setValue(null);
                return O2.D_2.a;
        }
    }
}
