/*
 * Composable body that draws a back icon with ComposeHelpersKt.backIcon, tinted with the theme's
 * primary text color and sized by sizeDp at 20f, then returns Unit; ComposableSingletons7 wraps it
 * under key 506109722, the same key it reports when tracing.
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

public final class BackupMigrationIcon implements Function2 {
    public static final BackupMigrationIcon INSTANCE = new BackupMigrationIcon();

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change mask equal 2 and the composer is skipping,
        // skipToGroupEnd keeps the earlier output and nothing is drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and trace end each run only while tracing is active, so they stay
            // paired around the drawing call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(506109722, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$BackupMigrationScreenKt.lambda-5.<anonymous> (BackupMigrationScreen.kt:192)");
            }
            int i = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
