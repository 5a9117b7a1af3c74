package app.ui.screens;

import androidx.compose.runtime.MutableState;

/** Writes a dialog's selection flag held in a Compose state. */
public final class DialogStateHelper {
    public static void setSelectionActive(MutableState state, boolean active) {
        state.setValue(Boolean.valueOf(active));
    }
}
