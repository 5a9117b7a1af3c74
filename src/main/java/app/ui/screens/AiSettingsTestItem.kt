/*
 * Renders three full-width test buttons for the image, text and multimodal API modes, each driven
 * by its own set of three remembered states: a testing flag, a result message and a nullable
 * success flag. Each click is handled by a StartActionCallback built from the shared coroutine
 * scope, the analyzer client, that button's three states and a distinct index (0, 1 or 2). The
 * success flag picks the tinted background and the text colour, while the testing flag and result
 * message pick the label. The caller's hasApiKey and inputText states decide whether any button
 * can be clicked.
 */
package app.ui.screens

import ai.todo.analysis.TodoAiAnalyzer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.CornerShape as CornerRadiusShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.AiSettingsTestItem(
    scope: CoroutineScope,
    client: TodoAiAnalyzer,
    hasApiKey: MutableState<Boolean>,
    inputText: MutableState<String>
) {
    // Image test state: while isTestingImage is true the label shows the in-progress text, a
    // non-null imageResult replaces the default label, and a null imageSuccess means no outcome
    // yet, which keeps the neutral colours.
    val isTestingImage = remember { mutableStateOf(false) }
    val imageResult = remember { mutableStateOf<String?>(null) }
    val imageSuccess = remember { mutableStateOf<Boolean?>(null) }
    
    // Text-mode test state uses the same three-state scheme, kept separate so each button's label,
    // colours and enabled flag are independent of the others.
    val isTestingText = remember { mutableStateOf(false) }
    val textResult = remember { mutableStateOf<String?>(null) }
    val textSuccess = remember { mutableStateOf<Boolean?>(null) }
    
    // Multimodal test state, following the same scheme as the image and text states above.
    val isTestingMultimodal = remember { mutableStateOf(false) }
    val multimodalResult = remember { mutableStateOf<String?>(null) }
    val multimodalSuccess = remember { mutableStateOf<Boolean?>(null) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Clickable only when an API key is flagged present, this button is not already testing,
        // and the input has at least one non-whitespace character; for example, input "  " is
        // blank, so the button stays disabled.
        val enabled1 = hasApiKey.value && !isTestingImage.value && !inputText.value.isBlank()
        // Keyed on scope and client only: the state holders come from remember, so their identity
        // is stable, and the callback is rebuilt only when the scope or client object changes.
        // Index 0 distinguishes this callback from the other two buttons.
        val onClick1 = remember(scope, client) { StartActionCallback(scope, isTestingImage, imageResult, imageSuccess, client, 0) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(CornerRadiusShape(20.dp))
                .background(
                    when (imageSuccess.value) {
                        // Tri-state colouring: true gives a 15%-alpha green tint, false gives a
                        // 15%-alpha red tint, and null falls back to the surface colour at 0.7.
                        true -> AppColors.green.copy(alpha = 0.15f)
                        false -> AppColors.red.copy(alpha = 0.15f)
                        else -> AppColors.getSurfaceColor(0.7f)
                    }
                )
                .clickable(enabled = enabled1, onClick = onClick1)
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when {
                    // The in-progress label takes priority over any earlier result, so a re-run
                    // hides the previous message for as long as the testing flag stays true.
                    isTestingImage.value -> "测试图像 API 中..."
                    else -> imageResult.value ?: "测试图像 API"
                },
                style = TextStyle(
                    color = when (imageSuccess.value) {
                        // Text colour follows the same success flag: green, red, or blue when no
                        // outcome is recorded.
                        true -> AppColors.green
                        false -> AppColors.red
                        else -> AppColors.blue
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }

        // Same gating as the image button but tied to the text-mode testing flag, so one button
        // being busy does not disable the others.
        val enabled2 = hasApiKey.value && !isTestingText.value && !inputText.value.isBlank()
        // Index 1 paired with the text-mode states.
        val onClick2 = remember(scope, client) { StartActionCallback(scope, isTestingText, textResult, textSuccess, client, 1) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(CornerRadiusShape(20.dp))
                .background(
                    when (textSuccess.value) {
                        true -> AppColors.green.copy(alpha = 0.15f)
                        false -> AppColors.red.copy(alpha = 0.15f)
                        else -> AppColors.getSurfaceColor(0.7f)
                    }
                )
                .clickable(enabled = enabled2, onClick = onClick2)
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when {
                    isTestingText.value -> "测试文本 API 中..."
                    else -> textResult.value ?: "测试文本 API"
                },
                style = TextStyle(
                    color = when (textSuccess.value) {
                        true -> AppColors.green
                        false -> AppColors.red
                        else -> AppColors.blue
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }

        val enabled3 = hasApiKey.value && !isTestingMultimodal.value && !inputText.value.isBlank()
        // Index 2 paired with the multimodal states.
        val onClick3 = remember(scope, client) { StartActionCallback(scope, isTestingMultimodal, multimodalResult, multimodalSuccess, client, 2) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(CornerRadiusShape(20.dp))
                .background(
                    when (multimodalSuccess.value) {
                        true -> AppColors.green.copy(alpha = 0.15f)
                        false -> AppColors.red.copy(alpha = 0.15f)
                        else -> AppColors.getSurfaceColor(0.7f)
                    }
                )
                .clickable(enabled = enabled3, onClick = onClick3)
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when {
                    // While testing, the multimodal label shows its in-progress text; afterwards
                    // it shows the stored result or the default label.
                    isTestingMultimodal.value -> "测试多模态 API 中..."
                    else -> multimodalResult.value ?: "测试多模态 API"
                },
                style = TextStyle(
                    color = when (multimodalSuccess.value) {
                        true -> AppColors.green
                        false -> AppColors.red
                        else -> AppColors.blue
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
    }
}
