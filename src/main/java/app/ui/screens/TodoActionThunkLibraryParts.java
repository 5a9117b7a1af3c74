/*
 * Resolves the member list for one element. The lookup first finds a container for the owner held
 * in its own context. The context's loader then loads either the alternate or the default members
 * from that container, chosen by the flag stored at construction. If no container is found, the
 * result is an empty list rather than null.
 */
package app.ui.screens;

// Kind 1 of TodoActionThunk, kept out of the build: kotlin-reflect's
// member loading (app.lookup/app.container/app.element, R8 copies of the library's internals).

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.container.Container;
import app.element.Element;
import app.lookup.LookupContext;
import app.lookup.MemberLookup;

import java.util.List;

final class TodoActionThunkLibraryParts {
    public final int switching_field;
    public final Object thunk;
    public final boolean value;
    public final Object argument;

    /**
     * switching_field is fixed at 1 and invoke has only a default case, so every call runs that
     * one branch.
     */
    public TodoActionThunkLibraryParts(MemberLookup memberLookup, boolean z4, Element element) {
        switching_field = 1;
        thunk = memberLookup;
        value = z4;
        argument = element;
    }

    public final Object invoke() {
        switch (this.switching_field) {
            default:
                {
                    MemberLookup lookup = (MemberLookup) this.thunk;
                    // The container comes from the lookup context's owner, not from the element;
                    // the element is used only once a container exists.
                    Container container = lookup.findContainer(lookup.context.owner);
                    List list;
                    if (container != null) {
                        boolean value = this.value;
                        Element element = (Element) this.argument;
                        LookupContext context = lookup.context;
                        // True selects loadAlternate and false selects loadDefault; either result
                        // is copied through CollectionUtils.toList.
                        if (value) {
                            list = CollectionUtils.toList(context.components.loader.loadAlternate(container, element));
                        } else {
                            list = CollectionUtils.toList(context.components.loader.loadDefault(container, element));
                        }
                    } else {
                        list = null;
                    }
                    return list == null ? EmptyList.INSTANCE : list;
                }
        }
    }
}
