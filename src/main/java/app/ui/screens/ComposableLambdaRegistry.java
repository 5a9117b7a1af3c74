/*
 * Builds three composable lambdas once at class initialization, each wrapping a singleton body
 * under its own key. The third key matches the one ImportIndicatorLambda traces with.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaRegistry {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1163532887, false, ImportSelectionItemLambda.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(454080411, false, ImportSelectionItem.INSTANCE);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(269412740, false, ImportIndicatorLambda.INSTANCE);
}
