/*
 * Packs the arguments of one of two constructors into shared fields, and when invoked reads them
 * back with casts in the same order that constructor stored them. The list constructor sets the
 * key to 0, so invoke treats its argument as a LazyListScope and registers one lazy item per list
 * element, handing every stored callback and the selection to ItemContentLambda. The text-field
 * constructor sets it to 1, so invoke treats its argument as a FocusState and forwards all ten
 * stored values to CoreTextFieldKt.f. Each Any? field therefore holds a different type per mode,
 * and every cast in invoke must match the constructor that built the instance.
 */
package app.ui.screens

import D4.A_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import app.reminder.TodoNotificationManager
import app.ui.common.ItemContentType
import app.ui.layout.ColumnMeasureScope
import app.ui.ItemKeyProvider

// One callback shared by two cases: 0 fills the lazy list with items, 1 handles focus changes of a text field.
class ListContentBuilder : (Any?) -> Any? {

    /**
     * Picks the branch in invoke. It is 1 from the text-field constructor and 0 from the list
     * constructor, and any value other than 0 falls into the focus branch.
     */
    private val selectedResultKey: Int
    /**
     * Unlike the Any? fields, these two flags keep their type in both modes and are passed on
     * unchanged in both branches.
     */
    private val draggedIndex: Boolean
    private val multiSelect: Boolean
    /**
     * Holds the LegacyTextFieldState in mode 1 and the item list in mode 0. The remaining Any?
     * fields are paired across modes the same way their names show.
     */
    private val prefixes: Any?
    private val styleOrInputService: Any?
    private val toggleOrFieldValue: Any?
    private val clickOrImeOptions: Any?
    private val longClickOrOffsetMapping: Any?
    private val deleteOrSelectionManager: Any?
    private val selectionOrScope: Any?
    private val managerOrRequester: Any?

    constructor(
        textFieldState: LegacyTextFieldState,
        draggedIndex: Boolean,
        multiSelect: Boolean,
        inputService: TextInputService?,
        fieldValue: TextFieldValue,
        imeOptions: ImeOptions,
        offsetMapping: OffsetMapping,
        selectionManager: TextFieldSelectionManager,
        scope: A_2,
        bringIntoViewRequester: BringIntoViewRequester
    ) {
        selectedResultKey = 1
        prefixes = textFieldState
        this.draggedIndex = draggedIndex
        this.multiSelect = multiSelect
        styleOrInputService = inputService
        toggleOrFieldValue = fieldValue
        clickOrImeOptions = imeOptions
        longClickOrOffsetMapping = offsetMapping
        deleteOrSelectionManager = selectionManager
        selectionOrScope = scope
        managerOrRequester = bringIntoViewRequester
    }

    /**
     * Each argument's target field must stay in step with the cast used in the 0 branch of invoke,
     * or invoke fails with a ClassCastException.
     */
    constructor(
        items: List<*>,
        listState: ColumnMeasureScope,
        onItemToggle: (Any?) -> Unit,
        draggedIndex: Boolean,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        selectedItems: Set<*>,
        multiSelect: Boolean,
        onItemDelete: (Any?) -> Unit,
        notificationManager: TodoNotificationManager
    ) {
        selectedResultKey = 0
        prefixes = items
        styleOrInputService = listState
        toggleOrFieldValue = onItemToggle
        this.draggedIndex = draggedIndex
        clickOrImeOptions = onItemClick
        longClickOrOffsetMapping = onItemLongClick
        selectionOrScope = selectedItems
        this.multiSelect = multiSelect
        deleteOrSelectionManager = onItemDelete
        managerOrRequester = notificationManager
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (selectedResultKey) {
            0 -> {
                // Invoking a mode-0 instance with anything but a LazyListScope throws here.
                val scope = arg as LazyListScope
                val keySelector = ItemKeySelector(22)
                val items = prefixes as List<*>
                // Registers items.size entries, so an empty list adds nothing. Keys and content
                // types are derived per index from the same list that the content lambda receives.
                scope.items(
                    items.size,
                    ItemKeyProvider(9, keySelector, items),
                    ItemContentType(items, 9),
                    composableLambdaInstance(
                        802480018,
                        true,
                        ItemContentLambda(
                            items,
                            styleOrInputService as ColumnMeasureScope,
                            toggleOrFieldValue as (Any?) -> Unit,
                            draggedIndex,
                            clickOrImeOptions as (Any?) -> Unit,
                            longClickOrOffsetMapping as (Any?) -> Unit,
                            selectionOrScope as Set<*>,
                            multiSelect,
                            deleteOrSelectionManager as (Any?) -> Unit,
                            managerOrRequester as TodoNotificationManager
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The list branch produces no value of its own, so it returns Unit to satisfy the
                // Any? return type.
                return Unit
            }
            else -> {
                // Mode 1 expects a FocusState, and whatever the call below returns is passed back
                // unchanged.
                val state = arg as FocusState
                return CoreTextFieldKt.f(
                    prefixes as LegacyTextFieldState,
                    draggedIndex,
                    multiSelect,
                    styleOrInputService as TextInputService?,
                    toggleOrFieldValue as TextFieldValue,
                    clickOrImeOptions as ImeOptions,
                    longClickOrOffsetMapping as OffsetMapping,
                    deleteOrSelectionManager as TextFieldSelectionManager,
                    selectionOrScope as A_2,
                    managerOrRequester as BringIntoViewRequester,
                    state
                )
            }
        }
    }
}
