/*
 * Disposal step that drops a key from a set and, when the key was present and is not pinned, calls
 * each decorator's callback with it, last decorator first. Unlike the entries-aware disposer, it
 * removes the key without checking whether current entries still use it.
 */
package nav.decorate;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class KeyRemover implements DisposableEffectResult {
    public final Set keys;
    public final String key;
    public final Set pinnedKeys;
    public final State decoratorsState;

    public KeyRemover(Set set, String key, Set set2, State state) {
        this.keys = set;
        this.key = key;
        this.pinnedKeys = set2;
        this.decoratorsState = state;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        String str = this.key;
        // Removal runs before the pinned check, so a pinned key still leaves the set but triggers
        // no callbacks.
        boolean removed = this.keys.remove(str);
        if (!this.pinnedKeys.contains(str) && removed) {
            List decorators = (List) this.decoratorsState.getValue();
            if (decorators instanceof RandomAccess) {
                // With two decorators this calls index 1 and then 0; an empty list gives -1, so
                // nothing runs.
                int size = decorators.size() - 1;
                if (size >= 0) {
                    while (true) {
                        int i = size - 1;
                        ((DecoratedEntry) decorators.get(size)).entryProvider.invoke(str);
                        if (i < 0) {
                            return;
                        }
                        size = i;
                    }
                }
            } else {
                // The reversed copy keeps the same last-to-first order as the index loop.
                Iterator it = CollectionsKt.reversed(decorators).iterator();
                while (it.hasNext()) {
                    ((DecoratedEntry) it.next()).entryProvider.invoke(str);
                }
            }
        }
    }
}
