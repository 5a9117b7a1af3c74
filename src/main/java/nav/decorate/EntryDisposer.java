/*
 * Disposal step for one entry key. When the effect ends it gathers the keys of the current
 * entries; if the key is not among them, it is removed from the saved set. If that removal
 * succeeded and the key is not pinned, the callback of each decorator is called with the key, last
 * decorator first.
 */
package nav.decorate;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class EntryDisposer implements DisposableEffectResult {
    public final String key;
    public final Set savedKeys;
    public final Set pinnedKeys;
    public final State entriesState;
    public final State decoratorsState;

    public EntryDisposer(String str, Set set, Set set2, State state, State state2) {
        this.key = str;
        this.savedKeys = set;
        this.pinnedKeys = set2;
        this.entriesState = state;
        this.decoratorsState = state2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        String str;
        // The state is read at dispose time, so the check uses the entries current then, not those
        // present when this object was built.
        List<EntryContent> list = (List) this.entriesState.getValue();
        boolean z = list instanceof RandomAccess;
        ArrayList mutableList;
        // Both branches build the same key list; the RandomAccess one sizes it exactly and skips
        // the iterator, the other starts from the collection size, or 10 when that is unknown.
        if (z) {
            mutableList = new ArrayList<>(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                mutableList.add(((EntryContent) list.get(i)).key);
            }
        } else {
            mutableList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (EntryContent entry : list) {
                mutableList.add(entry.key);
            }
        }
        // A key still in the entries is neither removed nor reported, and one already gone from
        // the saved set makes remove return false, so no callbacks run for it.
        str = this.key;
        // Notify decorators in reverse order once the key is no longer in use
        if ((!mutableList.contains(str) ? this.savedKeys.remove(str) : false) && !this.pinnedKeys.contains(str)) {
            List decorators = (List) this.decoratorsState.getValue();
            if (decorators instanceof RandomAccess) {
                // The index counts down from the end: with three decorators it calls 2, 1, 0 and
                // returns once the next index would be -1; an empty list gives -1 and skips the
                // loop.
                int size2 = decorators.size() - 1;
                if (size2 >= 0) {
                    while (true) {
                        int i2 = size2 - 1;
                        ((DecoratedEntry) decorators.get(size2)).entryProvider.invoke(str);
                        if (i2 < 0) {
                            return;
                        }
                        size2 = i2;
                    }
                }
            } else {
                // Other lists are reversed into a new list so the call order matches the index
                // loop above.
                Iterator it = CollectionsKt.reversed(decorators).iterator();
                while (it.hasNext()) {
                    ((DecoratedEntry) it.next()).entryProvider.invoke(str);
                }
            }
        }
    }
}
