/*
 * Builds one untracked ComposableLambda around the ChangelogIconContent singleton when the class
 * initializes, keyed -1898797579 to match that content's trace key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChangelogIconHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1898797579, false, ChangelogIconContent.instance);
}
