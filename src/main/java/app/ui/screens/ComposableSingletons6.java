/*
 * Holds four ComposableLambda wrappers, created once when the class loads, around the
 * storage-cleanup lambda singletons. Each wrapper has a fixed key and tracking turned off, so
 * callers reuse one instance instead of building a new one per composition.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons6 {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-834786144, false, StorageCleanupSpacerItem.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(2018507929, false, StorageCleanupHelpLambda.instance);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-766437542, false, StorageCleanupLambda.instance);
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(795266007, false, StorageCleanupIconLambda.INSTANCE);
}
