/*
 * Renders a rounded card that lists reorderable tabs under a disabled text field used as a
 * heading. Each row is keyed by its tab's key and gets three remembered handlers: an
 * ActionDispatcher, a ReorderDragHandler and a StateActions instance. All three share the list and
 * the selection state. The selected key, selected elevation and dragged key are hoisted in from
 * outside. They are read on every recomposition to decide which row is raised, so changes made by
 * the handlers redraw the rows.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateActions
import app.reminder.ActionDispatcher
import app.ui.shape.RoundedShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class TabOrderSettingsItems(
    val tabs: SnapshotStateList<FormFieldState>,
    val tabSpacing: Float,
    val selectedKey: MutableState<String>,
    val selectedElevation: MutableState<Float>,
    val draggedKey: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            val style = TextStyle(
                color = AppColors.getTextPrimary(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.appFontFamily
            )
            // The field is disabled, so it acts as a read-only label. remember keeps a single
            // handler instance across recompositions instead of creating a new one each time.
            val onValueChange = remember { DispatchLambda(7) }
            BasicTextField(
                value = "\u6807\u7b7e\u9875",
                onValueChange = onValueChange,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                enabled = false,
                textStyle = style
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedShape(20.dp))
                    .background(AppColors.getSurfaceColor(0.7f))
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    tabs.forEachIndexed { index, tab ->
                        key(tab.key) {
                            val isSelected = selectedKey.value == tab.key
                            // Only the selected row is raised. For example, if selectedKey is "b"
                            // and selectedElevation is 8f, row "b" gets 8f and every other row
                            // gets 0f.
                            val elevation = if (isSelected) selectedElevation.value else 0f
                            val dragged = draggedKey.value
                            // Rebuilt only when this row's tab object changes, and it captures the
                            // shared selection states.
                            val onDragStart = remember(tab) {
                                ActionDispatcher(tab, selectedKey, selectedElevation, 11)
                            }
                            // Every row builds its own handler from the same list and spacing. The
                            // handler is rebuilt only when one of these keys changes.
                            val onDrag = remember(tabs, tabSpacing) {
                                ReorderDragHandler(tabs, tabSpacing, selectedElevation, selectedKey, 0)
                            }
                            // Keyed on the list alone, so a change in any of the three states it
                            // receives does not recreate it.
                            val onDragEnd = remember(tabs) {
                                StateActions(tabs, draggedKey, selectedKey, selectedElevation, 3)
                            }
                            // The three handlers are passed to TabOrderRow in that order, next to
                            // the computed selection flag, elevation and current dragged key.
                            TabOrderRow(tab, isSelected, elevation, dragged, onDragStart, onDrag, onDragEnd)
                            // Divider between rows, none after the last tab
                            if (index < tabs.lastIndex) {
                                Box(
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .fillMaxWidth()
                                        .height(0.5.dp)
                                        .background(AppColors.getDividerColor())
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
