/*
 * Holds the two image-preview composable lambdas as static singletons. Each is wrapped untracked
 * under a fixed key that matches the key its content reports to tracing.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImagePreviewComposables {
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda progressLambda;

    static {
        progressLambda = ComposableLambdaKt.composableLambdaInstance(-1737106285, false, ImagePreviewProgressLambda.INSTANCE);
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(158964024, false, ImagePreviewCloseIconLambda.INSTANCE);
    }
}
