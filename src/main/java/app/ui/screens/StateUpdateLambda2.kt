/*
 * Turns one edited settings value into a full save. invoke writes the argument into toggleState,
 * then passes all sixteen states to saveSettings with toggleState moved into the slot that
 * caseIndex selects. The private helper casts each untyped slot to String or Boolean by position
 * and hands them all to the typed saveSettings overload. What a slot means comes from its argument
 * position alone, not from the field names.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.common.UnitValue
import ai.todo.analysis.AiSettingsStore

/**
 * A 1-arg callback that writes its argument to [toggleState] and then calls [saveSettings]
 * with all captured states; [caseIndex] picks the argument slot that [toggleState] fills.
 */
internal class StateUpdateLambda2(
    private val caseIndex: Int,
    private val toggleState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val subtitleState: MutableState<Any?>,
    private val hourState: MutableState<Any?>,
    private val minuteState: MutableState<Any?>,
    private val frequencyState: MutableState<Any?>,
    private val dayState: MutableState<Any?>,
    private val weekState: MutableState<Any?>,
    private val monthState: MutableState<Any?>,
    private val timeState: MutableState<Any?>,
    private val timezoneState: MutableState<Any?>,
    private val languageState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val confirmState: MutableState<Any?>,
    private val cancelState: MutableState<Any?>,
    private val controller: AiSettingsStore,
) : (Any?) -> Any {

    /**
     * A null or wrong-typed argument throws at the cast before any state is written. The value is
     * stored before the save, so the save reads the new value.
     */
    override operator fun invoke(arg0: Any?): Any {
        when (caseIndex) {
            // Cases 0 to 3 take a Boolean and move toggleState into slots 11, 14, 15 and 13, all
            // Boolean slots in the helper. The other states keep their relative order around it.
            // In case 0, title is slot 0 and language slot 10, toggle is 11, and dialog through
            // cancel fill 12 to 15.
            0 -> {
                val s = arg0 as Boolean
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, toggleState, dialogState, sheetState, confirmState, cancelState)
            }
            1 -> {
                val s = arg0 as Boolean
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, dialogState, sheetState, confirmState, toggleState, cancelState)
            }
            2 -> {
                val s = arg0 as Boolean
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, dialogState, sheetState, confirmState, cancelState, toggleState)
            }
            3 -> {
                val s = arg0 as Boolean
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, dialogState, sheetState, toggleState, confirmState, cancelState)
            }
            // Cases 4 to 7 and the default take a String and move toggleState into slots 0, 1, 8,
            // 9 and 10, all String slots. Case 4 shifts every other state up by one, so titleState
            // lands in slot 1 and frequencyState in slot 5.
            4 -> {
                val s = arg0 as String
                this.toggleState.value = s
                saveSettings(controller, toggleState, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, dialogState, sheetState, confirmState, cancelState)
            }
            5 -> {
                val s = arg0 as String
                this.toggleState.value = s
                saveSettings(controller, titleState, toggleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, languageState, dialogState, sheetState, confirmState, cancelState)
            }
            6 -> {
                val s = arg0 as String
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, toggleState, timeState, timezoneState, languageState, dialogState, sheetState, confirmState, cancelState)
            }
            7 -> {
                val s = arg0 as String
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, toggleState, timezoneState, languageState, dialogState, sheetState, confirmState, cancelState)
            }
            else -> {
                val s = arg0 as String
                this.toggleState.value = s
                saveSettings(controller, titleState, subtitleState, hourState, minuteState, frequencyState, dayState, weekState, monthState, timeState, timezoneState, toggleState, languageState, dialogState, sheetState, confirmState, cancelState)
            }
        }
        // The shared Unit instance satisfies the Any return type of the function interface.
        return UnitValue.instance
    }
}

/** saveSettings over the untyped states this class holds, handed on in the same order. */
@Suppress("UNCHECKED_CAST")
private fun saveSettings(controller: AiSettingsStore, vararg s: MutableState<Any?>) {
    // Slots 0 to 4 and 8 to 10 are read as String states, and slots 5 to 7 and 11 to 15 as
    // Boolean. Generic casts are unchecked under erasure, so a state holding the wrong type fails
    // only when the callee reads its value.
    fun t(i: Int) = s[i] as MutableState<String>
    fun b(i: Int) = s[i] as MutableState<Boolean>
    // Exactly sixteen states must arrive: fewer throws an index error inside t or b, and extra
    // ones are ignored.
    saveSettings(controller, t(0), t(1), t(2), t(3), t(4), b(5), b(6), b(7), t(8), t(9), t(10), b(11), b(12), b(13), b(14), b(15))
}
