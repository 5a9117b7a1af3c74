/*
 * Continuation frame for ScopeUpdater.handle. Its fields keep the notification, the handler, the
 * last result and the label across suspensions. On resume, invokeSuspend records the result, sets
 * the label's sign bit, and calls handle again with this frame.
 */
package app.net.support;

import app.mcp.ListItemKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import serial.json.NotificationPayload;

public final class NotificationHandlerSuspend extends ContinuationImpl {

    public final ListItemKey owner;
    public NotificationPayload notification;
    public Function2 handler;
    public Object result;
    public int label;

    public NotificationHandlerSuspend(ListItemKey owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScopeUpdater.handle(owner, null, this);
    }
}
