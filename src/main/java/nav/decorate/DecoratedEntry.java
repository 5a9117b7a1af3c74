/*
 * Pairs a callback that takes an entry key with composable content; the disposal steps in this
 * package call the callback with a key once that key is released.
 */
package nav.decorate;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function1;

public class DecoratedEntry {
    public final Function1 entryProvider;
    public final ComposableLambda content;

    public DecoratedEntry(Function1 entryProvider, ComposableLambda composableLambda) {
        this.entryProvider = entryProvider;
        this.content = composableLambda;
    }
}
