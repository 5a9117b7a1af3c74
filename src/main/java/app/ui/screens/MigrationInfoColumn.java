/*
 * Composable lambda body that emits one Column layout node, top-arranged and start-aligned, and
 * places a single settingsRow in it whose click runs the captured onMigrateClick. The node is
 * built by hand: measure policy, key hash, composition locals and modifier are computed first,
 * then the node is created or reused, updated with them, filled with the row and closed.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.nodes.ComposeNodeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MigrationInfoColumn implements Function2<Object, Object, Object> {
    public final Function0 onMigrateClick;

    public MigrationInfoColumn(Function0 onMigrateClick) {
        this.onMigrateClick = onMigrateClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the body when the low two flag bits equal 2 and the composer allows it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1955848046, intValue, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupMigrationScreen.kt:164)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The composite key hash identifies this position in the composition; it is stored on
            // the node through applyKeyHash below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            // With no applier the composer cannot build nodes, and invalidApplier throws instead.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the node is created from the ComposeUiNode constructor; on
            // later passes the existing node is reused, and either way endNode must close it after
            // its children.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeNodeHelper.updateNode(companion2, updater, measurePolicyColumnMeasurePolicy, updater, currentCompositionLocalMap);
            ComposeNodeHelper.set(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion2, updater, hashCode, updater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Function2 composableLambda = SettingsSingletonLambda.singleton1;
            // The title reads roughly device-to-device migration and the subtitle migrate data to
            // other devices on the same network; singleton1 supplies the row's extra composable
            // content.
            SettingsScreenKtKt.settingsRow("设备间迁移", "在同一网络下迁移数据到其他设备", this.onMigrateClick, composableLambda, Modifier.Companion, composer, 3126, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
