/*
 * Emits a row layout node that lays out the given content in a row. The row is sized to the
 * indicator height and three tab widths, and its children start at the left edge, centred
 * vertically. The node is created when inserting and reused otherwise. Its measure policy, locals,
 * key hash and modifier are then updated before the content runs in the row scope.
 */
package ui.glass;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.unit.Dp;
import app.common.UnitValue;
import app.common.functions.ActionCallback;
import app.common.functions.ComposeFunction2;
import app.compose.node.ComposeNodeHelper;

public final class TabRowContent implements ComposeFunction2 {
    public final ComposableLambda content;

    public TabRowContent(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // The row is skipped only when the low two changed bits equal 2 and the composer reports
        // skipping.
        if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1828637951, changedFlags, -1,
                        "com.mt.pronto.ui.designsystem.glass.LiquidBottomTabs.<anonymous>.<anonymous>.<anonymous> (LiquidBottomTabs.kt:231)");
            }
            // Height comes from GlassTabBar.IndicatorHeight and width from three times
            // GlassTabBar.TabSize as Dp; if TabSize were 56, the width would be 168 dp.
            Modifier modifier = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(Modifier.Companion_2, GlassTabBar.IndicatorHeight),
                    Dp.constructor_impl(GlassTabBar.TabSize * 3));
            Alignment.Vertical centerVertically = Alignment.Companion_2.getCenterVertically();
            // The row's children start at the left edge and are centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer2, 48);
            // The composite key hash is stored on the node so it can be matched across
            // recompositions.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer2, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
            ActionCallback factory = companion.getConstructor();
            // Emitting a node needs an applier; when none is present this reports the invalid
            // state before going on.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Must pair with endNode after the content, or the node tree nesting breaks.
            composer2.startReusableNode();
            // A new node is built only while inserting; otherwise the existing node is reused.
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer updater = Updater.constructor_impl(composer2);
            // The measure policy and locals are set before the modifier so the node is complete
            // before children compose.
            ComposeNodeHelper.setMeasurePolicyAndLocals(companion, updater, measurePolicy, updater, currentCompositionLocalMap);
            Updater.set_impl_2(updater, modifier2, ComposeNodeHelper.updateCompositeKeyHash(companion, updater, keyHash, updater));
            // Children are composed inside the node with the row scope, so row-only modifiers
            // apply to them.
            this.content.invoke(RowScopeInstance.INSTANCE, composer2, 6);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
