package app.ui2

import androidx.compose.runtime.MutableState
import app.ui.screens.ItemModel
import com.mt.pronto.ProntoApp

/**
 * Once the flag is set, opens the add-todo dialog in AI or local mode for an
 * "add_ai_todo" / "add_local_todo" event, then clears any pending event.
 */
suspend fun AddTodoEventEffect(
    navigationEvent: MutableState<String?>,
    needsNotification: MutableState<Boolean>,
    screenshotService: ProntoApp,
    itemType: MutableState<ItemModel>,
    showDialog: MutableState<Boolean>
) {
    if (!(consumeFlag(needsNotification))) return
    // A null event returns without calling checkForUpdate.
    val event = navigationEvent.value ?: return
    when (event) {
        "add_ai_todo" -> {
            itemType.value = ItemModel.AI
            setFlag(showDialog, true)
        }
        "add_local_todo" -> {
            itemType.value = ItemModel.LOCAL
            setFlag(showDialog, true)
        }
    }
    // Cleared whatever the event was, so unknown strings are dropped too.
    navigationEvent.value = null
    screenshotService.checkForUpdate()
}
