/*
 * Supplies the trailing element of a backup row as a Compose content lambda. When Compose calls
 * invoke with a Composer and a changed-flags integer, it reads the captured state. It draws a
 * 20-unit progress spinner while isExporting() is true, and a chevron icon otherwise.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.backup.BackupUiState;
import app.common.UnitValue;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;

public final class BackupProgressContent implements Function2<Object, Object, Object> {

    /**
     * Read on every invoke rather than once at construction, so each recomposition sees the
     * current value. It must hold a BackupUiState, or the cast in invoke throws.
     */
    public final State uiState;

    public BackupProgressContent(State uiState) {
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer3 = (Composer) arg1;
        int intValue = ((Number) arg2).intValue();
        // When the low two bits equal 2 and the composer allows skipping, nothing this body
        // depends on has changed, so the whole group is skipped.
        if ((intValue & 3) == 2 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-172606126, intValue, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupMigrationScreen.kt:122)");
            }
            // Spinner while exporting, chevron otherwise
            if (((BackupUiState) this.uiState.getValue()).isExporting()) {
                // Each branch has its own replace group, so Compose can swap the spinner and the
                // chevron when isExporting flips.
                composer3.startReplaceGroup(-437542613);
                Modifier builder = ComposeHelpersKt.sizeDp(Modifier.Companion, 20f);
                float strokeWidth = 2f;
                ComposeHelpersKt.circularProgressIndicator(builder, ComposeHelpersKt.blueValue(), strokeWidth, composer3, 438);
                composer3.endReplaceGroup();
            } else {
                composer3.startReplaceGroup(-437211006);
                int stable = AppColors.$stable;
                ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer3, 0), composer3, 0);
                composer3.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
