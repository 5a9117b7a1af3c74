/*
 * Stateless composable block, shared through INSTANCE, that draws the back icon at size 20 in the
 * theme's primary text color; its trace key matches the key of
 * ComposableLambdas.settingsIndicator.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class SettingsIndicatorLambda implements Function2 {
    public static final SettingsIndicatorLambda INSTANCE = new SettingsIndicatorLambda();

    public SettingsIndicatorLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group is skipped only when the low two bits equal 2 and skipping is allowed; flags 2
        // skip, while flags 7 (7 & 3 = 3) redraw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trace calls are guarded by the same test so a started event is always ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-466449195, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$DisplayAndThemeSettingsScreenKt.lambda-3.<anonymous> (DisplayAndThemeSettingsScreen.kt:155)");
            }
            int i = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
