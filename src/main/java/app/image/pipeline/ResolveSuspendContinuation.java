/*
 * Holds the state of AiSettingsRepository.resolve across suspension: invokeSuspend records the
 * resumed value in result, sets the sign bit of label and calls resolve(this) again. The pipeline,
 * fetcher and options fields are not written in this class, so whatever they hold is set from
 * outside invokeSuspend.
 */
package app.image.pipeline;

import app.coroutine.impl.Continuation;
import app.image.registry.FetcherEntry;

public final class ResolveSuspendContinuation
            extends Continuation {

        public final AiSettingsRepository owner;
        public AiSettingsRepository pipeline;
        public Object result;
        public FetcherEntry fetcher;
        public Object options;
        public int label;

        public ResolveSuspendContinuation(AiSettingsRepository owner,
                                   Continuation completion) {
            super(completion);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object output) {
            this.result = output;
            // sign bit marks the call as a resumption
            this.label |= Integer.MIN_VALUE;
            // Re-enters resolve with this same instance; for example, label 2 becomes 0x80000002
            // before the call.
            return this.owner.resolve(this);
        }
}
