/*
 * Holds a single untracked ComposableLambda, built at class initialization around
 * IconLambdaSingleton.INSTANCE under key 560380801.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IconLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(560380801, false, IconLambdaSingleton.INSTANCE);
}
