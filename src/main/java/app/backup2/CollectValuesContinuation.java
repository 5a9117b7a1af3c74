/*
 * Holds the resume state for the static BackupArchive.applyBackupRelationsSuspend. Its public
 * fields give that function room for a repository, an iterator and data across suspensions.
 */
package app.backup2;

import ai.todo.analysis.TodoRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class CollectValuesContinuation extends ContinuationImpl {

	public Object data;

	public TodoRepository repository;

	public Object result;

	public Iterator iterator;

	public int label;

	public CollectValuesContinuation(Continuation completion) {
		super(completion);
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		BackupArchive archive = BackupArchive.INSTANCE;
		// Both leading arguments are null, and the return value passes through unwrapped.
		return BackupArchive.applyBackupRelationsSuspend(null, null, this);
	}
}
