/*
 * Holds the suspended state of server method u.c. On resume it stores the value in result, sets
 * the sign bit of state and calls server.c again, passing itself so the call continues from that
 * state.
 */
package app.mcp;

import L2.A_2;
import L2.u;

public final class ResumeContinuation extends U2.c_2 {
    public Object result;
    public int state;
    public A_2 target;
    public final u server;

    public ResumeContinuation(u server, U2.c_2 continuation) {
        super(continuation);
        this.server = server;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return this.server.c(null, this);
    }
}
