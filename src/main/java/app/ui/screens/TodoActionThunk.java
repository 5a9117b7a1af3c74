package app.ui.screens;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.mt.pronto.data.model.TodoItem;

public final class TodoActionThunk implements Function0 {
    // 0: hands the item to the callback, 1: loads the entries for the element
    public final int switching_field;
    public final Object thunk;
    public final boolean value;
    public final Object argument;

    public TodoActionThunk(boolean z4, Function1 valueCallback, TodoItem todoItem) {
        this.switching_field = 0;
        this.value = z4;
        this.thunk = valueCallback;
        this.argument = todoItem;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // With value true, nothing happens. With false, the callback receives the item,
                // cast back from its Object field.
                if (!this.value) {
                    ((Function1) this.thunk).invoke((TodoItem) this.argument);
                }
                return UnitValue.instance;
            // Any other selector value returns the unit value without calling anything.
            default:
                return UnitValue.instance;
        }
    }
}
