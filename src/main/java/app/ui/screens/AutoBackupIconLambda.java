/*
 * Shared stateless composable lambda that draws the icon from ComposeHelpersKt.backIcon at size
 * 20, tinted with the colour from textPrimaryValue. It skips the drawing when Compose reports that
 * nothing changed.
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

public final class AutoBackupIconLambda implements Function2 {
    public static final AutoBackupIconLambda INSTANCE = new AutoBackupIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 when the caller saw no parameter change.
        // Only then, and only if the composer allows skipping, is the drawing skipped. For
        // example, a mask of 6 gives 6 & 3 = 2.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing start and end are both guarded by the same check, so the calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1085146623, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AutoBackupSettingsScreenKt.lambda-3.<anonymous> (AutoBackupSettingsScreen.kt:278)");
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
