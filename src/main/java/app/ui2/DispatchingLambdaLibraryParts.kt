package app.ui2

// Kinds of DispatchingLambda that do not build, kept out of the build; the
// libraries run their own. Their R8 names: io.ktor.network.sockets.l_2 is Ktor's SocketBase (kind 2
// is its channelCompletionHandler, N() its checkChannels), m_2 Ktor's Socket (kind 5, a connection's
// close when its pipeline completes, as in app/server/ServerAcceptor.kt), kotlin.jvm.internal.I_2
// kotlin-stdlib's TypeReference (kind 6 is asString's projection text, e(true) its asString(true),
// TypeArgument kotlin.reflect.KTypeProjection). Kind 8 removes Ktor's io.ktor.server.engine.ShutdownHook
// when the server stops, kind 9 is Compose foundation's internal ReceiveContentNode drop handler; kinds
// 3, 4, 7 and the last (a session's channels closed on failure, a connection closed, components added
// to settings, a value by index) are on types defined nowhere (transport, connection, engine, collection).

import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.ui.draganddrop.DragAndDropEvent
import collection.IndexedValues
import connection.Connection
import engine.Component
import engine.ShutdownHook
import reflection.TypeArgument
import transport.Session
import transport.Settings

/**
 * Only kinds 6, 9 and the else branch return a value; all others return Unit. A target or arg
 * of the wrong type for the kind throws ClassCastException.
 */
private fun dispatchingLambdaLibraryParts(target: Any, kind: Int, arg: Any?): Any? {
        when (kind) {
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
