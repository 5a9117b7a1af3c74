/*
 * Renders the first two rows of an AI settings form, an endpoint text row and a model row,
 * separated by a thin divider. Every edit writes the caller's MutableState and then persists the
 * same text through the settings store, so on-screen values and saved settings change together on
 * each keystroke. Both rows read enabledState, so they are enabled or disabled together. The test
 * button only raises testingState; nothing in this composable sets it back to false.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ai.todo.analysis.AiSettingsStore
import app.ui.theme.AppColors

/**
 * All state holders are owned by the caller and shared with it, so writes made here are visible to
 * any other composable reading the same holders.
 */
@Composable
fun AISettingsContent3(
    viewModel: AiSettingsStore,
    endpointState: MutableState<String>,
    modelState: MutableState<String>,
    apiKeyState: MutableState<String>,
    temperatureState: MutableState<String>,
    maxTokensState: MutableState<String>,
    systemPromptState: MutableState<String>,
    toolsState: MutableState<String>,
    streamingState: MutableState<Boolean>,
    historyState: MutableState<Boolean>,
    sizeState: MutableState<Int>,
    contextState: MutableState<Boolean>,
    enabledState: MutableState<Boolean>,
    timeoutState: MutableState<Int>,
    retryState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    testingState: MutableState<Boolean>,
) {
    // Rows stack top to bottom with start alignment; the divider between them is a 0.5 dp box
    // inset 16 dp from the start edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- 1. Endpoint / Base URL (Text) ---
        val currentEnabled = enabledState.value
        // The whole current text is saved on each change, not on focus loss or submit, so typing
        // "http" calls saveApiEndpoint four times.
        TextInputRow(
            value = endpointState.value,
            onValueChange = {
                endpointState.value = it
                viewModel.saveApiEndpoint(it)
            },
            enabled = currentEnabled
        )

        // Divider
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )

        // --- 2. Model Name ---
        val isEnabled = enabledState.value
        // Reading testingState here makes the row recompose when a test starts, so it can show its
        // testing look.
        val isTesting = testingState.value
        // The model name is edited through PasswordInputRow, and its test callback just sets
        // testingState to true.
        PasswordInputRow(
            value = modelState.value,
            onValueChange = {
                modelState.value = it
                viewModel.saveModelName(it)
            },
            enabled = isEnabled,
            isTesting = isTesting,
            onTestConnection = { testingState.value = true }
        )

    }
}
