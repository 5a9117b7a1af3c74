/*
 * Reads every byte from the session's connected socket into a fresh temp file in the cache
 * directory. It publishes progress to the session's progressFlow and a final status to its
 * statusFlow. The result is that File on success, or a failure value if the socket is missing or
 * any I/O step throws.
 */
package app.backup2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.UUID;

public final class ReceiveFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final BackupServer session;

	public ReceiveFileContinuation(BackupServer session, Continuation completion) {
		super(2, completion);
		this.session = session;
	}

	@Override
	public Continuation create(Object value, Continuation completion) {
		return new ReceiveFileContinuation(session, completion);
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Each call builds a fresh instance for the same session and runs it at once with Unit.
		return ((ReceiveFileContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object result) {
		Object result2;
		BackupServer session;
		MutableStateFlow statusFlow;
		MutableStateFlow progressFlow;
		Socket clientSocket;
		CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// If the block was started with a failure, that exception is rethrown before the socket is
		// touched.
		kotlin.ResultKt.throwOnFailure(result);
		session = this.session;
		clientSocket = session.clientSocket;
		File tempFile;
		// With no connected socket it fails at once, and neither flow is updated.
		if (clientSocket == null) {
			Object failure = kotlin.ResultKt.createFailure(new Exception("未连接到服务器"));
			return ResultBox.box(failure);
		}
		statusFlow = session.statusFlow;
		progressFlow = session.progressFlow;
		FileOutputStream outputStream = null;
		try {
			InputStream inputStream = clientSocket.getInputStream();
			// The random UUID in the name keeps two concurrent receives from writing to the same
			// file.
			tempFile = new File(session.context.getCacheDir(), "temp_receive_" + UUID.randomUUID() + ".pronto");
			result2 = tempFile;
			outputStream = new FileOutputStream(tempFile);
			byte[] buffer = new byte[8192];
			long totalBytesReceived = 0L;
			// Publishing zeros first resets any progress left over from an earlier transfer before
			// the first chunk arrives.
			TransferProgress initialProgress = new TransferProgress(0L, 0L, 0.0f);
			progressFlow.setValue(initialProgress);
			// Reads until the sender closes the connection
			while (true) {
				int bytesRead = inputStream.read(buffer);
				if (bytesRead == -1) {
					break;
				}
				outputStream.write(buffer, 0, bytesRead);
				totalBytesReceived += (long) bytesRead;
				// The total size is unknown, so totalBytes mirrors bytes received and progress
				// stays 1.0. After two full 8192-byte reads, both counts are 16384.
				TransferProgress progress = new TransferProgress(totalBytesReceived, totalBytesReceived, 1.0f);
				progressFlow.setValue(progress);
			}
			// The stream is closed before success is published, so the file handle is released by
			// then.
			outputStream.close();
			TransferResult completed = new TransferResult("接收完成", true);
			statusFlow.setValue(completed);
		} catch (Exception e) {
			// outputStream is still null if the failure came before the file was opened, for
			// example from getInputStream.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception ignored) {
				}
			}
			String message = e.getMessage();
			// Exceptions without a message get a fixed fallback text for the status.
			if (message == null) {
				message = "接收失败";
			}
			TransferResult errorResult = new TransferResult(message, false);
			statusFlow.setValue(errorResult);
			// This replaces the temp File with a failure, so the caller never receives a reference
			// to a partial file.
			result2 = kotlin.ResultKt.createFailure(e);
		}
		return ResultBox.box(result2);
	}
}
