/*
 * Draws a 20 dp back icon in the primary text color under its own trace key. It skips the whole
 * group when the low flag bits equal 2 and the composer is skipping.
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

public final class AiSettingsIndicatorLambda implements Function2 {
    public static final AiSettingsIndicatorLambda INSTANCE = new AiSettingsIndicatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A flag word of 2 with a skipping composer skips the icon; 0, 1 or 3 draws it again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a trace is in progress, and the end call below
            // must match this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1581333115, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AISettingsScreenKt.lambda-5.<anonymous> (AISettingsScreen.kt:762)");
            }
            int i4 = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
