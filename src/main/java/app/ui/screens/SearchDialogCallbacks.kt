package app.ui.screens

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoItem

class SearchDialogCallbacks(
    val expanded: MutableState<Any?>,
    val primaryText: MutableState<Any?>,
    val secondaryText: MutableState<Any?>,
    val mode: Int
) : Function1<Any, kotlin.Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // 0 selects the true state. When the state flips, text is copied across if the
                // side being switched to is blank. For example, expanded false, primary "abc",
                // secondary blank and p1 0 give secondary "abc" and then expanded true. Passing
                // the current value changes nothing.
                val nextAll = (p1 as Int) == 0
                if (nextAll != expanded.value as Boolean) {
                    if (nextAll) {
                        if (!(primaryText.value as String).isBlank() && (secondaryText.value as String).isBlank()) {
                            secondaryText.value = primaryText.value as String
                        }
                    } else if (!(secondaryText.value as String).isBlank() && (primaryText.value as String).isBlank()) {
                        primaryText.value = secondaryText.value as String
                    }
                    expanded.value = nextAll
                }
            }

            1 -> {
                val pendingRequest = p1 as () -> kotlin.Unit
                // While expanded is true, the action is parked in primaryText and secondaryText is
                // set to true instead of running the action now.
                if (expanded.value as Boolean) {
                    primaryText.value = pendingRequest
                    secondaryText.value = true
                } else {
                    pendingRequest()
                }
            }

            2 -> {
                val item = p1 as TodoItem
                // An item is taken only when both flags are false, and the mode after this one
                // repeats the same steps.
                if (!(expanded.value as Boolean) && !(primaryText.value as Boolean)) {
                    secondaryText.value = item
                    expanded.value = true
                }
            }

            else -> {
                val item = p1 as TodoItem
                if (!(expanded.value as Boolean) && !(primaryText.value as Boolean)) {
                    secondaryText.value = item
                    expanded.value = true
                }
            }
        }
    }
}
