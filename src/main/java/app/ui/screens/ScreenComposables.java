/*
 * Holds the settings screen's composable lambdas, each created once at class init by
 * composableLambdaInstance from a key, false, and an implementation.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(786663412, false, SettingsLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1502948304, false, SettingsLambda2.INSTANCE);
    /**
     * Key 1007843883 matches the trace key in SettingsIconLambda.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1007843883, false, SettingsIconLambda.INSTANCE);
    /**
     * This wraps an existing lambda from ComposableSingletons2 instead of a new implementation
     * object.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(784237444, false, ComposableSingletons2.lambda10);
}
