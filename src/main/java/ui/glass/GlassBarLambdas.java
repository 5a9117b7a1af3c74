/*
 * Builds three composable lambda singletons when the class loads, one around each GlassBarIcon
 * instance. Each is keyed by the same number that icon passes to traceEventStart, and each is
 * created untracked.
 */
package ui.glass;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlassBarLambdas {
    public static final ComposableLambda iconOne = ComposableLambdaKt.composableLambdaInstance(
            117417820, false, GlassBarIconOne.instance);
    public static final ComposableLambda iconTwo = ComposableLambdaKt.composableLambdaInstance(
            -1354610235, false, GlassBarIconTwo.instance);
    public static final ComposableLambda iconThree = ComposableLambdaKt.composableLambdaInstance(
            1286419556, false, GlassBarIconThree.instance);
}
