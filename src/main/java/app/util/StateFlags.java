package app.util;

import androidx.compose.runtime.MutableState;

/** Writes a Boolean flag held in a Compose state. */
public final class StateFlags {
    public static void setBooleanValue(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
