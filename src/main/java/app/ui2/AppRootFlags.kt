package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Reads one of AppRoot's boolean states for the intent effects. Their gate is the flag that
 * [ConnectionCheckEffect] raises once the user agreement is accepted: an event waits until it is
 * set, and it stays set for every later event (reading does not lower it).
 */
fun consumeFlag(flag: MutableState<Boolean>): Boolean = flag.value

/** Sets one of AppRoot's boolean states (the add sheet shown, the resume flag). */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
