/*
 * Singleton function that exits the JVM with its Number argument as status.
 */
package app.util2

object ExitProcessRef : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing {
        System.exit((p1 as Number).toInt())
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }
}
