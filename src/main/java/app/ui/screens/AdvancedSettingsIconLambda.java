/*
 * Draws a back icon for a composable slot. invoke either skips when Compose reports no change, or
 * wraps a single backIcon call in optional trace events. The shared INSTANCE is what
 * ComposableSingletons4.lambda5 wraps, under the same key 1052380959 that is used for tracing
 * here.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class AdvancedSettingsIconLambda implements Function2 {
    public static final AdvancedSettingsIconLambda INSTANCE = new AdvancedSettingsIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The two low bits of the changed flags equal 2 only when no input changed. Together with
        // getSkipping, this lets the composer keep the earlier output instead of drawing again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1052380959, changed, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AdvancedSettingsScreenKt.lambda-5.<anonymous> (AdvancedSettingsScreen.kt:169)");
            }
            int stability = AppColors.$stable;
            // The tint is read through this composer by textPrimaryValue, and the modifier comes
            // from sizeDp with 20f.
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
