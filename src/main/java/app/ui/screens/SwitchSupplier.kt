/*
 * Maps a fixed integer id to a value returned each time the supplier is invoked: the shared
 * SharedDefaults reference, Unit, new state holders, or constant message strings. Ids 3 and 4 also
 * call TransferViewModel.notifyChanged() before returning Unit.
 */
package app.ui.screens

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import app.backup.TransferViewModel
import app.ui.common.SharedDefaults
import app.ui.layout.DpState
import app.ui.layout.LayoutState

// Shared no-argument callback; [id] selects which value it produces.
class SwitchSupplier(val id: Int) : () -> Any {

    constructor(owner: TransferViewModel, id: Int) : this(id)

    /**
     * The return type is Any, so callers cast to whatever their id yields; negative ids and ids
     * from 29 upward get the else string.
     */
    override fun invoke(): Any = when (id) {
        0 -> SharedDefaults
        1 -> SharedDefaults
        2 -> Unit
        3 -> {
            // This side effect runs on every invocation, not once per supplier.
            TransferViewModel.notifyChanged()
            Unit
        }
        4 -> {
            TransferViewModel.notifyChanged()
            Unit
        }
        // Ids 5 to 9 and 11 build a new holder on every call, so two invocations never share
        // state.
        5 -> DpState(0.dp)
        6 -> mutableStateOf("__UNINITIALIZED__")
        7 -> mutableStateOf("__UNINITIALIZED__")
        8 -> mutableIntStateOf(0)
        9 -> LayoutState()
        10 -> SharedDefaults
        11 -> DpState(32.dp)
        12 -> SharedDefaults
        13 -> Unit
        14 -> "Notifying listeners on feature update"
        15 -> "Handling list resources request"
        16 -> "Subscribing to resources"
        17 -> "Failed to subscribe to resources: Server does not support resources capability"
        18 -> "Unsubscribing from resources"
        19 -> "Failed to unsubscribe from resources: Server does not support resources capability"
        20 -> "Removing closed session from active sessions list"
        21 -> "Handling list prompts request"
        22 -> "Server session connecting to transport"
        23 -> "Server session successfully connected to transport"
        24 -> Unit
        25 -> "Server capability assertion failed: logging not supported"
        26 -> Unit
        27 -> "Server capability assertion failed: sampling not supported"
        28 -> "Server connection closing"
        else -> "Handling initialization request from client"
    }
}
