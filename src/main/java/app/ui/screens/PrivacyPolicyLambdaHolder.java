/*
 * Holds one composable lambda, created once at class load around the PrivacyIndicatorLambda
 * singleton and keyed by that body's trace key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrivacyPolicyLambdaHolder {
    public static final ComposableLambda privacyPolicyLambda = ComposableLambdaKt.composableLambdaInstance(-857894603, false, PrivacyIndicatorLambda.INSTANCE);
}
