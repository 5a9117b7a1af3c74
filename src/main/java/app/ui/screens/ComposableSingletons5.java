/*
 * Holds three composable lambdas built once at class initialization, so every use shares the same
 * instances instead of creating new ones during composition.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Singleton composable lambdas.
public abstract class ComposableSingletons5 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(701333816, false, ArchiveIconLambda.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2091040421, false, ArchiveSpacerItem.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2129430556, false, ArchiveScreenItem.INSTANCE);
}
