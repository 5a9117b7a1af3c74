package app.ui2;

import com.mt.pronto.ProntoApp;
import com.mt.pronto.data.model.TodoItem;

// Continuation state of ProntoApp.handleAnalysisError; the sign bit of resumeFlags marks a resumed call.
public final class ProntoAppAContinuation extends U2.c_2 {
    public final ProntoApp app;
    public Object result;
    public int resumeFlags;
    public Object lastValue;
    public String keyA;
    public String keyB;
    public TodoItem todoItem;

    public ProntoAppAContinuation(ProntoApp app, U2.c_2 completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return ProntoApp.handleAnalysisError(this.app, null, this);
    }
}
