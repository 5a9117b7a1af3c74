/*
 * Builds one untracked ComposableLambda around the UserAgreementIconContent singleton when the
 * class initializes, under key -1111593451, which matches that content's trace key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserAgreementIconHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1111593451, false, UserAgreementIconContent.instance);
}
