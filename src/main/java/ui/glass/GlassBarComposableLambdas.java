/*
 * Holds two composable lambda singletons, created once when the class loads. Each wraps a
 * BlurTopBarLambda body under a fixed key and is marked untracked.
 */
package ui.glass;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlassBarComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(22028865,
            false, BlurTopBarLambda.blurTopBarLambda1);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-100937995,
            false, BlurTopBarLambda.blurTopBarLambda2);
}
