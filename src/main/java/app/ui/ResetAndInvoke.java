/*
 * Runs a caller action after hiding a dialog, or only while the dialog is hidden, depending on
 * kind. The single MutableState holds a Boolean visibility flag. Every kind except 24 and 27
 * writes false into it and then invokes the action, either directly or through one of the private
 * helpers below, which all make the same write. Kinds 24 and 27 leave the state unchanged and run
 * the action only while it reads false.
 */
package app.ui;

import app.common.UnitValue;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ResetAndInvoke implements Function0 {
    /**
     * Any int is accepted: values above 28, and negatives, reach the default branch, which hides
     * and then invokes like most kinds.
     */
    public final int kind;
    public final Function0 action;
    public final MutableState state;

    public ResetAndInvoke(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The state is cleared before the action runs, so an action that reads the flag
            // already sees false, and one that sets it to true again keeps that value after the
            // call returns.
            case 0:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 1:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return UnitValue.instance;
            case 3:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return UnitValue.instance;
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return UnitValue.instance;
            case 5:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return UnitValue.instance;
            case 6:
                // Goes through GlassDialogKt.dismiss, which only writes false, so kinds 6 to 10
                // have the same effect as the kinds that call setValue directly.
                GlassDialogKt.dismiss(state);
                action.invoke();
                return UnitValue.instance;
            case 7:
                GlassDialogKt.dismiss(state);
                action.invoke();
                return UnitValue.instance;
            case 8:
                GlassDialogKt.dismiss(state);
                action.invoke();
                return UnitValue.instance;
            case 9:
                GlassDialogKt.dismiss(state);
                action.invoke();
                return UnitValue.instance;
            case 10:
                GlassDialogKt.dismiss(state);
                action.invoke();
                return UnitValue.instance;
            case 11:
                // DialogState.close and DialogState.hide make the identical write, so choosing one
                // or the other changes nothing in this class.
                DialogState.close(state);
                action.invoke();
                return UnitValue.instance;
            case 12:
                DialogState.hide(state);
                action.invoke();
                return UnitValue.instance;
            case 13:
                DialogState.close(state);
                action.invoke();
                return UnitValue.instance;
            case 14:
                DialogState.close(state);
                action.invoke();
                return UnitValue.instance;
            case 15:
                DialogState.hide(state);
                action.invoke();
                return UnitValue.instance;
            case 16:
                DialogState.hide(state);
                action.invoke();
                return UnitValue.instance;
            case 17:
                DialogState.hide(state);
                action.invoke();
                return UnitValue.instance;
            case 18:
                DialogState.hide(state);
                action.invoke();
                return UnitValue.instance;
            case 19:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 20:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 21:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 22:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 23:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 24:
                // Here the flag is a guard instead. With true stored the call does nothing, and
                // with false the action runs and the state is left as it is. The value must be a
                // non-null Boolean, or the cast or the unboxing fails.
                if (!((Boolean) state.getValue()).booleanValue()) action.invoke();
                return UnitValue.instance;
            case 25:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 26:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return UnitValue.instance;
            case 27:
                // Same guard as kind 24.
                if (!((Boolean) state.getValue()).booleanValue()) action.invoke();
                return UnitValue.instance;
            case 28:
                RestoreDialogUi.hideDialog(state);
                action.invoke();
                return UnitValue.instance;
            default:
                RestoreDialogUi.hideDialog(this.state);
                this.action.invoke();
                return UnitValue.instance;
        }
    }

    // The dialogs' own state setters that the kinds call (in their files they are private): each
    // hides its dialog by writing false into the visibility state.
    private static final class GlassDialogKt {
        /**
         * Each helper writes Boolean.FALSE without checking the current value, so dismissing a
         * dialog that is already hidden just writes false again.
         */
        static void dismiss(MutableState state) {
            state.setValue(Boolean.FALSE);
        }
    }

    private static final class DialogState {
        static void close(MutableState state) {
            state.setValue(Boolean.FALSE);
        }

        static void hide(MutableState state) {
            state.setValue(Boolean.FALSE);
        }
    }

    private static final class RestoreDialogUi {
        static void hideDialog(MutableState state) {
            state.setValue(Boolean.FALSE);
        }
    }
}
