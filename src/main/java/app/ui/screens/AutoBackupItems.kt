/*
 * Packs three composable bodies into one object, chosen by mode when invoke runs. Mode 0 is an
 * auto-backup settings group, mode 1 is a guarded icon button over a backdrop, and any other mode
 * is a timeline entry row. The target and state fields change type with the mode and are cast back
 * in invoke, so each constructor's arguments must match the mode it sets.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.backdrop.Backdrop
import app.ui.components.BackdropIconButton
import app.ui.components.ClickActions

class AutoBackupItems {
    val mode: Int
    val target: Any
    val enabled: Boolean
    val state: Any

    /**
     * This constructor fixes mode at 2, storing the entry in target and the click callback in
     * state.
     */
    constructor(entry: TimelineEntry, enabled: Boolean, onItemClick: (TimelineEntry) -> kotlin.Unit) {
        mode = 2
        target = entry
        this.enabled = enabled
        state = onItemClick
    }

    constructor(enabled: Boolean, target: Any, state: State<*>, mode: Int) {
        this.mode = mode
        this.enabled = enabled
        this.target = target
        this.state = state
    }

    /**
     * p1 is read only in mode 1, where it must be a Backdrop.
     */
    @Composable
    operator fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                SettingsGroup(title = "自动备份") {
                    AutoBackupSectionContent(enabled, target, state as State<*>)
                }
            }

            1 -> {
                val onClick = target as () -> kotlin.Unit
                // The guarded action is rebuilt when enabled or onClick changes, and the state
                // object is not part of the key.
                val clickAction = remember(enabled, onClick) {
                    GuardedClickAction(enabled, onClick, state as MutableState<*>, 1)
                }
                BackdropIconButton(
                    onClick = clickAction,
                    backdrop = p1 as Backdrop,
                    size = 36.dp,
                    content = MigrationSingletons.buttonContent
                )
            }

            else -> {
                val entry = target as TimelineEntry
                val onItemClick = state as (TimelineEntry) -> kotlin.Unit
                val clickAction = remember(onItemClick, entry) {
                    ClickActions(15, onItemClick, entry)
                }
                TimelineEntryRow(clickAction, entry.item, enabled)
            }
        }
    }
}
