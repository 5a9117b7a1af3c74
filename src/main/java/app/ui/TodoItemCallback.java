package app.ui;

import com.mt.pronto.data.model.TodoItem;

public final class TodoItemCallback implements c3.a_2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final c3.k_2 callback;
    public final TodoItem todo;

    public TodoItemCallback(c3.k_2 callback, TodoItem todoItem, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.todo = todoItem;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                String id = this.todo.getId();
                this.callback.invoke(id);
                return O2.D_2.a;
            case 1:
                String id2 = this.todo.getId();
                this.callback.invoke(id2);
                return O2.D_2.a;
            case 2:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 3:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 4:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 5:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 6:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 7:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            case 8:
                this.callback.invoke(this.todo);
                return O2.D_2.a;
            // Only this branch tolerates a null callback. For classId 0 to 8 the callback must be
            // non-null.
            default:
                c3.k_2 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.todo);
                }
                return O2.D_2.a;
        }
    }
}
