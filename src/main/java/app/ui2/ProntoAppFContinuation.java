package app.ui2;

import com.mt.pronto.ProntoApp;

// Continuation state of ProntoApp.autoCheckUpdate; the sign bit of resumeFlags marks a resumed call.
public final class ProntoAppFContinuation extends U2.c_2 {
    public final ProntoApp app;
    public Object result;
    public int resumeFlags;
    public ProntoApp proxyApp;

    public ProntoAppFContinuation(ProntoApp app, U2.c_2 completion) {
        super(completion);
        this.app = app;
    }

    /**
     * Resumption entry: stores the result, flags a resumed call, and re-enters autoCheckUpdate
     * with this same object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.app.autoCheckUpdate(this);
    }
}
