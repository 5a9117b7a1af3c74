/*
 * No-argument action that sends one fixed value to a stored one-argument callback and returns
 * Unit, with the value chosen by kind. Kinds 0, 1 and 6 send an empty string, kinds 7 through 12
 * send Boolean.FALSE, and kinds 2 through 5 and any other kind send null.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearClickLambda implements Function0 {
    /**
     * Selects the value that is sent; a kind outside 0 to 12, such as 13 or -1, falls to the
     * default branch and sends null.
     */
    public final int kind;
    /**
     * Must accept the value type its kind sends, for example a Boolean for kind 9 or a String for
     * kind 6; nothing here checks that pairing.
     */
    public final Function1 callback;

    public ClearClickLambda(Function1 valueCallback, int i) {
        this.kind = i;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke((Object) null);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke((Object) null);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke((Object) null);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke((Object) null);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((Object) null);
                return Unit.INSTANCE;
        }
    }
}
