/*
 * Stateless composable body that draws a 20 dp back icon tinted with the primary text color,
 * skipping when the changed flags allow it. Its single INSTANCE is wrapped by
 * AnimationDefaults.lambda3 under the same key used in the trace event here.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;
import app.util.ComposeHelpersKt;

public final class TabOrderSettingsLambda implements Function2 {
    public static final TabOrderSettingsLambda INSTANCE = new TabOrderSettingsLambda();

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Two low bits equal to 2 together with a skipping composer mean nothing changed, so the
        // previous icon is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2145982799, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$TabOrderSettingsScreenKt.lambda-4.<anonymous> (TabOrderSettingsScreen.kt:250)");
            }
            int i = AppColors.$stable;
            // The size is applied through a modifier built from Modifier.Companion before the icon
            // is emitted.
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
