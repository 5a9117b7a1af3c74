/*
 * Renders the AI model picker of a settings screen in two variants: AiSettingsContent lists
 * AISettings.TEXT_MODELS and AISettingsContent lists AISettings.MULTIMODAL_MODELS, each followed
 * by one custom-model row. All state lives in MutableState holders owned by the caller. This code
 * only reads their values to draw rows, and hands the holders, together with the AiSettingsStore,
 * to remembered callback objects that the rows invoke. A single Boolean holder decides whether a
 * preset row or the custom row is shown as selected.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import ai.todo.analysis.AiSettingsStore
import app.ui.StateSetter2
import com.mt.pronto.data.model.AISettings
import androidx.compose.ui.Modifier
import app.ui.common.ValueCallback

/**
 * Remembered callbacks are rebuilt only when their keys change, so they keep using the holder
 * instances that were passed when they were built.
 */
@Composable
fun AiSettingsContent(
    viewModel: AiSettingsStore,
    apiKeyState: MutableState<String>,
    modelSelectState: MutableState<String>,
    selectedModelState: MutableState<Boolean>,
    statusState: MutableState<String>,
    modelState: MutableState<String>,
    statusCallback: MutableState<Boolean>,
    modelCallback: MutableState<Boolean>,
    availableModelsState: MutableState<Boolean>,
    remoteModelsState: MutableState<Boolean>,
    remoteModelsStatus: MutableState<String?>,
    saveSettingsState: MutableState<Boolean>,
    providerVisibleState: MutableState<Boolean>,
    customBaseUrlState: MutableState<String>,
    customApiKeyState: MutableState<String>,
    isCustomProviderState: MutableState<Boolean>,
    testResultState: MutableState<String?>
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        AISettings.TEXT_MODELS.forEachIndexed { _, model ->
            val isRemoteProvider = model.id == modelSelectState.value && !selectedModelState.value
            // run only returns the remembered value; keying on model gives each list entry its own
            // callback that is reused across recompositions.
            val onClick = kotlin.run {
                remember(model, viewModel) {
                    // The trailing int selects the action variant of the shared class.
                    ModelSelectAction(
                        model, modelSelectState, selectedModelState, viewModel,
                        apiKeyState, modelState, statusCallback,
                        modelCallback, availableModelsState, remoteModelsState,
                        remoteModelsStatus, statusState, saveSettingsState,
                        isCustomProviderState, providerVisibleState, customBaseUrlState,
                        customApiKeyState, testResultState, 1
                    )
                }
            }
            ModelOptionRow(
                model = model,
                isSelected = isRemoteProvider,
                onModelSelect = onClick,
                isCustomProvider = isCustomProviderState.value
            )
        }

        // The custom row's selected flag comes from selectedModelState, the same flag that
        // suppresses preset selection above, and its base-URL text comes from statusState.
        val customEndpointUrl = selectedModelState.value
        val customEndpointKey = statusState.value
        val onSelectEndpoint = kotlin.run {
            // Without keys, this wrapper around statusState is created once for this composition
            // position.
            remember { StateSetter2(statusState, 9) }
        }
        val onSelectModel = kotlin.run {
            // Keyed only on viewModel because this callback is not tied to a list entry.
            remember(viewModel) {
                ModelOpenAction(
                    1, selectedModelState, apiKeyState,
                    modelState, statusCallback, modelSelectState,
                    modelCallback, availableModelsState, remoteModelsState,
                    remoteModelsStatus, statusState, saveSettingsState,
                    isCustomProviderState, providerVisibleState, customBaseUrlState,
                    customApiKeyState, testResultState, viewModel
                )
            }
        }
        val onApiKeyEntered = kotlin.run {
            remember(viewModel) {
                ArgsContentLambda(
                    7, statusState, apiKeyState, modelState,
                    statusCallback, modelSelectState, modelCallback,
                    availableModelsState, selectedModelState, remoteModelsState,
                    remoteModelsStatus, saveSettingsState, isCustomProviderState,
                    providerVisibleState, customBaseUrlState, customApiKeyState,
                    testResultState, viewModel
                )
            }
        }
        // isSelectedModel is fixed to true, while isEnabled follows isCustomProviderState like the
        // preset rows.
        CustomModelOptionRow(
            isSelected = customEndpointUrl,
            baseUrl = customEndpointKey,
            onBaseUrlChange = onSelectEndpoint,
            onModelSelect = onSelectModel,
            onApiKeyChange = onApiKeyEntered,
            isEnabled = isCustomProviderState.value,
            isSelectedModel = true
        )
    }
}

/**
 * Multimodal variant with the same layout. Here isBusy is the selection flag, modelList drives
 * expansion of both the preset rows and the custom row, and draftText holds the custom row's text.
 */
@Composable
internal fun AISettingsContent(
    viewModel: AiSettingsStore,
    selectedModelId: MutableState<String>,
    isBusy: MutableState<Boolean>,
    showPicker: MutableState<Boolean>,
    temperature: MutableState<Float>,
    maxTokens: MutableState<Int>,
    systemPrompt: MutableState<String>,
    apiKey: MutableState<String>,
    endpoint: MutableState<String>,
    history: MutableState<String>,
    errorMessage: MutableState<String>,
    draftText: MutableState<String>,
    modelList: MutableState<Boolean>,
    sendEnabled: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    saved: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        for (model in AISettings.MULTIMODAL_MODELS) {
            // For example, a matching selectedModelId marks this row only while isBusy is false;
            // once isBusy is true, no preset is marked and the custom row is expanded instead.
            val isSelected = model.id == selectedModelId.value && !isBusy.value
            ModelOptionRow(
                label = model,
                isSelected = isSelected,
                onClick = remember(model, viewModel) {
                    ModelSelectAction(
                        model, selectedModelId, isBusy, viewModel, showPicker, temperature, maxTokens,
                        systemPrompt, apiKey, endpoint, history, errorMessage, draftText, modelList,
                        sendEnabled, loading, saved, visible, 2
                    )
                },
                isExpanded = modelList.value
            )
        }
        // Expanded exactly when isBusy is true, which is also when no preset row is marked.
        CustomModelOptionRow(
            isExpanded = isBusy.value,
            text = draftText.value,
            onTextChange = remember { ValueCallback(draftText, 10) },
            onToggle = remember(viewModel) {
                ActionCallback(
                    2, isBusy, showPicker, temperature, maxTokens, systemPrompt, selectedModelId, apiKey,
                    endpoint, history, errorMessage, draftText, modelList, sendEnabled, loading, saved,
                    visible, viewModel
                )
            },
            ai = remember(viewModel) {
                // Arguments are positional, so this holder order must match the constructor; it
                // differs from the order used for ActionCallback.
                ModelOpenAction(
                    8, draftText, showPicker, temperature, maxTokens, systemPrompt, selectedModelId, apiKey,
                    endpoint, isBusy, history, errorMessage, modelList, sendEnabled, loading, saved,
                    visible, viewModel
                )
            },
            shouldResetExpansion = modelList.value,
            focused = true,
            placeholder = "例如：glm-4.6v"
        )
    }
}
