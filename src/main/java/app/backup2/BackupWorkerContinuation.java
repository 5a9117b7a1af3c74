/*
 * Holds the resume state for AutoBackupWorker.doWork and re-enters doWork with itself whenever the
 * coroutine resumes.
 */
package app.backup2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.mt.pronto.data.backup.AutoBackupWorker;

public final class BackupWorkerContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final AutoBackupWorker worker;

	public BackupWorkerContinuation(AutoBackupWorker worker, ContinuationImpl completion) {
		super(completion);
		this.worker = worker;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// With the sign bit set, doWork can tell this is a resume and reuse this object.
		label |= Integer.MIN_VALUE;
		// Unlike the step continuations, the result of doWork is returned unwrapped.
		return worker.doWork(this);
	}
}
