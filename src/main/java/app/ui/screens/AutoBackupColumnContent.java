/*
 * Draws the body of a backup settings section as a vertical column holding one toggle row, which
 * is bound to the require-charging flag of the current backup UI state. The constructor captures
 * the view model and the state holder. The Compose runtime calls invoke with a composer and
 * changed flags. invoke builds the column layout node by hand, then emits the toggle, whose change
 * callback is remembered per view model instance.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.backup.BackupUiState;
import app.backup.TransferViewModel;
import app.common.UnitValue;
import app.nodes.ComposeNodeHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoBackupColumnContent implements Function2<Object, Object, Object> {
    public final TransferViewModel viewModel;
    /**
     * Expected to hold a BackupUiState, since invoke casts getValue() to it; reading it during
     * composition makes a later state change recompose this content.
     */
    public final State uiState;

    public AutoBackupColumnContent(TransferViewModel transferViewModel, State state) {
        this.viewModel = transferViewModel;
        this.uiState = state;
    }

    /**
     * Skips all work when the two low bits of the changed flags equal 2 and the composer allows
     * skipping. Otherwise each start call (node, replace group, trace) is matched by its end call
     * before returning.
     */
    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1391510299, intValue, -1, "com.mt.pronto.ui.screens.AutoBackupSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutoBackupSettingsScreen.kt:167)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Children stack from the top and align to the start edge. The measure policy,
            // composite key hash, composition locals and materialized modifier are gathered first,
            // because they are written into the node after it is created or reused.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion1 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion1.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and only its properties are rewritten.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composer2 = composer;
            ComposeNodeHelper.updateNode(companion1, composer2, policy, composer2, currentCompositionLocalMap);
            ComposeNodeHelper.set(composer2, modifier, ComposeNodeHelper.applyKeyHash(companion1, composer2, hashCode, composer2));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            boolean requireCharging = ((BackupUiState) this.uiState.getValue()).getRequireCharging();
            composer.startReplaceGroup(838285607);
            TransferViewModel transferViewModel = this.viewModel;
            boolean changedInstance = composer.changedInstance(transferViewModel);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when a different view model instance arrives or nothing
            // has been remembered yet, so recompositions with the same view model hand ToggleRow
            // the same callback object.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BackupSettingsCallback(transferViewModel, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 callback = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The checked value is requireCharging read above, the second text is empty, and the
            // remembered callback is passed as the change handler.
            AutoBackupSettingsScreenKtKt.ToggleRow("仅在充电时备份", "", requireCharging, callback, true, composer, 24630);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
