/*
 * Zero-argument click handler that binds one sub-item to a one-argument callback; calling it
 * invokes the callback with that item and returns Unit.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.mt.pronto.data.model.TodoSubItem;

public final class ItemClickAction implements Function0<Object> {

    /**
     * 关联数据项
     */
    public final TodoSubItem item;

    /**
     * Selects a branch in invoke; every branch, including the default for values other than 0 and
     * 1, makes the same callback call.
     */
    public final int kind;

    /**
     * 接收该数据项的回调
     */
    public final Function1 callback;

    public ItemClickAction(Function1 callback, TodoSubItem todoSubItem, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = todoSubItem;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        TodoSubItem todoSubItem = this.item;
        switch (kind) {
            case 0:
                callback.invoke(todoSubItem);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(todoSubItem);
                return Unit.INSTANCE;
            default:
                callback.invoke(todoSubItem);
                return Unit.INSTANCE;
        }
    }
}
