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
            val onClick = kotlin.run {
                // Keyed only on model and viewModel. The state holders are not keys, so if the
                // caller passes new MutableState instances, the old ones stay captured.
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

        // The custom row's isSelected is the same flag that clears the listed rows, so at most one
        // of the two kinds shows as selected.
        val customEndpointUrl = selectedModelState.value
        val customEndpointKey = statusState.value
        val onSelectEndpoint = kotlin.run {
            // No keys, so this is built once and keeps the first statusState holder for the life
            // of this composition.
            remember { StateSetter2(statusState, 9) }
        }
        val onSelectModel = kotlin.run {
            // Rebuilt only when viewModel changes. Like the row actions, it keeps the state
            // holders it was first given.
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
