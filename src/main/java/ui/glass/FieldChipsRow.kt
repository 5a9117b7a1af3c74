package ui.glass

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The add-field card's chips for field names (createAddFieldDialogComposable): a tap adds the name
 * to selectedFields, or takes it out when it is there, and reports the name with the new selection.
 */
@Composable
fun FlowRowScope.FieldChipsRow(
    fields: List<String>,
    selectedFields: MutableState<List<String>>,
    onFieldPick: (String, List<String>) -> Unit,
) {
    FieldChipsRowContent(fields.map { it to it }, pickField(selectedFields, onFieldPick), remember { mutableStateOf(null) })
}

/** The common-field chips of the same card, in the grey of the theme. */
@Composable
fun FlowRowScope.SelectedChipsRow(
    selected: ArrayList<String>,
    isDarkTheme: Boolean,
    selectedFields: MutableState<List<String>>,
    onFieldPick: (String, List<String>) -> Unit,
) {
    SelectedChipsRowContent(ArrayList(selected.map { it to it }), isDarkTheme, pickField(selectedFields, onFieldPick), remember { mutableStateOf(null) })
}

private fun pickField(
    selectedFields: MutableState<List<String>>,
    onFieldPick: (String, List<String>) -> Unit,
): (String, String) -> Unit = { field, _ ->
    val picked = if (field in selectedFields.value) selectedFields.value - field else selectedFields.value + field
    selectedFields.value = picked
    onFieldPick(field, picked)
}
