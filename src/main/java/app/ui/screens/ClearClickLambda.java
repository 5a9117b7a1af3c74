package app.ui.screens;

/**
 * Resets a value by calling callback with a fixed argument picked by kind: an empty string for 0,
 * 1 and 6, Boolean.FALSE for 7 to 12, and null for 2 to 5 and any other kind.
 */
public final class ClearClickLambda implements c3.a_2 {
    public final int kind;
    public final c3.k_2 callback;

    public ClearClickLambda(c3.k_2 valueCallback, int i) {
        this.kind = i;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        // callback must accept the type its kind passes. A kind outside 0 to 12 passes null, never
        // an empty string or false.
        switch (this.kind) {
            case 0:
                this.callback.invoke("");
                return O2.D_2.a;
            case 1:
                this.callback.invoke("");
                return O2.D_2.a;
            case 2:
                this.callback.invoke((Object) null);
                return O2.D_2.a;
            case 3:
                this.callback.invoke((Object) null);
                return O2.D_2.a;
            case 4:
                this.callback.invoke((Object) null);
                return O2.D_2.a;
            case 5:
                this.callback.invoke((Object) null);
                return O2.D_2.a;
            case 6:
                this.callback.invoke("");
                return O2.D_2.a;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            case 8:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            case 9:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            case 10:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            case 11:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            case 12:
                this.callback.invoke(Boolean.FALSE);
                return O2.D_2.a;
            default:
                this.callback.invoke((Object) null);
                return O2.D_2.a;
        }
    }
}
