package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.mt.pronto.data.model.TodoItem;

public final class TodoItemCallback implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final Function1 callback;
    public final TodoItem todo;

    public TodoItemCallback(Function1 callback, TodoItem todoItem, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.todo = todoItem;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The id is read from the stored item at click time, not when the callback was
                // built.
                String id = this.todo.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            case 1:
                String id2 = this.todo.getId();
                this.callback.invoke(id2);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.todo);
                return Unit.INSTANCE;
            default:
                // Ids outside 0 to 8 check callback for null first, so with a null callback they
                // return Unit without calling anything.
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.todo);
                }
                return Unit.INSTANCE;
        }
    }
}
