package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import functions.ComposeFunction2;
import app.ui.IconsKt;
import app.ui.theme.AppColors;

/**
 * Captures nothing, so the one shared INSTANCE serves every call.
 */
public final class StorageCleanupIconLambda implements ComposeFunction2 {
    public static final StorageCleanupIconLambda INSTANCE = new StorageCleanupIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; while the composer allows skipping, the
        // whole body is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Key 795266007 matches the key fourthLambda is registered under in
                // ComposableSingletons6.
                ComposerKt.traceEventStart(795266007, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$StorageCleanupScreenKt.lambda-4.<anonymous> (StorageCleanupScreen.kt:291)");
            }
            int i = AppColors.$stable;
            IconsKt.BackIcon(AppColors.getTextPrimary(composer), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
