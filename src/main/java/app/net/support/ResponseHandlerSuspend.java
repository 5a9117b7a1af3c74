/*
 * Continuation frame for ScopeUpdater.handleResponse. It holds the response, handler, data, last
 * result and label between suspensions. invokeSuspend stores the result, sets the label's top bit,
 * and calls handleResponse again with this frame as its state.
 */
package app.net.support;

import app.mcp.ListItemKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

import serial.json.EmptyStateContent;

public final class ResponseHandlerSuspend extends ContinuationImpl {

    public Object data;
    public Object result;
    public final ListItemKey owner;
    public Function3 handler;
    public EmptyStateContent response;
    public int label;

    public ResponseHandlerSuspend(ListItemKey owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScopeUpdater.handleResponse(owner, null, this);
    }
}
