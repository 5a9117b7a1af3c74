/*
 * Builds five ComposableLambda objects once, when the class is first initialized. Each wraps a
 * stateless singleton content object, so the same lambda instance is reused rather than allocated
 * per call, and the false argument creates each one untracked.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AnimationDefaults {
    public static final ComposableLambda lambda0;
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        lambda0 = ComposableLambdaKt.composableLambdaInstance(793688826, false, TabOrderSettingsHeaderItem.instance);
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-250473422, false, TabOrderSettingsHintItem.instance);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-610933133, false, LazyItemPreviewContent.INSTANCE);
        // The key here is the same number that TabOrderSettingsLambda passes to traceEventStart
        // for the content it wraps.
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-2145982799, false, TabOrderSettingsLambda.INSTANCE);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1263607060, false, SingletonComposableLambda.TAB_ORDER_DEFAULT_PAGE);
    }
}
