/*
 * Holds the state of ApkDownloadWorker.doWork across suspension. invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, then calls doWork with this instance and returns
 * whatever doWork returns.
 */
package app.update;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.mt.pronto.update.ApkDownloadWorker;

public final class DownloadContinuation
            extends ContinuationImpl {

        public final ApkDownloadWorker worker;
        public int label;
        public Object result;

        public DownloadContinuation(ApkDownloadWorker worker,
                             Continuation completion) {
            super(completion);
            this.worker = worker;
        }

        @Override
        public final Object invokeSuspend(Object output) {
            this.result = output;
            // sign bit marks the call as a resumption
            this.label |= Integer.MIN_VALUE;
            // doWork gets this instance back and can read label and result from it; for example,
            // label 3 becomes 0x80000003.
            return this.worker.doWork(this);
        }
}
