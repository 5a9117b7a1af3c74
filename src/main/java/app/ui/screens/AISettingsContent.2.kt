package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ai.todo.analysis.AiSettingsStore
import app.ui.common.ValueCallback
import com.mt.pronto.data.model.AISettings

/**
 * Every control below reads or writes the passed-in MutableState holders, so the caller owns the
 * state and sees each change.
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
        // One row per entry in MULTIMODAL_MODELS, in list order, and the custom-model row always
        // comes after them.
        for (model in AISettings.MULTIMODAL_MODELS) {
            // A preset shows as selected only while isBusy is false. isBusy also expands the
            // custom row, so an open custom row removes every preset's highlight.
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
