/*
 * Creates five shared composable lambdas once, at class load, each wrapping one of the AI-settings
 * content singletons under its own integer key. All five pass false as the second argument.
 * Callers read these static fields instead of building new wrappers.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;

    static {
        // Each key is distinct, and each wrapped object is a shared singleton rather than a new
        // instance.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(-639060540, false, AiSettingsPlaceholder.instance);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-583241756, false, AiSettingsErrorTextLambda.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(711400829, false, AiSettingsTipItem.instance);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(-1437000002, false, AiSettingsEmptyItem.instance);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(1581333115, false, AiSettingsIndicatorLambda.INSTANCE);
    }
}
