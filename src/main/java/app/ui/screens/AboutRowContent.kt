/*
 * Draws the trailing part of a row: a right-chevron icon in the tertiary text colour. An 8 dp red
 * dot and an 8 dp gap are placed before the chevron, but only while both passed-in states are
 * true.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.ChevronRightIcon
import app.ui.theme.AppColors

@Composable
fun AboutRowContent(showIndicator: MutableState<Boolean>, isActive: MutableState<Boolean>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both states are read during composition, so a change to either one redraws the row. If
        // either state is false, only the chevron appears.
        if (showIndicator.value && isActive.value) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(AppColors.red)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        ChevronRightIcon(AppColors.textTertiary)
    }
}
