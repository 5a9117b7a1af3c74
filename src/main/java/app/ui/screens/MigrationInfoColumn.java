package app.ui.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Composable content: a column aligned to the top and start that holds a single settings row. The
 * row calls onMigrateClick when tapped.
 */
public final class MigrationInfoColumn implements c3.n_2 {
    public final c3.a_2 onMigrateClick;

    public MigrationInfoColumn(c3.a_2 onMigrateClick) {
        this.onMigrateClick = onMigrateClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1955848046, intValue, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupMigrationScreen.kt:164)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion_2.getStart(), composer, 0);
            // The hash of the current composite key identifies this node's position in the
            // composition. It is passed along when the node is updated below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            c3.a_2 constructor = companion2.getConstructor();
            // A node can only be emitted with an applier attached. invalidApplier throws
            // otherwise.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting. On recomposition the existing node is
            // reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            C3.f_2.w(companion2, updater, measurePolicyColumnMeasurePolicy, updater, currentCompositionLocalMap);
            Updater.set_impl_2(updater, modifierMaterializeModifier, C3.f_2.k(companion2, updater, hashCode, updater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            ComposableLambda composableLambda = ComposableSingletons7.lambda730590189;
            // The last argument encodes per-argument flags by position. Reordering or adding
            // arguments means recomputing it.
            BackupMigrationScreenKt.settingsRow("设备间迁移", "在同一网络下迁移数据到其他设备", this.onMigrateClick, composableLambda, null, composer, 3126);
            // Closes the node opened by startReusableNode. Every path that opens it must reach
            // this call.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return O2.D_2.a;
    }
}
