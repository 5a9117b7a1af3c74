/*
 * One function object does two unrelated jobs, chosen by kind, which each constructor sets: 0 for
 * the view-model form and 1 for the text-field form. Kind 0 takes a LazyListScope and adds the
 * settings list items. Kind 1 takes LayoutCoordinates, passes them along with the stored
 * text-field objects to a, and returns its result. The five Any? fields are shared by both forms,
 * so each cast in invoke holds only for the kind that stored it.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.backup.TransferViewModel

class TextFieldLazyContent : (Any?) -> Any? {
    /**
     * Either 0 or 1; any value other than 0 takes the text-field branch.
     */
    val kind: Int
    val enabled: Boolean
    /**
     * Holds the TransferViewModel for kind 0 and the LegacyTextFieldState for kind 1.
     */
    val primary: Any?
    val tertiary: Any?
    val secondary: Any?
    val offsetState: Any?
    val valueState: Any?

    constructor(enabled: Boolean, transferViewModel: TransferViewModel, secondary: State<*>, tertiary: State<*>, valueState: MutableState<*>, offsetState: MutableState<*>) {
        this.kind = 0
        this.enabled = enabled
        this.primary = transferViewModel
        this.secondary = secondary
        this.tertiary = tertiary
        this.valueState = valueState
        this.offsetState = offsetState
    }

    /**
     * Returns Unit for kind 0 and whatever a returns for kind 1; an argument of the wrong type
     * throws ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(invoke: Any?): Any? {
        when (this.kind) {
            0 -> {
                val lazyListScope = invoke as LazyListScope
                val lambda = PreviewLambdas.firstLambda
                // Items appear in the order they are added: a fixed leading item, the header, an
                // optional item, two more items and a fixed trailing item, which makes five or six
                // in all.
                lazyListScope.item(content = lambda)
                val transferViewModel = this.primary as TransferViewModel
                val state = this.secondary as State<*>
                val isEnabled = this.enabled
                lazyListScope.item(content = composableLambdaInstance(942257473, true, HeaderContent(isEnabled, transferViewModel, state, 0)) as @Composable LazyItemScope.() -> Unit)
                // The enabled flag both goes into the header and decides whether variant 0 of
                // SettingsItemContent2 is added; when it is false, only five items are added.
                if (isEnabled) {
                    lazyListScope.item(content = composableLambdaInstance(1536212581, true, SettingsItemContent2(transferViewModel, state, 0)) as @Composable LazyItemScope.() -> Unit)
                }
                lazyListScope.item(content = composableLambdaInstance(-1140293886, true, SettingsItemContent2(transferViewModel, state, 1)) as @Composable LazyItemScope.() -> Unit)
                // For kind 0 these three fields hold the State and MutableState objects passed to
                // the first constructor.
                lazyListScope.item(content = composableLambdaInstance(1072122051, true, SettingsItemLambda2(this.tertiary as State<*>, this.valueState as MutableState<*>, this.offsetState as MutableState<*>, 0)) as @Composable LazyItemScope.() -> Unit)
                lazyListScope.item(content = PreviewLambdas.secondLambda)
                return Unit
            }
            else -> {
                val textState = this.primary as LegacyTextFieldState
                val selectionManager = this.tertiary as TextFieldSelectionManager
                return a(textState, this.enabled, this.secondary as WindowInfo, selectionManager, this.valueState as TextFieldValue, this.offsetState as OffsetMapping, invoke as LayoutCoordinates)
            }
        }
    }

    /**
     * Sets kind 1, so invoke treats its argument as LayoutCoordinates.
     */
    constructor(state: LegacyTextFieldState, enabled: Boolean, secondary: WindowInfo, tertiary: TextFieldSelectionManager, valueState: TextFieldValue, offsetState: OffsetMapping) {
        this.kind = 1
        this.primary = state
        this.enabled = enabled
        this.secondary = secondary
        this.tertiary = tertiary
        this.valueState = valueState
        this.offsetState = offsetState
    }
}
