package app.ui.detail;

import com.mt.pronto.data.model.TodoSubItem;

/**
 * Click handler that passes its item to the callback.
 */
public final class ItemClickAction implements c3.a_2 {

    /**
     * 关联数据项
     */
    public final TodoSubItem item;

    public final int kind;

    /**
     * 接收该数据项的回调
     */
    public final c3.k_2 callback;

    public ItemClickAction(c3.k_2 callback, TodoSubItem todoSubItem, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = todoSubItem;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        c3.k_2 callback = this.callback;
        TodoSubItem todoSubItem = this.item;
        // Every kind hands the same item to the callback. A null callback throws
        // NullPointerException.
        switch (kind) {
            case 0:
                callback.invoke(todoSubItem);
                return O2.D_2.a;
            case 1:
                callback.invoke(todoSubItem);
                return O2.D_2.a;
            default:
                callback.invoke(todoSubItem);
                return O2.D_2.a;
        }
    }
}
