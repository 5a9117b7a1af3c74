/*
 * Holds three ComposableLambda objects, created untracked once at class initialization, wrapping
 * the singletons of FirstPreviewLambda, SecondPreviewLambda and ThirdPreviewLambda so callers
 * share the same instances.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1434156598, false, FirstPreviewLambda.INSTANCE);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1010429308, false, SecondPreviewLambda.INSTANCE);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1085146623, false, ThirdPreviewLambda.INSTANCE);
    }
}
