/*
 * Draws a fixed, stateless block of four numbered instruction lines inside a padded column,
 * through a shared INSTANCE that Compose invokes with a Composer and changed flags. invoke skips
 * when allowed; otherwise it opens a layout node with a column measure policy, composes four
 * BasicTextField children each wired to a remembered ItemIdentity callback, and closes the node.
 * The start and end calls on the composer must stay paired and in this order, or the group
 * structure of the composition breaks.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.GenericFontFamily;

import app.common.UnitValue;
import app.nodes.ComposeNodeHelper;
import app.ui.theme.AppColors;
import app.ui.theme.DefaultFonts;
import app.util.ComposeHelpersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MigrationStepsContent implements Function2<Object, Object, Object> {
    /**
     * One shared instance is enough because the class has no fields and every call produces the
     * same content.
     */
    public static final MigrationStepsContent INSTANCE = new MigrationStepsContent();

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer4 = (Composer) arg1;
        int in = ((Number) arg2).intValue();
        if ((in & 3) == 2 && composer4.getSkipping()) {
            composer4.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(556491002, in, -1, "com.mt.pronto.ui.screens.ComposableSingletons$DeviceMigrationScreenKt.lambda-2.<anonymous> (DeviceMigrationScreen.kt:394)");
            }
            // The 16-unit padding modifier here is materialized below; the 8-unit spacing is
            // placed between the stacked children.
            Modifier builder4 = ComposeHelpersKt.paddingDp(Modifier.Companion, 16f);
            Arrangement.Vertical vertical = ComposeHelpersKt.spacedByDp(8f);
            Alignment.Horizontal horizontal = Alignment.Companion.getStart();
            int intValue = 0;
            // Built from the 8-unit spacing and the start alignment, so the children stack top to
            // bottom and line up on the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composer4, 6);
            // Hash of the current composite key, folded from long to int and later stored on the
            // node through applyKeyHash.
            int in2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer4, intValue));
            CompositionLocalMap localMap = composer4.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer4, builder4);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = companion2.getConstructor();
            // A Composer without an applier cannot create nodes, so invalidApplier is reached
            // before any node work.
            if (!(composer4.getApplier() != null)) {
                ComposablesKt.invalidApplier();
            }
            composer4.startReusableNode();
            // On the first composition the node is created from the ComposeUiNode constructor. On
            // later recompositions the existing node is reused and only updated.
            if (composer4.getInserting()) {
                composer4.createNode(factory);
            } else {
                composer4.useNode();
            }
            Composer updater = composer4;
            // The measure policy and composition locals are applied first; the modifier is set
            // last, together with the key hash.
            ComposeNodeHelper.updateNode(companion2, updater, measurePolicy, updater, localMap);
            ComposeNodeHelper.set(updater, materialized, ComposeNodeHelper.applyKeyHash(companion2, updater, in2, updater));
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            // Each remembered callback has its own replace group, so the four slots stay distinct.
            composer4.startReplaceGroup(1888992948);
            Object value = composer4.rememberedValue();
            Composer.Companion companion3 = Composer.Companion;
            // rememberedValue returns Composer.Empty only while nothing is stored yet. So each
            // ItemIdentity is created once, and the same instance reaches its text field on every
            // recomposition.
            if (value == companion3.getEmpty()) {
                value = new ItemIdentity(0);
                composer4.updateRememberedValue(value);
            }
            Function1 onChange = (Function1) value;
            composer4.endReplaceGroup();
            GenericFontFamily fontFamily = DefaultFonts.sansSerif;
            int stable = AppColors.$stable;
            // All four lines share the secondary text color, size 13 and the sans-serif family.
            // Only the literal and the ItemIdentity index, 0 to 3, differ.
            BasicTextFieldKt.BasicTextField("1. 确保两台设备连接到同一 WiFi 网络", onChange, null, false, false, ComposeHelpersKt.familyTextStyle(ComposeHelpersKt.textSecondaryValue(composer4, 0), 13, fontFamily), null, null, false, 0, 0, null, null, null, null, null, composer4, 3126, 0, 65492);
            composer4.startReplaceGroup(1889008372);
            Object value2 = composer4.rememberedValue();
            if (value2 == companion3.getEmpty()) {
                value2 = new ItemIdentity(1);
                composer4.updateRememberedValue(value2);
            }
            Function1 onChange2 = (Function1) value2;
            composer4.endReplaceGroup();
            BasicTextFieldKt.BasicTextField("2. 发送方点击\"发送到其他设备\"", onChange2, null, false, false, ComposeHelpersKt.familyTextStyle(ComposeHelpersKt.textSecondaryValue(composer4, 0), 13, fontFamily), null, null, false, 0, 0, null, null, null, null, null, composer4, 3126, 0, 65492);
            composer4.startReplaceGroup(1889023796);
            Object value3 = composer4.rememberedValue();
            if (value3 == companion3.getEmpty()) {
                value3 = new ItemIdentity(2);
                composer4.updateRememberedValue(value3);
            }
            Function1 onChange3 = (Function1) value3;
            composer4.endReplaceGroup();
            BasicTextFieldKt.BasicTextField("3. 接收方点击\"从其他设备接收\"", onChange3, null, false, false, ComposeHelpersKt.familyTextStyle(ComposeHelpersKt.textSecondaryValue(composer4, 0), 13, fontFamily), null, null, false, 0, 0, null, null, null, null, null, composer4, 3126, 0, 65492);
            composer4.startReplaceGroup(1889039156);
            Object value4 = composer4.rememberedValue();
            if (value4 == companion3.getEmpty()) {
                value4 = new ItemIdentity(3);
                composer4.updateRememberedValue(value4);
            }
            Function1 onChange4 = (Function1) value4;
            composer4.endReplaceGroup();
            BasicTextFieldKt.BasicTextField("4. 接收方在列表中选择发送方设备", onChange4, null, false, false, ComposeHelpersKt.familyTextStyle(ComposeHelpersKt.textSecondaryValue(composer4, 0), 13, fontFamily), null, null, false, 0, 0, null, null, null, null, null, composer4, 3126, 0, 65492);
            // Closes the node opened by startReusableNode, so the four text fields become its
            // children.
            composer4.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
