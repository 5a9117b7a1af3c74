/*
 * Holds three shared ComposableLambda wrappers, each created once when the class loads around a
 * singleton content object and under its own fixed key, so every use refers to the same instance
 * rather than a new one.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsUpdate {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1488475387, false, CategorySelectionLambda.INSTANCE);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-2033601909, false, EmptyItemContent.INSTANCE);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(449858350, false, SettingsSingletonLambda.singleton3);
}
