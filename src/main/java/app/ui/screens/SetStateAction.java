/*
 * No-argument action that writes its stored SavedBackup into a MutableState and returns Unit; kind
 * 0 and every other kind run the same assignment, so the kind never changes the result.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.backup2.SavedBackup;

public final class SetStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final SavedBackup value;
    public final MutableState state;

    /**
     * The same SavedBackup reference is written every time the action runs.
     */
    public SetStateAction(SavedBackup savedBackup, MutableState mutableState, int i) {
        this.kind = i;
        this.value = savedBackup;
        this.state = mutableState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.value);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
