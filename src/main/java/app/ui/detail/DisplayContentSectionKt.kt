/*
 * Shows a read-only summary card, or nothing when the text is blank. Otherwise it stacks a section
 * title above a rounded, tinted box whose text can be selected and copied.
 */
package app.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.shape.CornerShape
import app.ui.theme.AppColors

/**
 * 提要卡片区——只读展示，文本可选中复制。
 */
@Composable
fun DisplayContentSection(
    text: String,
    modifier: Modifier = Modifier,
) {
    // 文本检查不通过时整个区块不显示
    if (text.isBlank()) return

    // The caller's modifier styles only this outer column, which keeps the title and the card 12dp
    // apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle("提要")
        // Clipping comes before the background, so the surface color fills only the 20dp rounded
        // shape. Padding then insets the text inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.90f))
                .padding(14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SelectionContainer {
                // The text composable is invoked directly with the current composer and 0 change
                // flags.
                DisplayTextSection(text).invoke(currentComposer, 0)
            }
        }
    }
}
