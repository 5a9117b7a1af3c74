/*
 * Holds the two main-screen composable lambdas as static singletons. Each is wrapped untracked
 * under a fixed key that matches the key its content uses when tracing.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainActivityComposables {
    public static final ComposableLambda iconLambda;
    public static final ComposableLambda progressIconLambda;

    static {
        iconLambda = ComposableLambdaKt.composableLambdaInstance(236183000, false, MainActivityIconLambda.INSTANCE);
        progressIconLambda = ComposableLambdaKt.composableLambdaInstance(-1716662766, false, MainActivityProgressLambda.INSTANCE);
    }
}
