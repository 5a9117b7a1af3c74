/*
 * Holds the composable lambdas for the advanced settings screen as static fields. Each is built
 * once, at class init, by composableLambdaInstance from a key, false, and a shared implementation
 * object.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons4 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-302914712, false, AdvancedSettingsLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-986617249, false, AdvancedSettingsLambda2.FIRST);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1866511203, false, AdvancedSettingsLambda3.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1506051492, false, AdvancedSettingsLambda4.INSTANCE);
    /**
     * Key 1052380959 matches the trace key used inside AdvancedSettingsIconLambda.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1052380959, false, AdvancedSettingsIconLambda.INSTANCE);
}
