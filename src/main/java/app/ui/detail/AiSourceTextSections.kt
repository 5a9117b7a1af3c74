/*
 * Shows the raw source text as selectable text in a rounded, tinted card under a section title,
 * and emits nothing when the text is null or blank.
 */
package app.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun AISourceTextSection(sourceText: String?, modifier: Modifier = Modifier) {
    // Nothing to show without source text
    if (sourceText.isNullOrBlank()) {
        // Returning early emits no layout at all, so the caller's modifier is never applied and no
        // empty space is reserved.
        return
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(title = "原始输入")
        // Clipping comes before background so the tint follows the 20dp corners, and the padding
        // comes last so it insets the text inside the tinted area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.9f))
                .padding(14.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Without this wrapper the user could not select or copy the text.
            SelectionContainer {
                // The isNullOrBlank check above smart-casts sourceText to a non-null String here.
                Text(text = sourceText)
            }
        }
    }
}
