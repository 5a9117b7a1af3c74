/*
 * Wraps a suspending block; invoking the instance runs it and returns its result.
 */
package app.ui.defaults

class SuspendBlockCoroutine(private val block: suspend () -> Any?) {
    suspend operator fun invoke(): Any? = block()
}
