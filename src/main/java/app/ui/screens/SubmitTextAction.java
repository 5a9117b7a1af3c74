/*
 * Runs a text-field action chosen by kind, using the onSubmit callback and the two MutableState
 * holders captured at construction.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;


public final class SubmitTextAction implements Function0 {
    public final int kind;

    public final Function1 onSubmit;

    public final MutableState textState;

    public final MutableState showField;

    public SubmitTextAction(Function1 onSubmit, MutableState textState, MutableState showField, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.showField = showField;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Blank text, meaning empty or whitespace only, is ignored and neither state
                // changes. Example: "  " does nothing, while " a " is passed to onSubmit
                // unchanged, spaces kept, and showField is then set to false.
                if (!StringsKt.isBlank((String) this.textState.getValue())) {
                    this.onSubmit.invoke((String) this.textState.getValue());
                    this.showField.setValue(false);
                }
                break;
            default:
                this.textState.setValue(Boolean.FALSE);
                this.onSubmit.invoke((String) this.showField.getValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
