package app.ui.screens;

import androidx.compose.runtime.MutableState;

import c3.a_2;
import c3.k_2;

/**
 * Submit handling. The two kinds use the fields differently.
 */
public final class SubmitTextAction implements a_2 {
    public final int kind;

    public final k_2 onSubmit;

    public final MutableState textState;

    public final MutableState showField;

    public SubmitTextAction(k_2 onSubmit, MutableState textState, MutableState showField, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.showField = showField;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Nothing is submitted or hidden when t4.k_2.P returns true for the text. The
                // field is hidden only after the callback returns.
                if (!t4.k_2.P((String) this.textState.getValue())) {
                    this.onSubmit.invoke((String) this.textState.getValue());
                    this.showField.setValue(false);
                }
                break;
            default:
                // Here textState is a flag and is cleared before the callback, and showField
                // supplies the submitted String.
                FolderDetailScreenKt.setSelectionActive(this.textState, false);
                this.onSubmit.invoke((String) this.showField.getValue());
                break;
        }
        return O2.D_2.a;
    }
}
