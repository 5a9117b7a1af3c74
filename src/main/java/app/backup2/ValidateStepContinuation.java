/*
 * Holds the resume state for BackupArchive.readCheckedBackup. Each resume stores the delivered
 * result, then calls readCheckedBackup again with two null arguments and this object as the
 * continuation.
 */
package app.backup2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateStepContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final BackupArchive archive;

	public ValidateStepContinuation(BackupArchive archive, ContinuationImpl completion) {
		super(completion);
		this.archive = archive;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks a resume, so readCheckedBackup reuses this continuation rather than
		// allocating another.
		label |= Integer.MIN_VALUE;
		Object _result = archive.readCheckedBackup(null, null, this);
		// A suspension marker goes back up unchanged so the caller suspends. Any other value is
		// boxed in a kotlin.Result for the completion.
		return ((_result == CoroutineSingletons.COROUTINE_SUSPENDED) ? _result : new Result(_result));
	}
}
