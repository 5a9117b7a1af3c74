/*
 * Composable lambda body that holds a State of BackupUiState and, when composed, reads that state
 * and emits chevronRightIcon coloured with the value from textTertiaryValue inside one replace
 * group.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.backup.BackupUiState;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackupStatusLambda implements Function2<Object, Object, Object> {
    public final State uiState;

    public BackupStatusLambda(State state) {
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // whole body is skipped and the content from the last composition stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2086162043, intValue, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupMigrationScreen.kt:147)");
            }
            // Reading the State during composition registers this scope as a reader, so a new
            // backup UI state recomposes it; getClass throws NullPointerException if the state
            // holds null.
            BackupUiState backupUiState = (BackupUiState) this.uiState.getValue();
            backupUiState.getClass();
            // This replace group must be closed by endReplaceGroup before tracing ends, or the
            // composer's group stack is left unbalanced.
            composer.startReplaceGroup(-435995806);
            int stable = AppColors.$stable;
            ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
