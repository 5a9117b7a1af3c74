package app.util2

/**
 * Singleton function halting the JVM via System.exit with its Number argument as status.
 */
object ExitProcessRefAlt : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing {
        System.exit((p1 as Number).toInt())
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }
}
