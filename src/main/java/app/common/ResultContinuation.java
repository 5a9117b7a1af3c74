/*
 * Continuation that keeps the value it is resumed with rather than passing it on. resumeWith
 * stores that value in result and clears delegate, and getContext always reports the shared
 * DispatcherHolder instance.
 */
package app.common;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import app.coroutine.DispatcherHolder;
import app.runtime.RuntimeContext;

public final class ResultContinuation
            implements Continuation {

        public Continuation delegate;
        public Object result;
        public RuntimeContext context;

        @Override
        public CoroutineContext getContext() {
            return DispatcherHolder.instance;
        }

        @Override
        public void resumeWith(Object res) {
            // Dropping delegate here means a resumed instance no longer refers to the continuation
            // it stood in for, so result is its only output.
            this.delegate = null;
            this.result = res;
        }

}
