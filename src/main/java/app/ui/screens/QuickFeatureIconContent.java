/*
 * Stateless composable content that draws the back icon in the theme's primary text color, with a
 * modifier from sizeDp with 20. The single INSTANCE is created at class load and can be shared
 * because the object holds no fields.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuickFeatureIconContent implements Function2 {
    public static final QuickFeatureIconContent INSTANCE;

    static {
        INSTANCE = new QuickFeatureIconContent();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Skips drawing when the flags' low two bits equal 2 and the composer allows skipping.
        // Otherwise it emits the icon, inside a trace section when tracing is running.
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-251606219, ((Number) p2).intValue(), -1, "com.mt.pronto.ui.screens.ComposableSingletons$QuickFeaturesScreenKt.lambda-5.<anonymous> (QuickFeaturesScreen.kt:176)");
            }
            int version = AppColors.$stable;
            // The drawing code is the same as in SmallIconContent, and only the trace key and
            // label differ, so a visual change must be made in both.
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue((Composer) p1, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), (Composer) p1, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
