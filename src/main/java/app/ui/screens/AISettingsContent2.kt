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
        // Reading the value here makes this Column recompose when the toggle changes.
        val enabled = aiEnabledState.value
        // Keyed only on settings, so the handler keeps the state objects from first composition.
        // New state objects passed with the same settings are not picked up.
        val onEnabledChange = remember(settings) {
            // Mode 0 handler. The state it toggles, aiEnabledState, is passed first.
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
        val onAutoRetryChange = remember(settings) {
            // Mode 1 takes autoRetryState first. The remaining arguments are in a different order
            // than in the mode 0 call, so keep each call in step with what its mode expects.
            AiSettingToggleHandler(
                1, autoRetryState, apiKeyState, baseUrlState, temperature, maxTokens, timeoutState, prompt,
                endpoint, model, toggleState, testingState, resultState, aiEnabledState, retryCountState,
                saveEnabledState, errorMessageState, settings
            )
        }
        SettingsSwitchRow("分析失败时自动重试", "", autoRetry, onAutoRetryChange, AiSettingsSingletons.autoRetryIcon)
    }
}
