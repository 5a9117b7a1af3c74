/*
 * Holds the suspended state of the static call u.a on a server. invokeSuspend saves the resume
 * value in result, sets the high bit of state and calls u.a again, passing itself.
 */
package app.mcp;

import L2.u;

public final class ServerCallContinuation extends U2.c_2 {
    public N2.u target;
    public Object result;
    public int state;
    public final u server;

    public ServerCallContinuation(u server, U2.c_2 continuation) {
        super(continuation);
        this.server = server;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return u.a(this.server, null, null, this);
    }
}
