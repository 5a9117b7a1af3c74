/*
 * Saves the state that ProntoApp.restoreLiveNotifications keeps across suspensions: a list, an
 * iterator and a ProntoApp. invokeSuspend records the result, flags the resume, and re-enters that
 * method with this object so the method continues from the saved state.
 */
package app.ui2;

import com.mt.pronto.ProntoApp;

import java.util.Iterator;
import java.util.List;

// Continuation state of ProntoApp.restoreLiveNotifications; the sign bit of resumeFlags marks a resumed call.
public final class ProntoAppCContinuation extends U2.c_2 {
    public final ProntoApp app;
    public Object result;
    public int resumeFlags;
    public ProntoApp proxyApp;
    public Iterator iterator;
    public List list;

    public ProntoAppCContinuation(ProntoApp app, U2.c_2 completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return ProntoApp.restoreLiveNotifications(this.app, this);
    }
}
