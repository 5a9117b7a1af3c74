package app.ui.screens;

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.common.UnitValue;
import app.container.Container;
import app.element.Element;
import app.functions.ActionCallback;
import app.functions.ValueCallback;
import app.lookup.LookupContext;
import app.lookup.MemberLookup;
import com.mt.pronto.data.model.TodoItem;

import java.util.List;

public final class TodoActionThunk implements ActionCallback {
    // 0: hands the item to the callback, 1: loads the entries for the element
    public final int switching_field;
    public final Object thunk;
    public final boolean value;
    public final Object argument;

    /**
     * Lookup mode. value picks the alternate loader over the default one.
     */
    public TodoActionThunk(MemberLookup memberLookup, boolean z4, Element element) {
        switching_field = 1;
        thunk = memberLookup;
        value = z4;
        argument = element;
    }

    public TodoActionThunk(boolean z4, ValueCallback valueCallback, TodoItem todoItem) {
        this.switching_field = 0;
        this.value = z4;
        this.thunk = valueCallback;
        this.argument = todoItem;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The callback runs only when value is false. Otherwise the click does nothing.
                if (!this.value) {
                    ((ValueCallback) this.thunk).invoke((TodoItem) this.argument);
                }
                return UnitValue.instance;
            default:
                {
                    MemberLookup lookup = (MemberLookup) this.thunk;
                    // The container is looked up for the context owner. When none is found, an
                    // empty list is returned instead of null.
                    Container container = lookup.findContainer(lookup.context.owner);
                    List list;
                    if (container != null) {
                        boolean value = this.value;
                        Element element = (Element) this.argument;
                        LookupContext context = lookup.context;
                        if (value) {
                            list = CollectionUtils.toList(context.components.loader.loadAlternate(container, element));
                        } else {
                            list = CollectionUtils.toList(context.components.loader.loadDefault(container, element));
                        }
                    } else {
                        list = null;
                    }
                    // This mode returns a list but mode 0 returns Unit, so callers must not rely
                    // on one return type.
                    return list == null ? EmptyList.INSTANCE : list;
                }
        }
    }
}
