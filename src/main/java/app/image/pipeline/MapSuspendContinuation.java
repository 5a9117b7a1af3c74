/*
 * Holds the state of AiSettingsRepository.map while it is suspended. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label, and calls map again with this instance and
 * a null first argument.
 */
package app.image.pipeline;

import app.coroutine.impl.Continuation;

public final class MapSuspendContinuation
            extends Continuation {

        public final AiSettingsRepository owner;
        public Object result;
        public int label;

        public MapSuspendContinuation(AiSettingsRepository owner,
                               Continuation completion) {
            super(completion);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object output) {
            this.result = output;
            // sign bit marks the call as a resumption
            this.label |= Integer.MIN_VALUE;
            // For example, label 1 becomes 0x80000001; map's return value goes straight back to
            // the caller of invokeSuspend.
            return this.owner.map(null, this);
        }
}
