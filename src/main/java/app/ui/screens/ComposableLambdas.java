/*
 * Holds three shared composable lambda instances, each built once at class load from a singleton
 * block and created untracked; the settingsIndicator key equals the trace key that
 * SettingsIndicatorLambda reports.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda displayThemeSettingsItem = ComposableLambdaKt.composableLambdaInstance(2058923358, false, DisplayThemeSettingsItemLambda.INSTANCE);
    public static final ComposableLambda displaySettingsItem = ComposableLambdaKt.composableLambdaInstance(546466329, false, DisplaySettingsItemLambda.INSTANCE);
    public static final ComposableLambda settingsIndicator = ComposableLambdaKt.composableLambdaInstance(-466449195, false, SettingsIndicatorLambda.INSTANCE);
}
