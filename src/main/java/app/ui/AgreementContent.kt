/*
 * Supplies the body of an animated-visibility block: a column holding an agreement checkbox row
 * with a fixed label. The row's checked value is read from and written to checkedState, and its
 * click handler clears flagState and then runs action; a 16 dp gap follows when showSpacer is
 * true.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AgreementContent(
    val action: () -> Unit,
    val showSpacer: Boolean,
    val checkedState: MutableState<Boolean>,
    val flagState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // Reading checkedState here makes this content recompose whenever the checked value
            // changes.
            val flag = checkedState.value
            val stateSetter = remember { { v: Boolean -> checkedState.value = v } }
            // Keyed on action, so a new handler is built only when action changes; flagState is
            // set to false before action runs, so action already sees it cleared.
            val onClick = remember(action) { { flagState.value = false; action() } }
            agreementCheckboxRow(
                "\u300a\u7528\u6237\u534f\u8bae\u300b",
                flag,
                stateSetter,
                onClick,
                Modifier.padding(horizontal = 24.dp)
            )
            if (showSpacer) {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
