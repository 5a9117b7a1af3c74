/*
 * Holds one composable lambda, built once at class load around the AiGuideIndicatorLambda
 * singleton and keyed by that body's trace key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AiGuideLambdaHolder {
    public static final ComposableLambda aiGuideLambda = ComposableLambdaKt.composableLambdaInstance(2026880629, false, AiGuideIndicatorLambda.INSTANCE);
}
