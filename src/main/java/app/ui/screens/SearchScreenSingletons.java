/*
 * Builds the search screen's only shared composable lambda once, keyed with the number
 * SearchLoadingIndicatorLambda reports when tracing.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchScreenSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-124156407, false, SearchLoadingIndicatorLambda.INSTANCE);
}
