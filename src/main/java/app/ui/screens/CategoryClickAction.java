/*
 * Holds a category and a one-argument callback, so a click can be handled through a zero-argument
 * invoke that passes the stored category along.
 */
package app.ui.screens;

import app.common.UnitValue;
import com.mt.pronto.data.model.TodoCategory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the category to the click callback.
public final class CategoryClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final TodoCategory category;

    public CategoryClickAction(Function1 onClick, TodoCategory category, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.category = category;
    }

    @Override
    public Object invoke() {
        // Every case, default included, makes the same onClick call, so any kind value behaves
        // identically. The callback's own return value is dropped, and the unit value is returned
        // instead.
        switch (kind) {
            case 0: {
                onClick.invoke(category);
                return UnitValue.instance;
            }
            case 1: {
                onClick.invoke(category);
                return UnitValue.instance;
            }
            case 2: {
                onClick.invoke(category);
                return UnitValue.instance;
            }
            case 3: {
                onClick.invoke(category);
                return UnitValue.instance;
            }
            default: {
                onClick.invoke(category);
                return UnitValue.instance;
            }
        }
    }
}
