/*
 * Deletes one named local backup file from app storage as a two-argument suspend block. The result
 * is Unit on success, or a failure value if the work throws.
 */
package app.backup2;

import android.content.Context;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class DeleteLocalBackup extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String backupName;

	public final Context context;

	public DeleteLocalBackup(Continuation completion, Context context, String backupName) {
		super(2, completion);
		this.context = context;
		this.backupName = backupName;
	}

	@Override
	public Continuation create(Object value, Continuation completion) {
		// Each start gets a fresh instance carrying the same captured context and name. The scope
		// value passed in is not kept.
		DeleteLocalBackup lambda = new DeleteLocalBackup(completion, context, backupName);
		return lambda;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Starts the block at once with Unit as its initial result.
		return ((DeleteLocalBackup) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object result) {
		Object result2;
		CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// If the block was started with a failure, that exception is rethrown before any file
		// work.
		kotlin.ResultKt.throwOnFailure(result);
		try {
			File backupsDir = new File(context.getFilesDir(), "local_backups");
			// For backupName "daily" this resolves to
			// <filesDir>/local_backups/backup_daily.pronto.
			File backupFile = new File(backupsDir, "backup_" + backupName + ".pronto");

			// A missing file is not an error: the block still yields Unit.
			if (backupFile.exists()) {
				backupFile.delete();
			}
			result2 = Unit.INSTANCE;
		} catch (Exception e) {
			// An exception thrown while building the path or deleting becomes a failure value
			// instead of propagating.
			result2 = kotlin.ResultKt.createFailure(e);
		}
		return ResultBox.box(result2);
	}
}
