package app.todo.ui

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import callbacks.FrameRequestRunnable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

object ChoreographerUtil {

    @JvmField
    val reserved: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a scheduler on an async main-thread handler; a failure is ignored and the result is not kept.
        runCatching { HandlerScheduler(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    // Must run on the main thread: caches the thread's Choreographer and posts a frame callback.
    @JvmStatic
    fun postToFrame(c: CancellableContinuation<Long>) {
        // The cache is volatile so that awaitFrame on any thread sees the main thread's
        // Choreographer once it is stored.
        var choreographer: Choreographer? = this.choreographer
        if (choreographer == null) {
            choreographer = Choreographer.getInstance()!!
            this.choreographer = choreographer
        }
        choreographer.postFrameCallback(FrameCallbackLambda(c, 0))
    }

    /**
     * Calls Handler.createAsync by reflection. A missing method or failed call throws here.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler =
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler

    @JvmStatic
    suspend fun awaitFrame(): Long {
        // Suspends until the next frame
        val choreographer: Choreographer? = this.choreographer
        // Once cached, callbacks are posted from whatever thread calls this.
        return if (choreographer != null) {
            suspendCancellableCoroutine { cont ->
                choreographer.postFrameCallback(FrameCallbackLambda(cont, 0))
            }
        } else suspendCancellableCoroutine { cont ->
            // The Choreographer is not cached yet
            if (Looper.myLooper() == Looper.getMainLooper()) { // On the UI thread,
                postToFrame(cont) // post directly
            } else { // Else hand the request to the main dispatcher
                // Off the main thread the Choreographer cannot be taken directly, so the request
                // goes through Dispatchers.Main, which caches it.
                Dispatchers.Main.dispatch(cont.context, FrameRequestRunnable(cont, 2))
            }
        }
    }
}
