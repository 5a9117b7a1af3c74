/*
 * Holds five composable lambda wrappers built once during class initialisation, each wrapping a
 * singleton content object under its own fixed key. Every composition that uses them therefore
 * shares the same instance instead of allocating a new lambda.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {

    /**
     * false is passed as the tracked flag of composableLambdaInstance for every wrapper here.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1969501634, false, QuickFeaturesItem.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(66645822, false, DividerColumnLambda.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1397255542, false, SingletonComposableLambda.QUICK_FEATURES_NOTE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1734130569, false, LazyItemLambda.INSTANCE);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-251606219, false, QuickFeatureIconContent.INSTANCE);
}
