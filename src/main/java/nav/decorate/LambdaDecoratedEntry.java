/*
 * Concrete DecoratedEntry that passes its callback and composable lambda unchanged to the base
 * constructor.
 */
package nav.decorate;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function1;

public final class LambdaDecoratedEntry extends DecoratedEntry {
    public LambdaDecoratedEntry(Function1 entryWrapper, ComposableLambda composableLambda) {
        super(entryWrapper, composableLambda);
    }
}
