/*
 * Composable content that lays out a column holding one toggle row for the raw-JSON output
 * setting. invoke either skips when Compose reports nothing changed, or opens a reusable column
 * layout node and reads jsonEnabled for the switch position. It then remembers a change callback
 * built from every captured state holder plus the settings store, and emits ToggleRow inside the
 * node before closing it. The sixteen MutableState fields and the store are held by reference as
 * given to the constructor; only jsonEnabled is read here, and the rest are handed to the
 * callback.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import ai.todo.analysis.AiSettingsStore;
import app.nodes.ComposeNodeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AiSettingsJsonContent implements Function2 {
    /**
     * State holders for every AI setting. invoke never reads them itself; it only passes them into
     * the remembered callback, so that callback has the whole settings set and not just
     * jsonEnabled.
     */
    public final MutableState aiBaseOption;
    public final MutableState aiEnabled;
    public final MutableState aiEndpoint;
    public final MutableState aiHeaders;
    public final MutableState aiKey;
    public final MutableState aiLabel;
    public final MutableState aiMaxTokens;
    public final MutableState aiModel;
    public final MutableState aiProvider;
    public final MutableState aiRetries;
    public final MutableState aiStreaming;
    public final MutableState aiSystemPrompt;
    public final MutableState aiTemperature;
    public final MutableState aiTimeout;
    public final MutableState aiVersion;
    public final MutableState jsonEnabled;
    /**
     * Passed into the callback as well, and its instance identity is the only value compared when
     * deciding whether the remembered callback must be rebuilt.
     */
    public final AiSettingsStore viewModel;

    /**
     * Only stores references. The parameter order differs from the field declaration order, so
     * callers must follow this signature rather than the field list.
     */
    public AiSettingsJsonContent(AiSettingsStore aiSettingsStore, MutableState jsonEnabled, MutableState aiKey, MutableState aiModel, MutableState aiEndpoint, MutableState aiTemperature, MutableState aiMaxTokens, MutableState aiSystemPrompt, MutableState aiTimeout, MutableState aiRetries, MutableState aiStreaming, MutableState aiProvider, MutableState aiEnabled, MutableState aiHeaders, MutableState aiBaseOption, MutableState aiVersion, MutableState aiLabel) {
        this.viewModel = aiSettingsStore;
        this.jsonEnabled = jsonEnabled;
        this.aiKey = aiKey;
        this.aiModel = aiModel;
        this.aiEndpoint = aiEndpoint;
        this.aiTemperature = aiTemperature;
        this.aiMaxTokens = aiMaxTokens;
        this.aiSystemPrompt = aiSystemPrompt;
        this.aiTimeout = aiTimeout;
        this.aiRetries = aiRetries;
        this.aiStreaming = aiStreaming;
        this.aiProvider = aiProvider;
        this.aiEnabled = aiEnabled;
        this.aiHeaders = aiHeaders;
        this.aiBaseOption = aiBaseOption;
        this.aiVersion = aiVersion;
        this.aiLabel = aiLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low two bits of changed carry Compose change information. When they equal 2 (for
        // example changed = 6, since 6 & 3 = 2) and the composer allows skipping, the earlier
        // output is kept and nothing below runs. Values such as 0, 1 or 3 always run the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are made only while a trace is being recorded and do not affect what
            // is laid out.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(79816341, changed, -1, "com.mt.pronto.ui.screens.AISettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AISettingsScreen.kt:318)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The column places its children from top to bottom, aligned to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The key hash for this position in the composition is stored on the node further down
            // through applyKeyHash.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // Turns the plain Modifier into a concrete modifier that can be written onto the node.
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // A node can only be created or reused when the composer has an applier; otherwise
            // invalidApplier is called before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column node, which is closed by the endNode call after ToggleRow. On first
            // composition, when the composer is inserting, a new node is created from the
            // constructor; on recomposition the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composer2 = composer;
            // Writes the measure policy and the current composition locals onto the node, then the
            // materialized modifier and the key hash.
            ComposeNodeHelper.updateNode(companion2, composer2, measurePolicy, composer2, currentCompositionLocalMap);
            ComposeNodeHelper.set(composer2, materializeModifier, ComposeNodeHelper.applyKeyHash(companion2, composer2, hashCode, composer2));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            MutableState jsonEnabled = this.jsonEnabled;
            // Reading the value during composition subscribes this scope to jsonEnabled, so
            // changing it recomposes this content and the row shows the new position.
            boolean booleanValue = ((Boolean) jsonEnabled.getValue()).booleanValue();
            // The replace group keeps the remembered callback in a stable slot across
            // recompositions.
            composer.startReplaceGroup(2057282792);
            boolean changedInstance = composer.changedInstance(this.viewModel);
            AiSettingsStore aiSettingsStore = this.viewModel;
            MutableState aiKey = this.aiKey;
            MutableState aiModel = this.aiModel;
            MutableState aiEndpoint = this.aiEndpoint;
            MutableState aiTemperature = this.aiTemperature;
            MutableState aiMaxTokens = this.aiMaxTokens;
            MutableState aiSystemPrompt = this.aiSystemPrompt;
            MutableState aiTimeout = this.aiTimeout;
            MutableState aiRetries = this.aiRetries;
            MutableState aiStreaming = this.aiStreaming;
            MutableState aiProvider = this.aiProvider;
            MutableState aiEnabled = this.aiEnabled;
            MutableState aiHeaders = this.aiHeaders;
            MutableState aiBaseOption = this.aiBaseOption;
            MutableState aiVersion = this.aiVersion;
            MutableState aiLabel = this.aiLabel;
            Object rememberedValue = composer.rememberedValue();
            // The callback is built on first composition, when the slot is empty, or when the
            // store instance has changed. Otherwise the existing callback and the state holders it
            // captured are kept, even if these fields now refer to other holders.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                StateUpdateLambda2 stateUpdateLambda2 = new StateUpdateLambda2(3, jsonEnabled, aiKey, aiModel, aiEndpoint, aiTemperature, aiMaxTokens, aiSystemPrompt, aiTimeout, aiRetries, aiStreaming, aiProvider, aiEnabled, aiHeaders, aiBaseOption, aiVersion, aiLabel, aiSettingsStore);
                composer.updateRememberedValue(stateUpdateLambda2);
                rememberedValue = stateUpdateLambda2;
            }
            composer.endReplaceGroup();
            // The label and description strings, the current value and the remembered callback
            // (cast to Function1) go to ToggleRow. It is emitted before endNode so that it becomes
            // a child of the column.
            AISettingsScreenKtKt.ToggleRow("JSON 原始输出", "在详情页显示模型返回的原始 JSON（不建议开启）", booleanValue, (Function1) rememberedValue, null, composer, 54, 16);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
