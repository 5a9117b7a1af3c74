package app.ui2;

import com.mt.pronto.ProntoApp;

// Continuation state of ProntoApp.checkForUpdate; the sign bit of resumeFlags marks a resumed call.
public final class ProntoAppEContinuation extends U2.c_2 {
    public final ProntoApp app;
    public Object result;
    public int resumeFlags;
    public ProntoApp proxyApp;
    public long resultLong;

    public ProntoAppEContinuation(ProntoApp app, U2.c_2 completion) {
        super(completion);
        this.app = app;
    }

    /**
     * Runs each time checkForUpdate resumes after a suspension and hands the step's result back to
     * the same call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit keeps the lower bits of resumeFlags intact, so any label packed there
        // survives.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.app.checkForUpdate(this);
    }
}
