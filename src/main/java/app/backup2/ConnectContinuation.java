/*
 * Holds the resume state for BackupServer.loadStats. Each resume stores the delivered result and
 * calls loadStats on the same session with this object.
 */
package app.backup2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final BackupServer session;

	public ConnectContinuation(BackupServer session, ContinuationImpl completion) {
		super(completion);
		this.session = session;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		Object loadAnotherItemResult = session.loadStats(this);
		// The suspension marker is returned as is so the caller suspends too. A finished value is
		// boxed in a kotlin.Result.
		return ((loadAnotherItemResult == CoroutineSingletons.COROUTINE_SUSPENDED) ? loadAnotherItemResult : new Result(loadAnotherItemResult));
	}
}
