/*
 * Content lambda for a dropdown menu. It builds a three-level layout tree: an outer Box whose
 * graphics layer depends on expandedState, an inner Box fixed at 180 dp wide with backdrop
 * modifiers and 8 dp padding, and a Column that hosts the caller's content. Callbacks are cached
 * in the composer's slot table and rebuilt only when the values they capture change. Every
 * remembered read and group start happens in a fixed order, because the composer matches slots by
 * position across recompositions. The three nodes opened here are closed in reverse order at the
 * end.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.ui.defaults.DefaultValueProvider;
import compose.ComposeNodeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GlassDropdownContent implements Function2 {
    public final State expandedState;
    public final boolean expanded;
    public final Modifier modifier;
    public final Density density;
    public final boolean showShadow;
    public final ComposableLambda content;

    public GlassDropdownContent(State expandedState, boolean expanded, Modifier modifier, Density density, boolean showShadow, ComposableLambda content) {
        this.expandedState = expandedState;
        this.expanded = expanded;
        this.modifier = modifier;
        this.density = density;
        this.showShadow = showShadow;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // When the low two bits of the mask equal 2, nothing forces a re-run. If the composer also
        // allows skipping, the previous output is kept and none of the nodes below are touched.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start is paired with traceEventEnd at the bottom; both run only while a
            // trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(748716525, intValue, -1, "com.mt.pronto.ui.components.GlassDropdownMenu.<anonymous> (GlassDropdownMenu.kt:117)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            composer.startReplaceGroup(-87431506);
            State expandedState = this.expandedState;
            boolean changed = composer.changed(expandedState);
            Object graphicsBlockValue = composer.rememberedValue();
            // The block is rebuilt when expandedState changes, or on first composition when the
            // slot holds the empty marker. Otherwise the cached instance is reused.
            if (changed || graphicsBlockValue == Composer.Companion_2.getEmpty()) {
                graphicsBlockValue = new GraphicsLayerBlock(3, expandedState);
                composer.updateRememberedValue(graphicsBlockValue);
            }
            Function1 graphicsBlock = (Function1) graphicsBlockValue;
            composer.endReplaceGroup();
            // The outer Box starts from the empty Modifier, not this.modifier; the caller's
            // modifier goes on the inner Box further down.
            Modifier modifier = GraphicsLayerModifierKt.graphicsLayer(companion, graphicsBlock);
            Alignment.Companion companion1 = Alignment.Companion_2;
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            Function0 constructor = companion2.getConstructor();
            // Emitting a node needs an applier, so invalidApplier is called when the composer has
            // none.
            if (!(composer.getApplier() != null)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only while inserting. On recomposition the existing
            // node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composer1 = Updater.constructor_impl(composer);
            // The measure policy, the composition local map, the key hash and the materialized
            // modifier are handed to the node here, before any child is emitted.
            ComposeNodeHelper.w(companion2, composer1, policy, composer1, currentCompositionLocalMap);
            Updater.set_impl_2(composer1, modifier1, ComposeNodeHelper.k(companion2, composer1, hashCode, composer1));
            BoxScopeInstance instance = BoxScopeInstance.INSTANCE;
            composer.startReplaceGroup(-1108603652);
            boolean expanded = this.expanded;
            boolean changed1 = composer.changed(expanded);
            Object offsetValue = composer.rememberedValue();
            if (changed1 || offsetValue == Composer.Companion_2.getEmpty()) {
                // The cached callback is keyed on expanded, so a new BackdropDrawer built from
                // expanded and 6 replaces it only when expanded changes.
                offsetValue = new BackdropDrawer(expanded, 6);
                composer.updateRememberedValue(offsetValue);
            }
            Function1 offsetCallback = (Function1) offsetValue;
            composer.endReplaceGroup();
            // The callback just remembered is passed to d1.e_2.c, and the result goes into the
            // modifier chain below.
            d1.c_2 backdropState = d1.e_2.c(0, 1, composer, offsetCallback);
            float widthDp = Dp.constructor_impl(180);
            // The caller's modifier is fixed at 180 dp wide before the other modifiers and the
            // padding are chained onto it.
            Modifier modifier2 = SizeKt.width_3ABfNKs(this.modifier, widthDp);
            composer.startReplaceGroup(-1108591537);
            Object emptyActionValue = composer.rememberedValue();
            Composer.Companion companion3 = Composer.Companion_2;
            // No key is checked, so this provider is created on first composition and kept for as
            // long as the slot lives.
            if (emptyActionValue == companion3.getEmpty()) {
                emptyActionValue = new DefaultValueProvider(14);
                composer.updateRememberedValue(emptyActionValue);
            }
            Function0 emptyAction = (Function0) emptyActionValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1108588761);
            Density density = this.density;
            boolean changed2 = composer.changed(density);
            boolean showShadow = this.showShadow;
            // The non-short-circuit | makes both changed calls run every time. Each call uses a
            // slot, so skipping one would shift every later remembered value.
            boolean changed4 = changed2 | composer.changed(showShadow);
            Object shadowValue = composer.rememberedValue();
            // The callback is rebuilt when either density or showShadow changes.
            if (changed4 || shadowValue == companion3.getEmpty()) {
                shadowValue = new ActionLambda(0, showShadow, density);
                composer.updateRememberedValue(shadowValue);
            }
            Function1 shadowCallback = (Function1) shadowValue;
            // The helper's result is handled like a remembered slot: when it equals the empty
            // marker, a provider is created and stored back.
            Object emptyAction1Value = androidx.compose.foundation.text.selection.h.i(composer, -1108566969);
            if (emptyAction1Value == companion3.getEmpty()) {
                emptyAction1Value = new DefaultValueProvider(15);
                composer.updateRememberedValue(emptyAction1Value);
            }
            Function0 emptyAction1 = (Function0) emptyAction1Value;
            Object emptyAction2Value = androidx.compose.foundation.text.selection.h.i(composer, -1108564899);
            if (emptyAction2Value == companion3.getEmpty()) {
                emptyAction2Value = new DefaultValueProvider(16);
                composer.updateRememberedValue(emptyAction2Value);
            }
            Function0 emptyAction2 = (Function0) emptyAction2Value;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1108556009);
            // Each changed call compares against its own slot, so expanded is checked again here
            // for the dismiss callback.
            boolean changed3 = composer.changed(expanded);
            Object dismissValue = composer.rememberedValue();
            if (changed3 || dismissValue == companion3.getEmpty()) {
                dismissValue = new BackdropDrawer(expanded, 7);
                composer.updateRememberedValue(dismissValue);
            }
            Function1 dismissCallback = (Function1) dismissValue;
            composer.endReplaceGroup();
            // The result of c1.e_2.a is built from the width-limited modifier, the backdrop value
            // and the cached callbacks. It becomes the base for the padding below.
            Modifier modifier3 = c1.e_2.a(modifier2, backdropState, emptyAction, shadowCallback, emptyAction1, emptyAction2, null, null, dismissCallback, 3040);
            float paddingDp = 8;
            // 8 dp of padding is applied both horizontally and vertically, inside the area set by
            // the modifiers before it.
            Modifier modifier4 = PaddingKt.padding_VpY3zN4(modifier3, Dp.constructor_impl(paddingDp), Dp.constructor_impl(paddingDp));
            // The second node is a Box with the same top-start policy, and it carries the padded
            // modifier.
            MeasurePolicy policy1 = BoxKt.maybeCachedBoxMeasurePolicy(companion1.getTopStart(), false);
            int hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap();
            Modifier modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4);
            Function0 constructor1 = companion2.getConstructor();
            if (!(composer.getApplier() != null)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor1);
            } else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            ComposeNodeHelper.w(companion2, composer2, policy1, composer2, currentCompositionLocalMap1);
            Updater.set_impl_2(composer2, modifier5, ComposeNodeHelper.k(companion2, composer2, hashCode1, composer2));
            // The third node is a Column that stacks its children from the top, aligned to the
            // start, with a plain Modifier.
            MeasurePolicy policy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), companion1.getStart(), composer, 0);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier6 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 constructor2 = companion2.getConstructor();
            if (!(composer.getApplier() != null)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer composer3 = Updater.constructor_impl(composer);
            ComposeNodeHelper.w(companion2, composer3, policy2, composer3, currentCompositionLocalMap2);
            Updater.set_impl_2(composer3, modifier6, ComposeNodeHelper.k(companion2, composer3, hashCode2, composer3));
            ColumnScopeInstance instance1 = ColumnScopeInstance.INSTANCE;
            Integer integer = 0;
            // The caller's content is composed inside the Column with a changed mask of 0, so no
            // parameter state is passed on to it.
            content.invoke(composer, integer);
            // The three endNode calls close the Column, the inner Box and the outer Box in that
            // order. Dropping one would leave the composer's node stack unbalanced.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
