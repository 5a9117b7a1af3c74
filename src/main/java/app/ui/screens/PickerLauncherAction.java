/*
 * Handler that starts a picker through the captured launcher, choosing the input by kind. Kind 2
 * passes a one-element array holding the MIME wildcard that matches every type; kinds 0, 1 and any
 * other value pass a new PickerContract instance.
 */
package app.ui.screens;

import app.ui.PickerContract;
import d.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLauncherAction implements Function0 {
    public final m_2 launcher;
    public final int kind;

    public PickerLauncherAction(m_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.launcher.Y(new PickerContract());
                return Unit.INSTANCE;
            case 1:
                this.launcher.Y(new PickerContract());
                return Unit.INSTANCE;
            case 2:
                this.launcher.Y(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                this.launcher.Y(new PickerContract());
                return Unit.INSTANCE;
        }
    }
}
