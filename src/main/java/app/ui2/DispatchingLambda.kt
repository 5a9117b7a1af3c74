package app.ui2

import android.content.Intent
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.draganddrop.DragAndDropEvent
import collection.IndexedValues
import com.mt.pronto.ImagePreviewActivity
import com.mt.pronto.MainActivity
import connection.Connection
import engine.Component
import engine.ShutdownHook
import reflection.TypeArgument
import transport.Session
import transport.Settings

// Merged callback; the variant is selected by [kind].
class DispatchingLambda(private val target: Any, private val kind: Int) : ValueCallback {
    /**
     * Only kinds 6, 9 and the else branch return a value; all others return Unit. A target or arg
     * of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val it = arg as String
                val activity = target as MainActivity
                val intent = Intent(activity, ImagePreviewActivity::class.java)
                // Uses the same "image_path" key as OpenImagePreviewLambda.
                intent.putExtra("image_path", it)
                activity.startActivity(intent)
            }
            1 -> {
                // The string's value is ignored; the call only stamps the current time.
                arg as String
                (target as MutableLongState).longValue = System.currentTimeMillis()
            }
            2 -> {
                (target as io.ktor.network.sockets.l_2).N()
            }
            3 -> {
                val cause = arg as Throwable?
                val ws = target as Session
                // A null cause means no failure occurred, and then neither channel is touched.
                if (cause != null) ws.incoming.cancel(cause)
                if (cause != null) ws.outgoing.close(cause)
            }
            4 -> {
                (target as Connection).close()
            }
            5 -> {
                (target as io.ktor.network.sockets.m_2).close()
            }
            6 -> {
                val plane = arg as TypeArgument
                (target as kotlin.jvm.internal.I_2).javaClass
                val variance = plane.variance
                // A null variance renders a star projection. Ordinals 0, 1 and 2 give "T", "in T"
                // and "out T", e.g. "out kotlin.String".
                return if (variance == null) "*" else {
                    val type = plane.type
                    val name = type as? kotlin.jvm.internal.I_2
                    val text = name?.e(true) ?: type.toString()
                    when (variance.ordinal) {
                        0 -> text
                        1 -> "in $text"
                        2 -> "out $text"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            7 -> {
                val frame = arg as Settings
                @Suppress("UNCHECKED_CAST")
                frame.components.addAll(target as Array<Component>)
            }
            8 -> {
                val hook = target as ShutdownHook
                try {
                    Runtime.getRuntime().removeShutdownHook(hook)
                } catch (e: IllegalStateException) {
                    // thrown when the JVM is already shutting down
                }
            }
            9 -> return ReceiveContentNode.a(target as ReceiveContentNode, arg as DragAndDropEvent)
            else -> {
                // In the fallback branch, arg must be an Int index into the indexed values.
                val count = arg as Int
                return (target as IndexedValues).valueAt(count)
            }
        }
        return Unit
    }
}
