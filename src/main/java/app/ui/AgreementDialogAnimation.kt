/*
 * Shows an agreement checkbox row whose checked value is read from visibleState, and ticking it
 * writes the new value back into that same state. Tapping the link first sets acceptedState to
 * false and then runs onConfirm.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AgreementDialogAnimation(
    private val onConfirm: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val acceptedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(ac: AnimatedVisibilityScope) {
        val visible = visibleState.value
        val onCheckedChange = remember { { v: Boolean -> visibleState.value = v } }
        // The lambda is rebuilt only when onConfirm changes, so a tap always clears acceptedState
        // before calling the current callback.
        val onLinkClick = remember(onConfirm) { { acceptedState.value = false; onConfirm() } }
        agreementCheckboxRow(
            "《隐私政策》",
            visible,
            onCheckedChange,
            onLinkClick,
            Modifier.padding(horizontal = 24.dp)
        )
    }
}
