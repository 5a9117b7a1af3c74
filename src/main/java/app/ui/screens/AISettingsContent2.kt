/*
 * Builds two pieces of the AI settings screen. The AISettingsContent2 function stacks an enable
 * row, a divider and an auto-retry switch, and binds each row to a handler that is remembered per
 * settings store and receives the full set of screen states. The AiSettingsContent2 class is a
 * composable function object that emits its layout node by node: an outer column holding a
 * saving-mode toggle, a divider and a tappable row with a text column and a trailing icon, all
 * tinted by the enabled state. Its MutableState fields are untyped and are cast to Boolean when
 * read, so callers must store Boolean values in powerSaveEnabled and enabled.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ai.todo.analysis.AiSettingsStore
import app.ui.theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.DefaultFonts
import components.ToggleRow
import compose.ComposeNodeHelper

/**
 * Reading aiEnabledState and autoRetryState during composition subscribes this scope to them, so
 * flipping either state recomposes the rows with the new value.
 */
@Composable
fun AISettingsContent2(
    settings: AiSettingsStore,
    aiEnabledState: MutableState<Boolean>,
    apiKeyState: MutableState<String>,
    baseUrlState: MutableState<String>,
    temperature: MutableState<String>,
    maxTokens: MutableState<String>,
    timeoutState: MutableState<String>,
    prompt: MutableState<String>,
    endpoint: MutableState<String>,
    model: MutableState<String>,
    toggleState: MutableState<Boolean>,
    testingState: MutableState<Boolean>,
    resultState: MutableState<String>,
    retryCountState: MutableState<String>,
    saveEnabledState: MutableState<Boolean>,
    autoRetryState: MutableState<Boolean>,
    errorMessageState: MutableState<String>,
) {
    Column {
        val enabled = aiEnabledState.value
        // Keyed only on settings, so the handler keeps the state objects it captured on first
        // composition; callers must pass the same MutableState instances for a given store. This
        // handler and the auto-retry one share a type and differ by their leading integer, 0 here
        // and 1 below.
        val onEnabledChange = remember(settings) {
            AiSettingToggleHandler(
                0, aiEnabledState, apiKeyState, baseUrlState, temperature, maxTokens, timeoutState, prompt,
                endpoint, model, toggleState, testingState, resultState, retryCountState, saveEnabledState,
                autoRetryState, errorMessageState, settings
            )
        }
        AiEnableRow(onEnabledChange, enabled, false)
        // 分隔线
        Box(
            Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider)
        )
        val autoRetry = autoRetryState.value
        // Also keyed on the settings store, so the auto-retry handler is rebuilt only when the
        // store instance changes.
        val onAutoRetryChange = remember(settings) {
            AiSettingToggleHandler(
                1, autoRetryState, apiKeyState, baseUrlState, temperature, maxTokens, timeoutState, prompt,
                endpoint, model, toggleState, testingState, resultState, aiEnabledState, retryCountState,
                saveEnabledState, errorMessageState, settings
            )
        }
        // The switch shows autoRetry and reports each change to the remembered handler, with a
        // shared icon object from AiSettingsSingletons.
        SettingsSwitchRow("分析失败时自动重试", "", autoRetry, onAutoRetryChange, AiSettingsSingletons.autoRetryIcon)
    }
}

/**
 * Compose calls invoke with the current Composer and change flags. Only powerSaveEnabled and
 * enabled are read here, while the other state fields go unchanged into the toggle handler
 * together with viewModel.
 */
class AiSettingsContent2(
    val viewModel: AiSettingsStore,
    val onClick: () -> Unit,
    val powerSaveEnabled: MutableState<Any>,
    val serviceState: MutableState<Any>,
    val accountState: MutableState<Any>,
    val modelState: MutableState<Any>,
    val lastBackupState: MutableState<Any>,
    val keyState: MutableState<Any>,
    val endpointState: MutableState<Any>,
    val sessionState: MutableState<Any>,
    val tokenState: MutableState<Any>,
    val quotaState: MutableState<Any>,
    val statusState: MutableState<Any>,
    val tipState: MutableState<Any>,
    val enabled: MutableState<Any>,
    val portState: MutableState<Any>,
    val hostState: MutableState<Any>,
    val timeoutState: MutableState<Any>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The body runs unless the low two bits of i equal 2 and the composer is skipping. In that
        // case the inputs are unchanged and skipToGroupEnd keeps the previous output. For example,
        // i = 6 gives 6 and 3 = 2, so a skipping composer skips.
        if ((i and 3) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(664151730, i, -1, "com.mt.pronto.ui.screens.AISettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AISettingsScreen.kt:256)")
            }

            // Outer column: power-save toggle, divider and the MCP server entry
            val outerMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // This composite key hash is written into the node below through
            // updateCompositeKeyHash.
            val groupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val compositionLocalsMap = composer.currentCompositionLocalMap
            // Composed modifiers are resolved against this composer before the modifier is set on
            // the node.
            val modMod = ComposedModifierKt.materializeModifier(composer, Modifier)
            val aComposeUINode = ComposeUiNode.Companion
            val aComposeUINodeSetValueBlock = aComposeUINode.Constructor
            // Emitting nodes requires an applier, and invalidApplier stops composition with an
            // error if there is none.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            // This opens the outer column node. Each startReusableNode in this method is matched
            // by an endNode, and this node is closed by the last of them.
            composer.startReusableNode()
            // On first composition a new layout node is created. On recomposition the existing
            // node is reused and only updated.
            if (composer.inserting) {
                composer.createNode(aComposeUINodeSetValueBlock)
            } else {
                composer.useNode()
            }

            // The measure policy, composition locals, composite hash and modifier are written
            // through this updater, which rewrites a value only when it differs from the stored
            // one.
            val outerRecomposer = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
              aComposeUINode,
              outerRecomposer,
              outerMeasurePolicy,
              outerRecomposer,
              compositionLocalsMap
            )
            Updater.set_impl_2(
              outerRecomposer,
              modMod,
              ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, outerRecomposer, groupHashCode, outerRecomposer)
            )

            // This cast fails if the state holds anything other than a Boolean.
            val powerSaveOn = powerSaveEnabled.value as Boolean
            composer.startReplaceGroup(2057184438)
            // The handler is rebuilt when the view model instance changes, or on the first pass
            // when the slot still holds Composer.Empty. Otherwise the stored handler is reused.
            val viewModelChanged = composer.changedInstance(viewModel)
            var toggleAction = composer.rememberedValue()
            if (viewModelChanged || toggleAction === Composer.Empty) {
                // The handler captures every state field plus viewModel. Swapping state objects
                // while keeping the same viewModel leaves the old captures in place.
                toggleAction = AiSettingsStateHandler(
                  2,
                  powerSaveEnabled,
                  serviceState,
                  accountState,
                  modelState,
                  lastBackupState,
                  keyState,
                  endpointState,
                  sessionState,
                  tokenState,
                  quotaState,
                  statusState,
                  tipState,
                  enabled,
                  portState,
                  hostState,
                  timeoutState,
                  viewModel
                )
                // Storing the handler in the slot lets later recompositions reuse it instead of
                // allocating a new one.
                composer.updateRememberedValue(toggleAction)
            }
            composer.endReplaceGroup()
            // This is the saving-mode toggle, whose subtitle trades cost for accuracy. It shows
            // powerSaveOn and passes each new value to the remembered handler.
            ToggleRow(
              "节省模式",
              "降低识别的费用，识别精度可能会降低",
              powerSaveOn,
              toggleAction as (Boolean) -> Unit,
              null,
              composer,
              54,
              16
            )

            // The divider starts at this 16 dp inset and the row below is padded by the same
            // value, so the divider lines up with the row text.
            val horizontalPadding = 16f
            val dividerModifier = Modifier
              .padding(start = horizontalPadding.dp)
              .fillMaxWidth()
              .height(0.5.dp)
            // This Box has no children, so it only draws the 0.5 dp line in the theme divider
            // colour.
            BoxKt.Box(dividerModifier.background(AppColors.getDivider(composer)), composer, 0)

            // enabled decides whether the row reacts to taps and also picks the text and icon
            // colours below.
            val mcpIsOn = enabled.value as Boolean
            composer.startReplaceGroup(2057206999)
            // changed compares onClick by equality. A new callback replaces the cached wrapper
            // lambda, so taps reach the current onClick.
            val onClickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            if (onClickChanged || clickAction === Composer.Empty) {
                clickAction = { onClick() }
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            // clickable comes before padding, so the whole padded area, including the 14 dp
            // vertical margins, takes taps, and only while mcpIsOn is true.
            val modifier = Modifier
              .fillMaxWidth()
              .clickable(enabled = mcpIsOn, onClick = clickAction as () -> Unit)
              .padding(horizontal = horizontalPadding.dp, vertical = 14.dp)

            // SpaceBetween sends the text column to the start and the icon to the end, with both
            // centred vertically.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(
              Arrangement.SpaceBetween,
              Alignment.CenterVertically,
              composer,
              54
            )

            // The row node follows the same create-or-reuse sequence as the outer column and stays
            // open until the second-to-last endNode.
            val rowGroupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalsMap = composer.currentCompositionLocalMap
            val rowModifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val rowConstructor = aComposeUINode.Constructor
            if (composer.applier == null) {
              ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(rowConstructor)
            } else {
              composer.useNode()
            }

            val rowRecomposer = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
              aComposeUINode,
              rowRecomposer,
              rowMeasurePolicy,
              rowRecomposer,
              rowLocalsMap
            )
            Updater.set_impl_2(
              rowRecomposer,
              rowModifier,
              ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, rowRecomposer, rowGroupHashCode, rowRecomposer)
            )

            // weight(1) gives the text column all the width left after the 20 dp icon, so long
            // text wraps instead of pushing the icon out.
            val weightModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
              Arrangement.Top,
              Alignment.Start,
              composer,
              0
            )
            // The third node is the text column, which is closed by the endNode right after the
            // subtitle text.
            val contentGroupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnMod = composer.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.materializeModifier(composer, weightModifier)
            val colComposeUINodeSetValueBlock = aComposeUINode.Constructor
            if (composer.applier == null) {
              ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(colComposeUINodeSetValueBlock)
            } else {
              composer.useNode()
            }

            val colUpdaterRecomposer = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
              aComposeUINode,
              colUpdaterRecomposer,
              columnMeasurePolicy,
              colUpdaterRecomposer,
              columnMod
            )
            Updater.set_impl_2(
              colUpdaterRecomposer,
              columnModifier,
              ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, colUpdaterRecomposer, contentGroupHashCode, colUpdaterRecomposer)
            )
            val basicTextSources = DefaultFonts.sansSerif
            // Each branch opens its own replace group with a distinct key, and the single
            // endReplaceGroup after the if closes whichever one was opened. Both branches must
            // therefore open exactly one group.
            val textStyleDefault =
              if (enabled.value as Boolean) {
                composer.startReplaceGroup(1900019523)
                AppColors.getTextPrimary(composer)
              } else {
                composer.startReplaceGroup(1900020389)
                AppColors.getTextSecondary(composer)
              }

            composer.endReplaceGroup()
            // The title is drawn at 16 sp with medium weight, in the primary colour when enabled
            // and the secondary colour otherwise.
            BasicTextKt.BasicText_RWo7tUw(
              "MCP Server",
              null,
              TextStyle(
                color = textStyleDefault,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = basicTextSources
              ),
              null,
              0,
              false,
              0,
              0,
              null,
              null,
              composer,
              6,
              1018
            )
            // The subtitle colour is one step dimmer than the title: secondary when enabled,
            // tertiary when disabled.
            val item = if (enabled.value as Boolean) {
              composer.startReplaceGroup(1900037477)
              AppColors.getTextSecondary(composer)
            } else {
              composer.startReplaceGroup(1900038404)
              AppColors.getTextTertiary(composer)
            }

            composer.endReplaceGroup()
            // The 12 sp subtitle says other apps may connect over MCP, and it keeps the default
            // font weight.
            BasicTextKt.BasicText_RWo7tUw(
              "允许其他应用通过 MCP 协议访问 Pronto",
              null,
              TextStyle(
                color = item,
                fontSize = 12.sp,
                fontFamily = basicTextSources
              ),
              null,
              0,
              false,
              0,
              0,
              null,
              null,
              composer,
              6,
              1018
            )
            // Closing the text column here makes the icon the row's second child instead of a
            // third line inside the column.
            composer.endNode()
            // The trailing icon drawable is loaded from resources by its id.
            val painter = PainterResources_androidKt.painterResource(
              2131034141,
              composer,
              0
            )
            // The icon tint follows the subtitle colours, so the icon dims together with the
            // description text.
            val item2 = if (enabled.value as Boolean) {
              composer.startReplaceGroup(1258925318)
              AppColors.getTextSecondary(composer)
            } else {
              composer.startReplaceGroup(1258926245)
              AppColors.getTextTertiary(composer)
            }

            composer.endReplaceGroup()
            // The icon is 20 dp, carries a content description for accessibility, and is tinted
            // with item2.
            IconKt.Icon_ww6aTOc_3(
              painter,
              "进入",
              Modifier.size(20.dp),
              item2,
              composer,
              Painter.`$stable` or 0x1b0,
              0
            )
            // These close the row and then the outer column. The three endNode calls mirror the
            // three startReusableNode calls, and dropping one would nest later nodes in the wrong
            // parent.
            composer.endNode()
            composer.endNode()
            if (androidx.compose.foundation.text.selection.h.y(composer)) {
              ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the group keeps the nodes from the previous composition.
            composer.skipToGroupEnd()
        }
    }
}
